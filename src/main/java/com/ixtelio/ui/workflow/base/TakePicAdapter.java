/*
 * Photo picker grid capped at 12 pictures, stored as uri strings. While fewer than 12 are held,
 * one extra trailing tile shows the count as "n/12" and opens PicSelectDialog with the listener
 * given to the constructor. Entries containing "oss-cn" are separated from the rest. getUpUris
 * returns the others, and getOrigUris joins these into one string.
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
import com.ixtelio.utils.ILog;
import com.ixtelio.utils.ImageUtils;
import com.ixtelio.view.PicSelectDialog;

import java.util.ArrayList;
import java.util.List;

public class TakePicAdapter extends RecyclerView.Adapter<TakePicAdapter.PicHolder> {
    List<String> uriList = new ArrayList<>();
    /**
     * Handed to every PicSelectDialog opened from the add tile.
     */
    PicSelectDialog.onSelcteListener selcteListener;

    public TakePicAdapter(PicSelectDialog.onSelcteListener selcteListener) {
        this.selcteListener = selcteListener;
    }

    @Override
    public PicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PicHolder(View.inflate(parent.getContext(), R.layout.item_takepic_withdelete, null));
    }

    /**
     * Neither add method enforces the cap. Above 12 entries, every entry is shown and no add tile
     * appears.
     */
    public void addListData(List<String> list) {
        uriList.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(String uri) {
        ILog.d(uri);
        uriList.add(uri);
        notifyDataSetChanged();
    }

    public List<String> getUpUris() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < uriList.size(); i++) {
            if (!uriList.get(i).contains("oss-cn")) {
                list.add(uriList.get(i));
            }
        }
        return list;
    }

    public String getOrigUris() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < uriList.size(); i++) {
            if (uriList.get(i).contains("oss-cn")) {
                // Commas go only between entries, so two matches give "A1,A2" with no leading or
                // trailing comma.
                if (stringBuilder.length() != 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(uriList.get(i).replace("https://", ""));
            }
        }
        return stringBuilder.toString();
    }


    public List<String> getUris() {
        return uriList;
    }

    @Override
    public void onBindViewHolder(@NonNull PicHolder holder, int position) {

        // position == size identifies the trailing add tile. With 3 pictures there are 4 items,
        // and position 3 shows "3/12".
        if (position == uriList.size() && uriList.size() < 12) {
            holder.ivPic.setVisibility(View.INVISIBLE);
            holder.ivDelete.setVisibility(View.INVISIBLE);
            holder.rlNum.setVisibility(View.VISIBLE);
            holder.tvNum.setText(uriList.size() + "/12");
            holder.rlNum.setOnClickListener(v -> {
                new PicSelectDialog(holder.itemView.getContext(), selcteListener).show();
            });
        } else {
            holder.ivPic.setVisibility(View.VISIBLE);
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.rlNum.setVisibility(View.INVISIBLE);
            ILog.d(uriList.get(position));
            Glider.loadRound(holder.itemView.getContext(), holder.ivPic, uriList.get(position));

            holder.ivPic.setOnClickListener(v -> {
                //查看图片
                PhotoListActivity.launch(holder.itemView.getContext(), (ArrayList<String>) uriList, position, false,false);
            });
            holder.ivDelete.setOnClickListener(v -> {
                // Removes by the captured index and then redraws everything. Deleting from 12
                // brings the add tile back, since the count becomes 11 + 1.
                uriList.remove(position);
                notifyDataSetChanged();
            });
        }
    }

    @Override
    public int getItemCount() {
        // At 12 or more pictures there is no extra tile; otherwise one is added for the add
        // button.
        return uriList.size() >= 12 ? uriList.size() : uriList.size() + 1;
    }

    /**
     * Counts pictures only, excluding the add tile.
     */
    public int getPicCount() {
        return uriList.size();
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
            ImageUtils.change(rlNum, 57, 57);
        }
    }
}
