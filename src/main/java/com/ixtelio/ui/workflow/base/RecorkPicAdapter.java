/*
 * Editable image strip. Callers append uri strings with addData or addListData, and each row loads
 * its uri rounded through Glider. Tapping an image opens PhotoListActivity over the whole list at
 * that index, and the delete icon removes that entry. There is no add tile, so the counter overlay
 * is always hidden.
 */
package com.ixtelio.ui.workflow.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtelio.R;
import com.ixtelio.ui.common.PhotoListActivity;
import com.ixtelio.utils.Glider;
import com.ixtelio.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class RecorkPicAdapter extends RecyclerView.Adapter<RecorkPicAdapter.PicHolder> {
    /**
     * Created as an ArrayList, which the cast in the image click handler relies on.
     */
    List<String> uriList = new ArrayList<>();


    @Override
    public PicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PicHolder(View.inflate(parent.getContext(), R.layout.item_takepic_withdelete, null));
    }

    public void addListData(List<String> list) {
        uriList.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(String uri) {
        uriList.add(uri);
        notifyDataSetChanged();
    }

    public List<String> getUris() {
        // Returns the live list, not a copy. Changes made through it bypass notify until the next
        // refresh.
        return uriList;
    }

    public void clearData(){
        uriList.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull PicHolder holder, int position) {
        holder.ivPic.setVisibility(View.VISIBLE);
        holder.ivDelete.setVisibility(View.VISIBLE);
        // The overlay is INVISIBLE rather than GONE, so it still takes part in layout.
        holder.rlNum.setVisibility(View.INVISIBLE);

        Glider.loadRound(holder.itemView.getContext(), holder.ivPic, uriList.get(position));

        holder.ivPic.setOnClickListener(v -> {
            //查看图片
            PhotoListActivity.launch(holder.itemView.getContext(), (ArrayList<String>) uriList, position,false,true);
        });
        holder.ivDelete.setOnClickListener(v -> {
            // Removes by the index captured at bind time, then redraws everything so the other
            // rows rebind with current indices.
            uriList.remove(position);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return uriList == null ? 0 : uriList.size();
    }

    static class PicHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlNum;
        ImageView ivPic;
        TextView tvNum;
        ImageView ivDelete;


        public PicHolder(@NonNull View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.riv_item_takepic);
            tvNum = itemView.findViewById(R.id.tv_item_takepic_num);
            ivDelete = itemView.findViewById(R.id.iv_item_takepic_delete);
            rlNum = itemView.findViewById(R.id.rl_item_takepic_num);
            ImageUtils.change(ivPic, 57, 57);
        }
    }
}
