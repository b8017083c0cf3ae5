/*
 * Lists UpFujianBean entries by name, with a delete icon on each row. The adapter keeps the list
 * it is given, so removals made here show up in the caller's list. Changes the caller makes to
 * that list appear only after the caller triggers a notify.
 */
package com.ixtelio.ui.workflow.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtelio.R;
import com.ixtelio.bean.UpFujianBean;

import java.util.List;

public class FujianAdapter extends RecyclerView.Adapter<FujianAdapter.RecorkHolder>{
    /**
     * Held by reference rather than copied; null gives zero rows.
     */
    List<UpFujianBean> beans;

    public FujianAdapter(List<UpFujianBean> beans) {
        this.beans = beans;
    }

    @Override
    public RecorkHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_fujian, parent, false);
        return new RecorkHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecorkHolder holder, int position) {

        holder.tvName.setText(beans.get(position).name);
        // Deleting removes the entry and then redraws every row, so the remaining rows are rebound
        // with listeners that capture their new positions.
        holder.ivDelete.setOnClickListener(v->{
            beans.remove(beans.get(position));
            notifyDataSetChanged();
        });

    }



    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    static class RecorkHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        ImageView ivDelete;

        public RecorkHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            ivDelete = itemView.findViewById(R.id.iv_delete);
        }


    }

}
