/*
 * Shows one delete row per column of the first bean in the list and reports a click on a row to
 * the given listener as that row's position.
 */
package com.ixtelio.ui.diyflowtemplate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtelio.R;
import com.ixtelio.bean.DiyFormSubBean;

import java.util.List;

public class ItemDeleteAdapter extends RecyclerView.Adapter<ItemDeleteAdapter.DeleteHolder> {
    List<DiyFormSubBean> diyAddSubBeans;
    OnDeleteListener listener;

    public ItemDeleteAdapter(List<DiyFormSubBean> diyAddSubBeans, OnDeleteListener listener) {
        this.diyAddSubBeans = diyAddSubBeans;
        this.listener = listener;
    }

    @NonNull
    @Override
    public DeleteHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DeleteHolder (LayoutInflater.from (parent.getContext ()).inflate (R.layout.item_diyflow_add_delete, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DeleteHolder holder, final int position) {
        // The lambda captures the position passed to this bind, so the listener receives the index
        // the row had when it was last bound.
        holder.itemView.setOnClickListener (v -> listener.delete (position));
    }

    @Override
    public int getItemCount() {
        if ((diyAddSubBeans.size ()==0)){
            return 0;
        }else {
            // The count comes from the first bean's formColums, not from the number of beans. A
            // first bean with 3 columns gives 3 rows, and an empty list or null formColums gives
            // 0.
            return diyAddSubBeans.get (0).formColums!=null?diyAddSubBeans.get (0).formColums.size ():0;
        }

    }

    class DeleteHolder extends RecyclerView.ViewHolder {

        public DeleteHolder(@NonNull View itemView) {
            super (itemView);
        }
    }

    public interface OnDeleteListener {
        void delete(int position);
    }
}
