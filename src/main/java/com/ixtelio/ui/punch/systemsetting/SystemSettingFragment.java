/*
 * Loads the department list from the server into a vertical list and, on a tap, opens either a
 * rule editor or a rule viewer for that department. initView wires the RecyclerView and
 * NoticeViewHolder, then makes the first request. Each successful reply swaps in a fresh
 * DepAdapter and sets the notice to state 0, while a failure sets state 1. A row with no
 * using-rule id opens EditSystemActivity with the department and order-rule ids; otherwise
 * ShowSystemActivity opens with the using-rule id.
 */
package com.ixtelio.ui.punch.systemsetting;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtelio.R;
import com.ixtelio.app.BaseFragment;
import com.ixtelio.bean.DepListBean;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.WorkSubscribe;
import com.ixtelio.view.NoticeViewHolder;

import java.util.List;

public class SystemSettingFragment extends BaseFragment{


    RecyclerView recyclerView;
    NoticeViewHolder noticeViewHolder;

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler_systemsetting);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // getDepList is handed to NoticeViewHolder as a method reference, so that object can issue
        // the same request again.
        noticeViewHolder = new NoticeViewHolder(view,this::getDepList);
        getDepList();
    }

    private void getDepList(){
        WorkSubscribe.depList(BSubscribe.getMap(), new OnCallbackListener<DepListBean>() {
            @Override
            public void onSuccess(DepListBean info) {
                // A new adapter is built on every success rather than updating the old one. A null
                // data list is allowed, because getItemCount returns 0 for it.
                recyclerView.setAdapter(new DepAdapter(info.getData()));
                noticeViewHolder.setState(0);
            }

            @Override
            public void onFault(int status, String msg) {
                noticeViewHolder.setState(1);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_punch_setting;
    }

    class DepAdapter extends RecyclerView.Adapter<DepAdapter.DepHolder>{

        List<DepListBean.DataBean> depList;


        public DepAdapter(List<DepListBean.DataBean> depList) {
            this.depList = depList;
        }

        @Override
        public DepHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DepHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_systemsetting,null,false));
        }

        @Override
        public void onBindViewHolder(DepHolder holder, int position) {
            holder.tvName.setText(depList.get(position).getDep_name());
            holder.itemView.setOnClickListener(v->{
                // isEmpty is true for both null and "". For example, a department whose using-rule
                // id is null goes to the editor, while one with any non-empty id goes to the
                // viewer.
                if (TextUtils.isEmpty(depList.get(position).getUsingRuleId())){
                    EditSystemActivity.launch(getContext(),depList.get(position).getDep_id(),
                            depList.get(position).getOrderRuleId());
                } else{
                    ShowSystemActivity.launch(getContext(),depList.get(position).getUsingRuleId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return depList==null?0:depList.size();
        }

        public class DepHolder extends RecyclerView.ViewHolder{
            TextView tvName;
            public DepHolder(View view){
                super(view);
                tvName = (TextView) view.findViewById(R.id.tv_item_systemsetting_name);
            }
        }
    }
}
