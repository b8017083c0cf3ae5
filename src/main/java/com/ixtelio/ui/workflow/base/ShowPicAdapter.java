package com.ixtelio.ui.workflow.base;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtelio.R;
import com.ixtelio.ui.common.PhotoListActivity;
import com.ixtelio.utils.Glider;
import com.ixtelio.utils.ImageUtils;
import com.ixtelio.utils.SpManager;

import java.util.ArrayList;
import java.util.Arrays;

public class ShowPicAdapter extends RecyclerView.Adapter<ShowPicAdapter.PicHolder> {
    ArrayList<String> uriList;
    /**
     * Defaults to true; only the two-argument constructor or the setter changes it.
     */
    boolean isAddOSSPath=true;

    /**
     * Null or empty input leaves uriList null, which gives zero items. "a.jpg,b.jpg" gives two
     * items, loaded as getOSS()+"a.jpg" and getOSS()+"b.jpg".
     */
    public ShowPicAdapter(String uris) {
        if (!TextUtils.isEmpty(uris)) {
            uriList = new ArrayList<>(Arrays.asList(uris.split(",")));
        }
    }
    public ShowPicAdapter(String uris,boolean isAddOSSPath) {
        this.isAddOSSPath=isAddOSSPath;
        if (!TextUtils.isEmpty(uris)) {
            String[] uriArr = uris.split(",");
            uriList = new ArrayList<>();
            for (String s : uriArr) {
                uriList.add("https://"+s);
            }
        }
    }

    /**
     * No notify here, so rows already on screen change only when rebound.
     */
    public void setAddOSSPath(boolean addOSSPath) {
        isAddOSSPath = addOSSPath;
    }

    /**
     * The list is kept by reference.
     */
    public ShowPicAdapter(ArrayList<String> uriList) {
        this.uriList = uriList;
    }


    @Override
    public PicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PicHolder(View.inflate(parent.getContext(), R.layout.item_takepic_show, null));
    }

    @Override
    public void onBindViewHolder(@NonNull PicHolder holder, int position) {

        // Example: with the flag false, the stored entry is loaded exactly as it is.
        Glider.loadRound(holder.itemView.getContext(), holder.ivPic, (isAddOSSPath?SpManager.getOSS():"")+uriList.get(position));

        holder.ivPic.setOnClickListener(v -> {
            //查看图片
            PhotoListActivity.launch(holder.itemView.getContext(), uriList, position, isAddOSSPath,true);
        });
    }

    @Override
    public int getItemCount() {
        return uriList == null ? 0 : uriList.size();
    }

    static class PicHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;


        public PicHolder(@NonNull View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.riv_item_takepic);
            ImageUtils.change(ivPic, 58, 58);
        }
    }

}
