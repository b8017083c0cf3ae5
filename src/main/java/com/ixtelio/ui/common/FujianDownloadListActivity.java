/*
 * Lists the attachments saved on the device, read once from SpManager.getDownFile() when the
 * screen is created. Each row shows the name plus its type. Tapping a row opens the file at
 * downPath through Lazy.openFile. The "删除" button deletes the file on disk, then the stored
 * record, then the row, and updates the empty state.
 */
package com.ixtelio.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.UpFujianBean;
import com.ixtelio.utils.Lazy;
import com.ixtelio.utils.SpManager;
import com.ixtelio.view.NoticeViewHolder;

import java.io.File;
import java.util.List;

/**
 * The attachments downloaded on this device: a tap opens one, "删除" removes it.
 */
public class FujianDownloadListActivity extends BaseActivity {
    /**
     * Can be null when nothing is stored; onCreate and getItemCount both check for that.
     */
    List<UpFujianBean> files;
    NoticeViewHolder noticeHolder;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FujianDownloadListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("已下载", R.layout.a_common_refresh_recycler);
        // The retry action recreates the activity, which reads the stored list again.
        noticeHolder = new NoticeViewHolder(this, this::recreate);
        // The list comes from local storage, so the pull-to-refresh layout is switched off.
        findViewById(R.id.refresh_common).setEnabled(false);
        files = SpManager.getDownFile();
        // Sets state 2 for a null or empty list, and 0 otherwise.
        noticeHolder.setState(files == null || files.isEmpty() ? 2 : 0);
        RecyclerView recycler = findViewById(R.id.recycler_common);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fujian_down, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                UpFujianBean file = files.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(file.name + (file.type == null ? "" : file.type));
                TextView tvDown = holder.itemView.findViewById(R.id.tv_down);
                tvDown.setText("删除");
                tvDown.setOnClickListener(v -> {
                    // The return value of delete() is ignored. The record and the row are removed
                    // even if the file was already gone.
                    new File(file.downPath).delete();
                    SpManager.deleteDownFile(file);
                    // Removes by object, not by position, so the item the listener captured is the
                    // one dropped, even after earlier removals have shifted positions.
                    files.remove(file);
                    notifyDataSetChanged();
                    // Deleting the last row switches the holder to state 2.
                    noticeHolder.setState(files.isEmpty() ? 2 : 0);
                });
                holder.itemView.setOnClickListener(v -> Lazy.openFile(getContext(), file.downPath));
            }

            @Override
            public int getItemCount() {
                return files == null ? 0 : files.size();
            }
        });
    }
}
