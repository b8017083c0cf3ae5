/*
 * Shows workflow list entries in a RecyclerView, one row per bean, and opens DiyFlowShowActivity
 * for the tapped entry's workflow id, passing along the onlyone string given at construction.
 * Tapping an entry whose state is one of two specific strings also blanks its state label and
 * calls the optional ClickReadListener set through setClick before navigating.
 */
package com.ixtelio.ui.workflow.diyflow;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtelio.R;
import com.ixtelio.bean.DiyWorkFlowListBean;

import java.text.MessageFormat;
import java.util.List;

public class DiyFlowListAdapter extends RecyclerView.Adapter<DiyFlowListAdapter.FlowHolder> {
    /**
     * Held by reference as passed in; getItemCount treats a null list as empty.
     */
    private List<DiyWorkFlowListBean.WorkflowListBean> beans;
    ClickReadListener listener;
    /**
     * Forwarded unchanged to DiyFlowShowActivity.start on every row tap.
     */
    String onlyone="";

    public DiyFlowListAdapter(List<DiyWorkFlowListBean.WorkflowListBean> beans, String onlyone) {
        this.beans = beans;
        this.onlyone = onlyone;
    }

    @Override
    public FlowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FlowHolder(View.inflate(viewGroup.getContext(), R.layout.item_flowlist, null));
    }

    public void setClick(ClickReadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(FlowHolder holder, int ind) {
        DiyWorkFlowListBean.WorkflowListBean workflowListBean = beans.get(ind);
        holder.tvTime.setText(workflowListBean.getInsertTimeStr());
        holder.tvName.setText(workflowListBean.getApplicantName());
        holder.tvState.setText(workflowListBean.getState());
        // tvThird is hidden on every bind, so recycled rows never show it.
        holder.tvThird.setVisibility(View.GONE);
        // With no customer info the content is shown bare; otherwise both lines get a label
        // prefix, e.g. customer info X is shown as 客户信息：X.
        if(TextUtils.isEmpty(workflowListBean.getCustomerInfo())){
            holder.tvCustomer.setVisibility(View.GONE);
            holder.tvContent.setText(workflowListBean.getWorkContent());
        }else{
            holder.tvCustomer.setVisibility(View.VISIBLE);
            holder.tvCustomer.setText(MessageFormat.format("客户信息：{0}",workflowListBean.getCustomerInfo()));
            holder.tvContent.setText(MessageFormat.format("工作内容：{0}",workflowListBean.getWorkContent()));
        }
        holder.itemView.setOnClickListener(v -> {
            // Only the label is blanked, not the bean, so a later rebind of this position shows
            // the state again; the listener fires only if setClick supplied one.
            if (workflowListBean.getState() != null && (workflowListBean.getState().equals("阅知") || workflowListBean.getState().equals("退回"))) {
                holder.tvState.setText("");
                if (listener != null) {
                    listener.click();
                }
            }
            // Runs on every tap whatever the state, using the bean captured when this row was
            // bound.
            DiyFlowShowActivity.start(holder.itemView.getContext(),onlyone, workflowListBean.getWorkflowId());
        });
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    static class FlowHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvState, tvTime, tvContent,tvCustomer;
        TextView tvThird;

        public FlowHolder(View itemView) {
            super(itemView);
            tvThird = itemView.findViewById(R.id.tv_item_flowlist_third);
            tvName = itemView.findViewById(R.id.tv_item_flowlist_name);
            tvState = itemView.findViewById(R.id.tv_item_flowlist_state);
            tvTime = itemView.findViewById(R.id.tv_item_flowlist_time);
            tvContent = itemView.findViewById(R.id.tv_item_flowlist_content);
            tvCustomer = itemView.findViewById(R.id.tv_item_flowlist_customer);
        }
    }

    /**
     * Takes no arguments; fired only for taps on rows in the two matched states.
     */
    public interface ClickReadListener {
        void click();
    }

}
