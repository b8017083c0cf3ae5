/*
 * Lists the brand categories under one column id, with add, edit and delete actions. onCreate
 * reads the id from the launching intent, builds the adapter over a shared list and calls getData.
 * getData asks the server for the entries and replaces the list contents in place, so the adapter
 * only needs notifyDataSetChanged. Deleting goes through delete, which reloads on success, and a
 * result with request code 121 and result code 200 also reloads.
 */
package com.ixtelio.ui.system;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.BaseResponse;
import com.ixtelio.bean.ProductListBean;
import com.ixtelio.bean.SubSystemBean;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.UserSubscibe;
import com.ixtelio.utils.Glider;
import com.ixtelio.utils.IToast;
import com.ixtelio.utils.SpManager;
import com.ixtelio.view.MyAlertDialog;
import com.ixtelio.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductBrandActivity extends BaseActivity {
    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.refresh_common)
    SmartRefreshLayout refreshCommon;
    LogAdapter adapter;
    /**
     * Shared with the adapter by reference; after onCreate it is only cleared and refilled, never
     * reassigned, so the adapter always sees current data.
     */
    List<ProductListBean.ListBean> listBean;
    String columnId;

    /**
     * The column id travels under the key "id", which onCreate reads back.
     */
    public static void start(Context context, String id) {
        Intent it = new Intent(context, ProductBrandActivity.class);
        it.putExtra("id", id);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("品牌分类", R.layout.a_common_refresh_recycler);
        ButterKnife.bind(this);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("新增");
        setTextColor(tvTitleRight, R.color.theme_color);
        // The lambda reads columnId when clicked, so assigning the field a few lines below still
        // passes the right id.
        tvTitleRight.setOnClickListener(view -> {
            BrandAddActivity.start(getContext(), columnId);
        });
        columnId = getIntent().getStringExtra("id");
        // Both gestures are off, so the list changes only through getData.
        refreshCommon.setEnableLoadMore(false);
        refreshCommon.setEnableRefresh(false);
        listBean = new ArrayList<>();
        adapter = new LogAdapter(listBean);
        recyclerCommon.addItemDecoration(new RecycleViewDivider(getContext()));
        recyclerCommon.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerCommon.setAdapter(adapter);
        getData();
    }

    void getData() {
        HashMap<String, String> params = BSubscribe.getMap();
        params.put("columnId", columnId);
        // Start 0 with page size 999 loads up to 999 entries in one request, which is why
        // load-more is not needed.
        params.put("start", "0");
        params.put("pageSize", "999");
        UserSubscibe.selSysColumn(params, new OnCallbackListener<SubSystemBean>() {
            @Override
            public void onSuccess(SubSystemBean subSystemBean) {
                // Clear then addAll keeps the same list object the adapter holds while swapping
                // its contents.
                listBean.clear();
                listBean.addAll(subSystemBean.getProductBrand());
                adapter.notifyDataSetChanged();
                refreshCommon.finishLoadMore();
                refreshCommon.finishRefresh();
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                refreshCommon.finishLoadMore();
                refreshCommon.finishRefresh();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 121 with result code 200 triggers a reload; any other result leaves
        // the list as is.
        if (requestCode == 121 && resultCode == 200) {
            getData();
        }
    }

    /**
     * Turns each brand entry into a row with its name, image and edit and delete actions.
     */
    class LogAdapter extends RecyclerView.Adapter<LogAdapter.LogHolder> {
        List<ProductListBean.ListBean> list;

        public LogAdapter(List<ProductListBean.ListBean> data) {
            list = data;
        }

        @Override
        public LogHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new LogHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_subsys_brand, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LogHolder holder, int i) {
            holder.tvName.setText(list.get(i).getProduct_classification_name());
            // The entry's image path is appended to the prefix from SpManager.getOSS() to form the
            // full address.
            Glider.loadInside(getContext(), holder.ivBrand, SpManager.getOSS() + list.get(i).getProduct_classification_image());
            holder.tvEdit.setOnClickListener(view -> {
                // The edit screen gets the column id plus the whole entry as JSON.
                BrandAddActivity.start(getContext(), columnId, new Gson().toJson(list.get(i)));
            });
            // Only an isUpdate of exactly "Y" shows edit and delete; null or any other value hides
            // both, and INVISIBLE still reserves their space in the row.
            if ("Y".equals(list.get(i).getIsUpdate())) {
                holder.tvEdit.setVisibility(View.VISIBLE);
                holder.tvDelete.setVisibility(View.VISIBLE);
            } else {
                holder.tvEdit.setVisibility(View.INVISIBLE);
                holder.tvDelete.setVisibility(View.INVISIBLE);
            }
            holder.tvDelete.setOnClickListener(view -> {
                // The delete request is sent only after the user confirms the dialog.
                new MyAlertDialog.Builder(getContext()).setTitle("确定要删除此分类吗？").setSureClick(v -> delete(list.get(i).getProduct_classification_id())).create().show();
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return list == null ? 0 : list.size();
        }

        class LogHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.iv_brand)
            ImageView ivBrand;
            @BindView(R.id.tv_edit)
            TextView tvEdit;
            @BindView(R.id.tv_delete)
            TextView tvDelete;

            public LogHolder(@NonNull View itemView) {
                super(itemView);
                // Binding here fills the four view fields before onBindViewHolder uses them.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Sends a delete for one classification id within the current column. On success it shows the
     * server message and reloads; on failure it shows the error and the list stays unchanged.
     */
    void delete(String classificationId) {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("columnId", columnId);
        map.put("product_classification_id", classificationId);
        UserSubscibe.delSysColumn(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                IToast.show(baseResponse.getMsg());
                getData();
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                IToast.show(errorMsg);
            }
        });
    }
}
