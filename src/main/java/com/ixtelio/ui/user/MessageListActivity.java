/*
 * Lists the user's messages in pages of ten, with pull-to-refresh and load-more. The activity and
 * MessageAdapter share one list instance: getData appends each page to it and notifies the
 * adapter. A refresh clears the list first, so the next request starts from zero. A
 * NoticeViewHolder shows an empty or error state over the list and is given getData as its
 * callback.
 */
package com.ixtelio.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.MessageBean;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.UserSubscibe;
import com.ixtelio.view.NoticeViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageListActivity extends BaseActivity {

    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.refresh_common)
    SmartRefreshLayout refreshCommon;
    MessageAdapter adapter;
    List<MessageBean.ListBean> listBeans;
    NoticeViewHolder noticeHolder;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this from a context that is not an activity, such
     * as an application or service context.
     */
    public static void start(Context context){
        Intent intent=new Intent(context,MessageListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("消息通知",R.layout.a_common_refresh_recycler);
        // Binding must follow setContentWithTitle, since the views it looks up exist only once the
        // layout is set.
        ButterKnife.bind(this);
        noticeHolder = new NoticeViewHolder(this, this::getData);
        listBeans = new ArrayList<>();
        // The adapter keeps this exact list, so reassigning listBeans instead of clearing or
        // appending to it would leave the adapter showing a stale list.
        adapter = new MessageAdapter(listBeans);
        recyclerCommon.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerCommon.setAdapter(adapter);
        refreshCommon.setEnableRefresh(true);
        refreshCommon.setEnableLoadMore(true);
        refreshCommon.setOnLoadMoreListener(refreshLayout -> {
            getData();
        });
        refreshCommon.setOnRefreshListener(refreshLayout -> {
            // Clearing before the request makes the start offset zero, so a refresh reloads from
            // the first page, and notifying first empties the screen at once.
            listBeans.clear();
            adapter.notifyDataSetChanged();
            getData();
        });
        getData();
    }

    /**
     * The next page of 10 starts after the rows already shown (none after a refresh). Either
     * gesture may have started it, so both callbacks stop both indicators.
     */
    void getData() {
        HashMap<String, String> map = BSubscribe.getMap();
        // Example: after two full pages, 20 rows are held, so the request asks for start 20 with
        // pageSize 10.
        map.put("start", String.valueOf(listBeans.size()));
        map.put("pageSize", "10");
        UserSubscibe.searchMessageByUser(map, new OnCallbackListener<MessageBean>() {
            @Override
            public void onSuccess(MessageBean result) {
                refreshCommon.finishRefresh();
                refreshCommon.finishLoadMore();
                listBeans.addAll(result.getList());
                adapter.notifyDataSetChanged();
                // An empty page after earlier ones keeps the rows and state 0, and state 4 is set
                // only when no rows are held at all.
                if (listBeans.size() == 0) noticeHolder.setState(4);
                else noticeHolder.setState(0);
            }

            @Override
            public void onFault(int errorCode, String errorMessage) {
                refreshCommon.finishRefresh();
                refreshCommon.finishLoadMore();
                // On failure the rows already shown are kept, and only the notice state changes.
                noticeHolder.setState(1);
            }
        });
    }

    /**
     * Static nested adapter that holds the activity's list by reference, so it reflects every
     * clear and append after notifyDataSetChanged.
     */
    static class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageHolder> {
        List<MessageBean.ListBean> listBeans;

        public MessageAdapter(List<MessageBean.ListBean> listBeans) {
            this.listBeans = listBeans;
        }

        @Override
        public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MessageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false));
        }

        @Override
        public void onBindViewHolder(MessageHolder holder, int position) {
            holder.tvContent.setText(listBeans.get(position).getMessage_content());
            holder.tvTime.setText(listBeans.get(position).getCreatetime());
            holder.tvTitle.setText(listBeans.get(position).getMessage_title());
        }

        @Override
        public int getItemCount() {
            return listBeans == null ? 0 : listBeans.size();
        }

        class MessageHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_content)
            TextView tvContent;

            public MessageHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
