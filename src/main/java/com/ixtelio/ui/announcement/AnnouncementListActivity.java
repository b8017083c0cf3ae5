/*
 * Shows a paged list of announcements with two tabs, in-house and outward, that share one list and
 * one adapter. Picking a tab sets outward and calls reload(). reload() empties the list and calls
 * getData(), which asks for the next page of ten from the endpoint for the current tab. The
 * listener callback appends the rows and decides whether more pages can be loaded. Replies that
 * come back after the tab has changed are dropped. Tapping a row fetches that announcement's
 * detail and writes it into the row's content text.
 */
package com.ixtelio.ui.announcement;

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
import com.ixtelio.bean.AnnoucementOutInfoBean;
import com.ixtelio.bean.AnnouncemenDetailBean;
import com.ixtelio.bean.AnnouncementListBean;
import com.ixtelio.bean.AnnouncementOutListBean;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.WorkSubscribe;
import com.ixtelio.view.NoticeViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The company's announcements and the outward ones, a tab each; a tap on one shows its content.
 */
public class AnnouncementListActivity extends BaseActivity {
    /**
     * Holds the rows for whichever tab is active. Its size is the paging offset for both
     * endpoints, so it must only hold rows of the current tab.
     */
    final List<AnnouncementListBean.Notice> notices = new ArrayList<>();
    /**
     * Tracks which tab is active: true for outward, false for in-house. getData(), showDetail()
     * and the stale-reply check in listener() all read it.
     */
    boolean outward;
    SmartRefreshLayout refresh;
    NoticeViewHolder noticeHolder;
    RecyclerView recycler;

    /**
     * NEW_TASK lets a push open it.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, AnnouncementListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("通知公告", R.layout.a_announcement);
        // The notice holder's retry action starts the current tab again from its first page.
        noticeHolder = new NoticeViewHolder(this, this::reload);
        recycler = findViewById(R.id.recycler_common);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(new NoticeAdapter());
        refresh = findViewById(R.id.refresh_common);
        // Pull-to-refresh throws away the loaded rows and loads from the first page.
        refresh.setOnRefreshListener(refreshLayout -> reload());
        // Load-more keeps the loaded rows; getData() works out the next page from notices.size().
        refresh.setOnLoadMoreListener(refreshLayout -> getData());
        TextView tvIn = findViewById(R.id.tv_announcement_in);
        TextView tvOut = findViewById(R.id.tv_announcement_out);
        View.OnClickListener tab = v -> {
            // Any view other than tvOut selects the in-house tab. The click sets the colours of
            // both tabs and reloads.
            outward = v == tvOut;
            setTextColor(tvIn, outward ? R.color.black2 : R.color.theme_color);
            setTextColor(tvOut, outward ? R.color.theme_color : R.color.black2);
            reload();
        };
        tvIn.setOnClickListener(tab);
        tvOut.setOnClickListener(tab);
        // Runs the tab listener once by hand, so the screen opens on the in-house tab and makes
        // its first request.
        tab.onClick(tvIn);
    }

    void reload() {
        // The adapter is notified right after the clear so the RecyclerView never binds positions
        // that no longer exist while the request is pending.
        notices.clear();
        recycler.getAdapter().notifyDataSetChanged();
        getData();
    }

    void getData() {
        HashMap<String, String> map = BSubscribe.getMap();
        if (outward) {
            // The outward endpoint takes a 1-based page number. For example, 20 loaded rows give
            // 20 / 10 + 1 = 3. The result is only right while every earlier page held exactly ten
            // rows.
            map.put("current", String.valueOf(notices.size() / 10 + 1));
            map.put("size", "10");
            WorkSubscribe.getAnnouncementOutList(map, listener(bean -> bean.getData().getRecords()));
        } else {
            // The in-house endpoint takes a row offset. For example, 20 loaded rows give start=20
            // and pageSize=10.
            map.put("start", String.valueOf(notices.size()));
            map.put("pageSize", "10");
            WorkSubscribe.getAnnouncementList(map, listener(AnnouncementListBean::getList));
        }
    }

    /**
     * Pulls the notice rows out of a reply bean, so one listener can serve both endpoints, which
     * nest their rows differently.
     */
    interface Rows<T> {
        List<AnnouncementListBean.Notice> of(T bean);
    }

    <T> OnCallbackListener<T> listener(Rows<T> rows) {
        // A reply fills only the tab that asked for it.
        boolean asked = outward;
        // Captures the tab at request time in asked. Both callbacks compare it with the current
        // tab before touching shared state.
        return new OnCallbackListener<T>() {
            @Override
            public void onSuccess(T bean) {
                // For example, the user taps outward while an in-house page is in flight. reload()
                // has already cleared the list, so appending the old rows would mix the two tabs.
                if (asked != outward) {
                    return;
                }
                // Both finish calls run whether the request came from a refresh or a load-more, so
                // whichever spinner is showing stops.
                refresh.finishRefresh();
                refresh.finishLoadMore();
                notices.addAll(rows.of(bean));
                recycler.getAdapter().notifyDataSetChanged();
                // A page of fewer than ten rows is taken as the last page, and load-more is turned
                // off. A full page of ten keeps it on, even if the next page turns out to be
                // empty.
                refresh.setEnableLoadMore(rows.of(bean).size() == 10);
                // Sets state 2 when nothing has been loaded at all, and 0 otherwise.
                noticeHolder.setState(notices.isEmpty() ? 2 : 0);
            }

            @Override
            public void onFault(int code, String errorMsg) {
                if (asked != outward) {
                    return;
                }
                refresh.finishRefresh();
                refresh.finishLoadMore();
                // A failure sets state 1 but leaves any rows already loaded in place.
                noticeHolder.setState(1);
            }
        };
    }

    /**
     * Shows the announcement's content under its title.
     */
    void showDetail(AnnouncementListBean.Notice notice, TextView tvContent) {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("id", notice.getId());
        // The detail endpoint and its bean type follow the active tab, matching the list the
        // notice came from.
        if (outward) {
            WorkSubscribe.announceOutDetail(map, new OnCallbackListener<AnnoucementOutInfoBean>() {
                @Override
                public void onSuccess(AnnoucementOutInfoBean bean) {
                    tvContent.setText(bean.getData().getContent());
                }

                @Override
                public void onFault(int code, String errorMsg) {
                    // On failure, the error message takes the place of the content in the same
                    // text view.
                    tvContent.setText(errorMsg);
                }
            });
        } else {
            WorkSubscribe.announceDetail(map, new OnCallbackListener<AnnouncemenDetailBean>() {
                @Override
                public void onSuccess(AnnouncemenDetailBean bean) {
                    tvContent.setText(bean.getData().getContent());
                }

                @Override
                public void onFault(int code, String errorMsg) {
                    tvContent.setText(errorMsg);
                }
            });
        }
    }

    class NoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AnnouncementListBean.Notice notice = notices.get(position);
            TextView tvContent = holder.itemView.findViewById(R.id.tv_content);
            ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(notice.getTitle());
            ((TextView) holder.itemView.findViewById(R.id.tv_time)).setText(notice.getInsert_time());
            // Row views are reused, so the content from an earlier tap is blanked here. Otherwise
            // a recycled row would show another notice's content.
            tvContent.setText("");
            // Content loads only on tap, one request per tap. Tapping again fetches it again.
            holder.itemView.setOnClickListener(v -> showDetail(notice, tvContent));
        }

        @Override
        public int getItemCount() {
            return notices.size();
        }
    }
}
