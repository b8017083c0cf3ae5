/*
 * Shows one column's system operation log as a read-only list. onCreate reads the column id from
 * the intent, turns off both pull gestures of the refresh layout and asks for the rows once.
 * getData sends the column id with a single page of up to 999 rows through selSysColumn, and its
 * success callback replaces listBean, which LogAdapter reads by position.
 */
package com.ixtelio.ui.system;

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
import com.ixtelio.bean.LoginLogBean;
import com.ixtelio.bean.SubSystemBean;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.UserSubscibe;
import com.ixtelio.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 系统操作日志: the read-only log of system operations. A system column opened
 * from SystemManagerActivity.
 */
public class LoginLogActivity extends BaseActivity {
    /**
     * Kept as a field so the request callback can reach its adapter.
     */
    RecyclerView recyclerCommon;
    /**
     * Shared by getData, which fills it, and LogAdapter, which reads it; the adapter's item count
     * follows its size.
     */
    List<LoginLogBean> listBean = new ArrayList<>();
    String columnId;

    /**
     * The id becomes the columnId its requests send.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, LoginLogActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("系统操作日志", R.layout.a_common_refresh_recycler);
        // Read before getData runs, since the request sends it as columnId; it is null if the
        // starter gave no id.
        columnId = getIntent().getStringExtra("id");
        SmartRefreshLayout refreshCommon = findViewById(R.id.refresh_common);
        // Both gestures are off because the whole log comes in one request, so there is nothing to
        // page or pull.
        refreshCommon.setEnableLoadMore(false);
        refreshCommon.setEnableRefresh(false);
        recyclerCommon = findViewById(R.id.recycler_common);
        recyclerCommon.addItemDecoration(new RecycleViewDivider(getContext()));
        recyclerCommon.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerCommon.setAdapter(new LogAdapter());
        getData();
    }

    void getData() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("columnId", columnId);
        // start 0 with pageSize 999 asks for everything in one page; rows past the 999th are not
        // fetched.
        map.put("start", "0");
        map.put("pageSize", "999");
        UserSubscibe.selSysColumn(map, new OnCallbackListener<SubSystemBean>() {
            @Override
            public void onSuccess(SubSystemBean subSystemBean) {
                // Clearing before adding keeps one copy of each row if getData runs again.
                listBean.clear();
                listBean.addAll(subSystemBean.getLog());
                recyclerCommon.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFault(int code, String msg) {
            }
        });
    }

    class LogAdapter extends RecyclerView.Adapter<LogAdapter.LogHolder> {

        @NonNull
        @Override
        public LogHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LogHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LogHolder holder, int position) {
            // Each row shows who acted, what was done and when, in the title, content and time
            // slots of the shared message item.
            holder.tvTitle.setText(listBean.get(position).getPerson_name());
            holder.tvContent.setText(listBean.get(position).getContent());
            holder.tvTime.setText(listBean.get(position).getCreate_time());
        }

        @Override
        public int getItemCount() {
            return listBean.size();
        }

        class LogHolder extends RecyclerView.ViewHolder {
            TextView tvTitle;
            TextView tvContent;
            TextView tvTime;

            public LogHolder(@NonNull View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tv_title);
                tvContent = itemView.findViewById(R.id.tv_content);
                tvTime = itemView.findViewById(R.id.tv_time);
            }
        }
    }
}
