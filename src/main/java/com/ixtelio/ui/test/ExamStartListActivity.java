/*
 * Lists the user's exams page by page. onCreate builds an inline adapter over exams, wires
 * pull-to-refresh and load-more, and fetches the first page. Every fetch asks for 10 rows starting
 * at the current size of exams, so refresh empties the list first to restart at 0, while load-more
 * appends. Each reply ends both spinners and sets the notice holder's state.
 */
package com.ixtelio.ui.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.ExamListBean;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.WorkSubscribe;
import com.ixtelio.view.NoticeViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The user's exams to take: name, time and state.
 */
public class ExamStartListActivity extends BaseActivity {
    /**
     * This is the only row store, and its size is the next page's start, so any other change to it
     * shifts the offset.
     */
    final List<ExamListBean.Exam> exams = new ArrayList<>();
    SmartRefreshLayout refresh;
    NoticeViewHolder noticeHolder;
    RecyclerView recycler;

    /**
     * NEW_TASK lets a push open it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ExamStartListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("我的考试", R.layout.a_common_refresh_recycler);
        // Built before the first request, since every reply sets its state, and given getData as
        // its callback.
        noticeHolder = new NoticeViewHolder(this, this::getData);
        recycler = findViewById(R.id.recycler_common);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // A bare anonymous holder: rows are filled by looking the text views up in
                // onBindViewHolder.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ExamListBean.Exam exam = exams.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(exam.getExam_name());
                ((TextView) holder.itemView.findViewById(R.id.tv_content)).setText("考试时间：" + exam.getStart_time() + " ~ " + exam.getEnd_time());
                ((TextView) holder.itemView.findViewById(R.id.tv_time)).setText(exam.getState());
            }

            @Override
            public int getItemCount() {
                return exams.size();
            }
        });
        refresh = findViewById(R.id.refresh_common);
        refresh.setOnRefreshListener(refreshLayout -> {
            // Clearing first makes getData send start 0, so the refresh reloads page one instead
            // of appending it.
            exams.clear();
            getData();
        });
        refresh.setOnLoadMoreListener(refreshLayout -> getData());
        getData();
    }

    void getData() {
        HashMap<String, String> map = BSubscribe.getMap();
        // Example: after pages of 10 and 10, start is 20; if the second page held only 7 rows,
        // start is 17.
        map.put("start", String.valueOf(exams.size()));
        map.put("pageSize", "10");
        WorkSubscribe.selExamPersonExamList(map, new OnCallbackListener<ExamListBean>() {
            @Override
            public void onSuccess(ExamListBean bean) {
                refresh.finishRefresh();
                refresh.finishLoadMore();
                exams.addAll(bean.getList());
                recycler.getAdapter().notifyDataSetChanged();
                // State 2 is set when nothing has been loaded at all and 0 once any row exists; a
                // failed request sets 1 and keeps the rows already shown.
                noticeHolder.setState(exams.isEmpty() ? 2 : 0);
            }

            @Override
            public void onFault(int code, String errorMsg) {
                refresh.finishRefresh();
                refresh.finishLoadMore();
                noticeHolder.setState(1);
            }
        });
    }
}
