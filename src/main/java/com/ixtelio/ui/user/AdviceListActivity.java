/*
 * Lists feedback entries page by page and opens one on tap. onCreate sets up the adapter and
 * refresh layout and fetches the first page. getData asks searchList for 10 entries starting at
 * the current size of listBeans, and its reply appends them, redraws the list and sets the notice
 * holder's state. A pull refresh empties listBeans first so the next request starts at 0, while
 * load-more appends.
 */
package com.ixtelio.ui.user;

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
import com.ixtelio.bean.AdviceListBean;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.UserSubscibe;
import com.ixtelio.view.NoticeViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The feedback list; a row opens the feedback with its replies.
 */
public class AdviceListActivity extends BaseActivity {
    SmartRefreshLayout refresh;
    NoticeViewHolder noticeHolder;
    /**
     * Shared by getData and AdviceAdapter; its size is the start offset of the next request, for
     * example 30 after three full pages.
     */
    final List<AdviceListBean.ListBean> listBeans = new ArrayList<>();

    /**
     * NEW_TASK lets a push open it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AdviceListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("意见反馈", R.layout.a_common_refresh_recycler);
        // Created before the first request because both replies set its state; it gets getData as
        // its callback.
        noticeHolder = new NoticeViewHolder(this, this::getData);
        // A local, not a field: the success callback looks the recycler up again by id to redraw
        // it.
        RecyclerView recycler = findViewById(R.id.recycler_common);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(new AdviceAdapter());
        refresh = findViewById(R.id.refresh_common);
        refresh.setOnRefreshListener(refreshLayout -> {
            // Clearing before the request resets start to 0; without it the refresh would append
            // page one again after the rows already loaded.
            listBeans.clear();
            getData();
        });
        refresh.setOnLoadMoreListener(refreshLayout -> getData());
        getData();
    }

    void getData() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("start", String.valueOf(listBeans.size()));
        map.put("pageSize", "10");
        UserSubscibe.searchList(map, new OnCallbackListener<AdviceListBean>() {
            @Override
            public void onSuccess(AdviceListBean result) {
                refresh.finishRefresh();
                refresh.finishLoadMore();
                listBeans.addAll(result.getList());
                ((RecyclerView) findViewById(R.id.recycler_common)).getAdapter().notifyDataSetChanged();
                // State 2 is set for an empty result and 0 when rows exist; on failure state 1 is
                // set and the rows already loaded stay.
                noticeHolder.setState(listBeans.isEmpty() ? 2 : 0);
            }

            @Override
            public void onFault(int code, String errorMsg) {
                refresh.finishRefresh();
                refresh.finishLoadMore();
                noticeHolder.setState(1);
            }
        });
    }

    class AdviceAdapter extends RecyclerView.Adapter<AdviceAdapter.AdviceHolder> {

        @NonNull
        @Override
        public AdviceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AdviceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AdviceHolder holder, int position) {
            AdviceListBean.ListBean bean = listBeans.get(position);
            holder.tvTitle.setText(bean.getPerson_name());
            holder.tvContent.setText(bean.getDescription());
            holder.tvTime.setText(bean.getCreate_time());
            // The entry is captured at each bind, so each row opens the detail for its own id even
            // after holders are reused.
            holder.itemView.setOnClickListener(v -> AdviceInfoActivity.start(getContext(), bean.getId()));
        }

        @Override
        public int getItemCount() {
            return listBeans.size();
        }

        class AdviceHolder extends RecyclerView.ViewHolder {
            TextView tvTitle;
            TextView tvContent;
            TextView tvTime;

            AdviceHolder(View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tv_title);
                tvContent = itemView.findViewById(R.id.tv_content);
                tvTime = itemView.findViewById(R.id.tv_time);
            }
        }
    }
}
