/*
 * Renders RecorkBean records with approver name, time, a content line and an optional image grid.
 * When an approval opinion is present, the content line shows it, coloured by keyword. Otherwise,
 * with a programme id, it shows the programme name in the theme colour and opens it via
 * Lazy.getProgrammeIdAndOpen on tap. With neither, the line is hidden. Images come from the bean's
 * comma-separated imgUrl, which is handed to a new ShowPicAdapter on each bind.
 */
package com.ixtelio.ui.workflow.base;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtelio.R;
import com.ixtelio.bean.RecorkBean;
import com.ixtelio.utils.Lazy;

import java.util.List;

public class RecorkAdapter extends RecyclerView.Adapter<RecorkAdapter.RecorkHolder> {
    List<RecorkBean> beans;

    public RecorkAdapter(List<RecorkBean> beans) {
        this.beans = beans;
    }

    @Override
    public RecorkHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root, the layout's root layout_* attributes are not applied at inflate time.
        return new RecorkHolder(View.inflate(parent.getContext(), R.layout.item_workflow_info,null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecorkHolder holder, int position) {
        String approvalOpinion = beans.get(position).getApprovalOpinion();
        String programmeId = beans.get(position).getProgrammeId();
        if (!TextUtils.isEmpty(approvalOpinion)) {
            holder.tvContent.setVisibility(View.VISIBLE);
            // Holders are reused, so the listener is cleared here. Otherwise a row recycled from a
            // programme-link row would keep its old click action.
            holder.tvContent.setOnClickListener(null);
            holder.tvContent.setText(beans.get(position).getApprovalOpinion());
            // The first matching check wins. An opinion containing both a space and "办理完成" is
            // therefore orange, not theme-coloured.
            if (approvalOpinion.contains(" ")){
                holder.tvContent.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.orage));
            }else if (approvalOpinion.contains("办理完成")){
                holder.tvContent.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.theme_color));
            }else  if (approvalOpinion.contains("流程详情")){
                holder.tvContent.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.grey));
            }else {
                holder.tvContent.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.orage));
            }
        } else {
            if (!TextUtils.isEmpty(programmeId)) {
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvContent.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.theme_color));
                holder.tvContent.setText(beans.get(position).getProgrammeName());
                holder.tvContent.setOnClickListener(v -> {
                    // Uses the position captured at bind time to read the programme name when
                    // clicked.
                    Lazy.getProgrammeIdAndOpen(programmeId, beans.get(position).getProgrammeName(), holder.itemView.getContext());
                });
            } else {
                holder.tvContent.setVisibility(View.GONE);
            }
        }
        holder.tvName.setText(beans.get(position).getApproverName());
        holder.tvTime.setText(beans.get(position).getInsertTime());
        if (TextUtils.isEmpty(beans.get(position).getImgUrl())) {
            holder.recyclerPic.setVisibility(View.GONE);
        } else {
            holder.recyclerPic.setVisibility(View.VISIBLE);
            // ShowPicAdapter(String) splits on commas and keeps isAddOSSPath at true. Each image
            // is then loaded with SpManager.getOSS() prepended.
            holder.recyclerPic.setAdapter(new ShowPicAdapter(beans.get(position).getImgUrl()));
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    static class RecorkHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvTime;
        TextView tvContent;
        RecyclerView recyclerPic;

        public RecorkHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_item_workflow_recork_name);
            tvContent = itemView.findViewById(R.id.tv_item_workflow_recork_content);
            tvTime = itemView.findViewById(R.id.tv_item_workflow_recork_time);
            recyclerPic = itemView.findViewById(R.id.recycler_item_workflow_recork_pics);
            // The five-column grid is set once per holder, so rebinding only swaps the adapter.
            recyclerPic.setLayoutManager(new GridLayoutManager(itemView.getContext(), 5));
        }

    }
}
