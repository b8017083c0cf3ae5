/*
 * Pages work logs from the server into a RecyclerView under three tabs, ten at a time. Every load
 * path goes through getLogs: showTab clears the list and loads from offset 0, and load-more asks
 * for the next page at the list's current size. onWorkLogUpdata refreshes today's submitted label
 * and the current tab, and onCreate calls it once for the first load. Tapping a log fetches its
 * replies into a dialog whose confirm posts a reply, and a successful reply reloads the tab. The
 * logs list, tab and adapter are shared by these callbacks, which all run on the main thread.
 */
package com.ixtelio.ui.worklog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.BaseResponse;
import com.ixtelio.bean.EasyBean;
import com.ixtelio.bean.WorkLogReplayBean;
import com.ixtelio.bean.WorklogListBean;
import com.ixtelio.bean.event.WorkLogUpdataEvent;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.WorkSubscribe;
import com.ixtelio.utils.IToast;
import com.ixtelio.view.EditDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Work logs: whether today's log is written, my logs, my subordinates' logs and the logs replied
 * to me, ten a page. A log opens its replies with a box to reply; "写日志" opens WorkLogAddActivity.
 */
public class WorkLogMainActivity extends BaseActivity {
    /**
     * Rows of the selected tab in the order pages arrived; its size is the start offset of the
     * next page.
     */
    private final List<WorklogListBean.DataBean> logs = new ArrayList<>();
    /**
     * Three tab labels; their index is the value stored in tab.
     */
    private TextView[] tabs;
    /**
     * Selected tab, 0 until one is tapped; getLogs picks the request by it, and its callbacks drop
     * answers for a tab that is no longer selected.
     */
    private int tab;
    private SmartRefreshLayout refresh;
    /**
     * Reads logs directly, so every change to logs must be followed by a notify call.
     */
    private RecyclerView.Adapter<LogHolder> adapter;

