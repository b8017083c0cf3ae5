/*
 * Edits one system category's name and whether it is shown, and lists its subcategories read-only.
 * The category arrives as a JSON string in the launch intent and is parsed with Gson; the result
 * prefills the form and feeds LogAdapter. The submit button sends the edited values to the server.
 * A successful save returns result code 200 to the caller and closes the screen.
 */
package com.ixtelio.ui.system;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.BaseResponse;
import com.ixtelio.bean.SystemListBean;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.UserSubscibe;
import com.ixtelio.utils.Glider;
import com.ixtelio.utils.IToast;

import java.util.HashMap;
import java.util.List;

public class SysEditActivity extends BaseActivity {

    @BindView(R.id.tv_show)
    TextView tvShow;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.switch_show)
    Switch switchShow;
    @BindView(R.id.recycler_brand)
    RecyclerView recyclerBrand;
    String id;
    SystemListBean.DataBean bean;
    /**
     * Started for a result with request code 100, so the caller can react to the 200 set after a
     * save.
     */
    public static void start(Activity context, String id,String json) {
        Intent intent = new Intent(context, SysEditActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("json",json);
        context.startActivityForResult( intent,100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("系统分类", R.layout.a_sysadd);
        ButterKnife.bind(this);

        id = getIntent().getStringExtra("id");
        String jsonData = getIntent().getStringExtra("json");
        // With no JSON, bean stays null: the form starts blank, the list is empty and the save
        // sends a null product_manager_id.
        if (!TextUtils.isEmpty(jsonData)){
            Gson gson = new Gson();
            bean = gson.fromJson(jsonData, SystemListBean.DataBean.class);
            etName.setText(bean.getPm().getProduct_manager_name());
            // The switch is on only when is_show is exactly "Y"; any other value, such as "N",
            // leaves it off.
            switchShow.setChecked(bean.getPm().getIs_show().equals("Y"));
        }
        recyclerBrand.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // A null list is allowed, and LogAdapter then reports zero rows.
        recyclerBrand.setAdapter(new LogAdapter(bean == null ? null : bean.getcList()));

        // The heading is hidden when there is no category or its subcategory list is null or empty.
        if (bean == null || bean.getcList() == null || bean.getcList().size() == 0) {
            tvShow.setVisibility(View.GONE);
        }
    }

    void updata() {
        // Only an empty field is rejected; a name made only of spaces passes.
        if (etName.getText().length() ==0){
            IToast.show("请填写系统名称");
            return;
        }
        HashMap<String, String> map = BSubscribe.getMap();
        // columnId comes from the id extra, which is null if the caller put none in the intent.
        map.put("columnId", id);
        map.put("product_manager_id", bean == null ? null : bean.getPm().getProduct_manager_id());
        map.put("product_manager_name", etName.getText().toString());
        // The switch state is sent as "Y" or "N", the same encoding that is read when the form is
        // prefilled.
        map.put("is_show", switchShow.isChecked() ? "Y" : "N");
        UserSubscibe.updateSysColumn(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // Result code 200 tells the caller, which started this screen through start, that
                // the category changed.
                setResult(200);
                finish();
            }

            // On failure the screen shows the message, stays open and keeps the user's edits.
            @Override
            public void onFault(int errCode, String errMsg) {
                IToast.show(errMsg);
            }
        });
    }

    @OnClick(R.id.bt_submit)
    public void onViewClicked(View view) {
        // The binding wires only bt_submit to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.bt_submit:
                updata();
                break;
        }
    }

    class LogAdapter extends RecyclerView.Adapter<LogAdapter.LogHolder> {
        List<SystemListBean.CBean> list;

        public LogAdapter(List<SystemListBean.CBean> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public LogHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LogHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subsys_sys, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LogHolder holder, int position) {
            holder.tvName.setText(list.get(position).getProduct_classification_name());
            Glider.loadInside(getContext(),holder.ivBrand,list.get(position).getProduct_classification_image());
            holder.tvOffer.setText(list.get(position).getProduct_classification_remark());
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        class LogHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.iv_brand)
            ImageView ivBrand;
            @BindView(R.id.tv_offer)
            TextView tvOffer;

            public LogHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
