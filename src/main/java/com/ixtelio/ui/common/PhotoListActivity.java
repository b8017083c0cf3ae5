/*
 * Shows a list of picture paths as full-screen pages that are swiped sideways, opening at a given
 * index. The caller passes the paths, start position and flags as extras. onCreate builds a
 * horizontal RecyclerView that snaps one page at a time and loads each picture with Glider. When
 * addOss is true, every path is prefixed with the string SpManager.getOSS() returns.
 */
package com.ixtelio.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.utils.Glider;
import com.ixtelio.utils.SpManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through a list of pictures, starting at one position. addOss puts the stored OSS prefix
 * before each path.
 */
public class PhotoListActivity extends BaseActivity {

    public static void launch(Context context, List<String> paths, int position, boolean addOss, boolean canSave) {
        Intent starter = new Intent(context, PhotoListActivity.class);
        // Intent extras need an ArrayList, so any List is copied into one.
        starter.putStringArrayListExtra("paths", new ArrayList<>(paths));
        starter.putExtra("position", position);
        starter.putExtra("addOss", addOss);
        starter.putExtra("canSave", canSave);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> paths = getIntent().getStringArrayListExtra("paths");
        // The prefix is read once. When addOss is false it is empty and the paths are used as
        // given.
        String prefix = getIntent().getBooleanExtra("addOss", false) ? SpManager.getOSS() : "";
        setContentWithTitle("图片预览", R.layout.a_photo_list);
        RecyclerView recycler = findViewById(R.id.recycler_photo);
        // The horizontal layout plus PagerSnapHelper makes each swipe stop on exactly one picture.
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(recycler);
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                // Each item fills the RecyclerView, so one picture takes up a whole page.
                image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // For example, a prefix P and a path "a.jpg" load P + "a.jpg".
                Glider.loadInside(getContext(), (ImageView) holder.itemView, prefix + paths.get(position));
            }

            @Override
            public int getItemCount() {
                return paths.size();
            }
        });
        // Called after the adapter is set, so the start index can be reached. A missing position
        // extra opens at the first picture.
        recycler.scrollToPosition(getIntent().getIntExtra("position", 0));
    }
}