    /**
     * Also started from a push, whose context is not an activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WorkLogMainActivity.class);
        // Android requires this flag to start an activity from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("工作日志", R.layout.a_worklog_main);
        tvTitleRight.setText("写日志");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setOnClickListener(v -> WorkLogAddActivity.start(this));
        tabs = new TextView[]{findViewById(R.id.tv_worklog_tab0), findViewById(R.id.tv_worklog_tab1), findViewById(R.id.tv_worklog_tab2)};
        for (int i = 0; i < tabs.length; i++) {
            // A per-iteration copy, because the lambda cannot capture the changing loop variable.
            int t = i;
            tabs[i].setOnClickListener(v -> showTab(t));
        }
        refresh = findViewById(R.id.refresh_common);
        // Pull-to-refresh reloads the selected tab from offset 0.
        refresh.setOnRefreshListener(r -> showTab(tab));
        // Load-more appends the next page, asking from logs.size(); after two full pages that is
        // 20.
        refresh.setOnLoadMoreListener(r -> getLogs());
        RecyclerView recycler = findViewById(R.id.recycler_common);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LogAdapter();
        recycler.setAdapter(adapter);
        // Called with null for the first load; the method never reads its event, and tab is still
        // 0 here.
        onWorkLogUpdata(null);
    }

    /**
     * A log was written: today's state and the list shown are read again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onWorkLogUpdata(WorkLogUpdataEvent event) {
        // Only "Y" counts as submitted; any other value, null included, shows not submitted, and a
        // failed check leaves the label as it was.
        WorkSubscribe.checkWorkLogToday(new OnCallbackListener<EasyBean>() {
            @Override
            public void onSuccess(EasyBean data) {
                ((TextView) findViewById(R.id.tv_worklog_today)).setText("Y".equals(data.getSubmit()) ? "今日日志已提交" : "今日日志未提交");
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
            }
        });
        // The selected tab is reloaded from the start, so a newly written log appears.
        showTab(tab);
    }

    /**
     * Also the reload path for refresh, new logs and replies, always from offset 0.
     */
    void showTab(int t) {
        tab = t;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(ContextCompat.getColor(this, i == t ? R.color.theme_color : R.color.black2));
        }
        // Clearing before the request empties the screen at once and makes getLogs ask from 0.
        logs.clear();
        adapter.notifyDataSetChanged();
        getLogs();
    }

    private void getLogs() {
        HashMap<String, String> map = BSubscribe.getMap();
        // The offset is the number of rows already held, not a page number.
        map.put("start", logs.size() + "");
        map.put("pageSize", "10");
        // Captured so a late answer can be matched against the tab it was asked for.
        int asked = tab;
        OnCallbackListener<WorklogListBean> listener = new OnCallbackListener<WorklogListBean>() {
            @Override
            public void onSuccess(WorklogListBean data) {
                // Both indicators stop even when the answer is dropped below, so a switched-away
                // request never leaves a spinner running.
                refresh.finishRefresh();
                refresh.finishLoadMore();
                // A reply for a tab the user has since left is ignored, so its rows never mix into
                // another tab's list.
                if (asked != tab) {
                    return;
                }
                // The notice is shown only when earlier rows exist; an empty first page simply
                // shows no rows.
                if (data.getData().isEmpty() && !logs.isEmpty()) {
                    IToast.show(R.string.notice_nomore);
                }
                logs.addAll(data.getData());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                refresh.finishRefresh();
                refresh.finishLoadMore();
                IToast.show(errorMsg);
            }
        };
        // 0 and 1 choose their own requests; 2, or any other value, asks for the logs replied to
        // me.
        if (tab == 0) {
            WorkSubscribe.getListWithPage(map, listener);
        } else if (tab == 1) {
            WorkSubscribe.getWorkLogByUidWithPage(map, listener);
        } else {
            WorkSubscribe.getReplyMeWorkLogList(map, listener);
        }
    }

    /**
     * The log's replies, one a line, over a box for a new reply.
     */
    private void showReplies(WorklogListBean.DataBean log) {
        // Replies are fetched afresh on every tap, so the dialog always shows the server's latest
        // list.
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("worklog_id", log.getWorklog_id());
        WorkSubscribe.getReplyListByWorkLogId(map, new OnCallbackListener<WorkLogReplayBean>() {
            @Override
            public void onSuccess(WorkLogReplayBean data) {
                // Replies are joined as name, full-width colon, content, with a newline before
                // every line but the first; with none the title reads 暂无回复.
                StringBuilder replies = new StringBuilder();
                for (WorkLogReplayBean.DataBean reply : data.getData()) {
                    replies.append(replies.length() == 0 ? "" : "\n").append(reply.getPerson_name()).append("：").append(reply.getContent());
                }
                new EditDialog.Builder(getContext()).setTitle(replies.length() == 0 ? "暂无回复" : replies.toString())
                        .setHint("回复").setMaxEms(500).setSureClick(text -> reply(log, text)).create().show();
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                IToast.show(errorMsg);
            }
        });
    }

    /**
     * The text from the dialog is posted as a new reply to the tapped log.
     */
    private void reply(WorklogListBean.DataBean log, String content) {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("worklog_id", log.getWorklog_id());
        map.put("content", content);
        WorkSubscribe.worklogAddReply(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                IToast.show("回复成功");
                // Reloads the selected tab from offset 0, so the log's reply count comes back from
                // the server.
                showTab(tab);
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                IToast.show(errorMsg);
            }
        });
    }

    /**
     * Inner class so that it binds straight from the activity's logs list and reaches showReplies.
     */
    class LogAdapter extends RecyclerView.Adapter<LogHolder> {
        @NonNull
        @Override
        public LogHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LogHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worklog, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LogHolder holder, int position) {
            WorklogListBean.DataBean log = logs.get(position);
            // Name and creation time on one line, two spaces apart.
            holder.tvName.setText(log.getPerson_name() + "  " + log.getCreate_time());
            holder.tvSummary.setText("今日总结：" + log.getSummary());
            holder.tvPlan.setText("明日计划：" + log.getPlan());
            holder.tvReply.setText(log.getReply_count() + "条回复");
            // The click captures the log object, not its position, so the dialog opens for the row
            // the user saw.
            holder.itemView.setOnClickListener(v -> showReplies(log));
        }

        @Override
        public int getItemCount() {
            return logs.size();
        }
    }

    /**
     * Looks up the four text views once per inflated row, so binding only sets text.
     */
    static class LogHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvSummary;
        final TextView tvPlan;
        final TextView tvReply;

        LogHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_item_worklog_name);
            tvSummary = itemView.findViewById(R.id.tv_item_worklog_summary);
            tvPlan = itemView.findViewById(R.id.tv_item_worklog_plan);
            tvReply = itemView.findViewById(R.id.tv_item_worklog_reply);
        }
    }
}
