/*
 * Shows a contact directory fetched from the server, with people grouped into sections and each
 * section listing its members. Tapping a member hands their phone number and name to
 * Lazy.showCall. onCreate sets up the outer list and calls getData, whose success callback builds
 * a SelectAdapter over the returned groups. Each group row then builds its own SelectItemAdapter
 * for a nested RecyclerView of people. No adapter exists until that first response arrives, so the
 * list stays empty if the call fails or returns no groups.
 */
package com.ixtelio.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.NewPersionBean;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.CommonSubscribe;
import com.ixtelio.utils.Glider;
import com.ixtelio.utils.Lazy;
import com.ixtelio.utils.SpManager;
import com.ixtelio.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MailListActivity extends BaseActivity {


    public static final int NOROUND = 200;
    RecyclerView recyclerView;


    /**
     * Replaced as a whole by the server's list on success, and the adapter holds that same
     * reference.
     */
    List<NewPersionBean.PersonListBean> personList;

    public static void launch(Context context) {

        context.startActivity(new Intent(context, MailListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        personList = new ArrayList<>();
        setContentWithTitle("通讯录", R.layout.a_selectallpersion);
        recyclerView = findViewById(R.id.recycler_selectpersion);
        findViewById(R.id.tv_customer_search_add).setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        fixRecycleView(recyclerView);
        findViewById(R.id.tv_customer_search_add).setVisibility(View.GONE);
        getData();

    }


    /**
     * Requests all people by department, filtered by the business id saved in SpManager, with a
     * fixed selType and an empty selBusinessId. A failure is ignored, with no message and no
     * retry.
     */
    private void getData() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("landingBusinessId", SpManager.getBid());
        map.put("selType", "3");
        map.put("selBusinessId", "");
        CommonSubscribe.selectAllPostPersonByDepartment(map, new OnCallbackListener<NewPersionBean>() {
            @Override
            public void onSuccess(NewPersionBean result) {
                if (result != null && result.getPersonList() != null) {
                    personList = result.getPersonList();

                    // A new adapter is made for each response, so a repeated call replaces the
                    // whole list instead of appending to it.
                    recyclerView.setAdapter(new SelectAdapter(personList));
                }
            }

            @Override
            public void onFault(int errorCode, String errorMessage) {

            }
        });
    }


    /**
     * Outer adapter with one row per group, whose nested list is filled from that group's
     * getPerList().
     */
    class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.SelectHolder> {
        List<NewPersionBean.PersonListBean> persionBeans;

        public SelectAdapter(List<NewPersionBean.PersonListBean> persionBeans) {
            this.persionBeans = persionBeans;
        }

        @Override
        public SelectAdapter.SelectHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new SelectHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_allpersion, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(SelectAdapter.SelectHolder selectHolder, int position) {
            selectHolder.tvTitle.setText(persionBeans.get(position).getThisName());
            // A new inner adapter is made on every bind because holders are recycled between
            // groups, and reusing the old one would show the previous group's people. A null
            // member list gives zero nested rows, since SelectItemAdapter.getItemCount handles
            // null.
            selectHolder.recyclerAuth.setAdapter(new SelectItemAdapter(persionBeans.get(position).getPerList(), selectHolder.ivCheck));
        }

        @Override
        public int getItemCount() {
            return persionBeans.size();
        }


        class SelectHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.iv_check)
            TextView ivCheck;
            @BindView(R.id.recycler_auth)
            RecyclerView recyclerAuth;

            public SelectHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // INVISIBLE hides the check view but keeps its space in the layout.
                ivCheck.setVisibility(View.INVISIBLE);
                // The divider is added once in the constructor, because adding it in
                // onBindViewHolder would stack another decoration each time a holder is rebound.
                recyclerAuth.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 0.5f, getContext().getResources().getColor(R.color.ee), 0));

                recyclerAuth.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));
            }
        }
    }

    /**
     * Inner adapter for one group's people, which reports no items when its list is null.
     */
    class SelectItemAdapter extends RecyclerView.Adapter<SelectItemAdapter.SelectSubHolder> {
        List<NewPersionBean.PersonListBean.PerListBean> listbean;
        TextView ivCheck;

        public SelectItemAdapter(List<NewPersionBean.PersonListBean.PerListBean> listbean, TextView ivCheck) {
            this.listbean = listbean;
            this.ivCheck = ivCheck;
        }

        @Override
        public SelectItemAdapter.SelectSubHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new SelectSubHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_allpersion_sub, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(SelectItemAdapter.SelectSubHolder selectSubHolder, int position) {
            NewPersionBean.PersonListBean.PerListBean bean = listbean.get(position);
            selectSubHolder.tvName.setText(bean.getPerson_name());
            selectSubHolder.tvStaff.setText(bean.getRoleName());
            // Both branches set visibility because the holder may be reused from a person who had
            // a leave date, and only hiding it when empty keeps a stale label from showing.
            if (TextUtils.isEmpty(bean.getLeaveDateString())) {
                selectSubHolder.tvQingjia.setVisibility(View.GONE);

            } else {
                selectSubHolder.tvQingjia.setText(bean.getLeaveDateString());
                selectSubHolder.tvQingjia.setVisibility(View.VISIBLE);

            }
            // The avatar URL is the OSS prefix from SpManager joined directly to the person's pic
            // path, with no separator added.
            Glider.loadHead(selectSubHolder.itemView.getContext(), selectSubHolder.ivHead, SpManager.getOSS() + bean.getPic());
            selectSubHolder.itemView.setOnClickListener(v -> Lazy.showCall(bean.getMobiletelephone(), bean.getPerson_name(), selectSubHolder.itemView.getContext()));
        }

        @Override
        public int getItemCount() {
            return listbean == null ? 0 : listbean.size();
        }

        class SelectSubHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_head)
            ImageView ivHead;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_staff)
            TextView tvStaff;
            @BindView(R.id.iv_tell)
            ImageView ivTell;
            @BindView(R.id.tv_qingjia)
            TextView tvQingjia;
            @BindView(R.id.iv_check)
            ImageView ivCheck;

            public SelectSubHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // These rows are for calling, not selecting, so the check icon is removed from the
                // layout and the phone icon is shown.
                ivCheck.setVisibility(View.GONE);
                ivTell.setVisibility(View.VISIBLE);
            }
        }
    }

}
