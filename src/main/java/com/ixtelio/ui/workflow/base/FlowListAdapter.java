/*
 * Binds a list of flow entries into rows of time, applicant, state and work content, with a
 * customer line only for entries that carry customer info. A tap on an entry in the "阅知" or "退回"
 * state blanks its state label and calls the optional listener. Every tap then hands a type key
 * and the entry id to Lazy.goFlowShow, taking the entry's own onlyone and falling back to the
 * adapter's when that is empty.
 */
package com.ixtelio.ui.workflow.base;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtelio.R;
import com.ixtelio.bean.FlowListBean;
import com.ixtelio.utils.Lazy;

import java.text.MessageFormat;
import java.util.List;

/**
 * Rows of the built-in flow lists, as DiyFlowListAdapter shows DIY flows; a tap opens the flow's
 * detail screen for its type.
 */
public class FlowListAdapter extends RecyclerView.Adapter<FlowListAdapter.FlowHolder> {
    private final List<FlowListBean> beans;
    /**
     * Fallback type key, used for any entry whose own onlyone is null or empty.
     */
    private final String onlyone;
    /**
     * Set through setClick; while null, a tap only opens the detail.
     */
    ClickReadListener listener;

    public interface ClickReadListener {
        void click();
    }

    public FlowListAdapter(List<FlowListBean> beans, String onlyone) {
        this.beans = beans;
        this.onlyone = onlyone;
    }

    public void setClick(ClickReadListener listener) {
        this.listener = listener;
    }

    @Override
    public FlowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without a parent; the RecyclerView attaches the row itself.
        return new FlowHolder(View.inflate(viewGroup.getContext(), R.layout.item_flowlist, null));
    }

    @Override
    public void onBindViewHolder(FlowHolder holder, int position) {
        FlowListBean bean = beans.get(position);
        holder.tvTime.setText(bean.getInsertTimeStr());
        holder.tvName.setText(bean.getApplicantName());
        holder.tvState.setText(bean.getState());
        // The third line is hidden in every row this adapter binds.
        holder.tvThird.setVisibility(View.GONE);
        // Without customer info, the content is shown bare; with it, both lines get their labels.
        if (TextUtils.isEmpty(bean.getCustomerInfo())) {
            holder.tvCustomer.setVisibility(View.GONE);
            holder.tvContent.setText(bean.getWorkContent());
        } else {
            holder.tvCustomer.setVisibility(View.VISIBLE);
            holder.tvCustomer.setText(MessageFormat.format("客户信息：{0}", bean.getCustomerInfo()));
            holder.tvContent.setText(MessageFormat.format("工作内容：{0}", bean.getWorkContent()));
        }
        holder.itemView.setOnClickListener(v -> {
            // Only the label on this holder is blanked. The bean keeps its state, so a later
            // rebind of the row shows the state again.
            if ("阅知".equals(bean.getState()) || "退回".equals(bean.getState())) {
                holder.tvState.setText("");
                if (listener != null) {
                    listener.click();
                }
            }
            Lazy.goFlowShow(TextUtils.isEmpty(bean.getOnlyone()) ? onlyone : bean.getOnlyone(), holder.itemView.getContext(), bean.getId());
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        return beans == null ? 0 : beans.size();
    }

    /**
     * Looks up the six row TextViews once per inflated row, so binding does no view lookups.
     */
    static class FlowHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvState, tvTime, tvContent, tvCustomer, tvThird;

        FlowHolder(View itemView) {
            super(itemView);
            tvThird = itemView.findViewById(R.id.tv_item_flowlist_third);
            tvName = itemView.findViewById(R.id.tv_item_flowlist_name);
            tvState = itemView.findViewById(R.id.tv_item_flowlist_state);
            tvTime = itemView.findViewById(R.id.tv_item_flowlist_time);
            tvContent = itemView.findViewById(R.id.tv_item_flowlist_content);
            tvCustomer = itemView.findViewById(R.id.tv_item_flowlist_customer);
        }
    }
}
