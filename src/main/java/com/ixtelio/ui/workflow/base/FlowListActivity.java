/*
 * Lists the flows of one type, paged from the server in chunks of PAGESIZE and appended to
 * listBeans. The adapter renders that list, and its size is the next request's start offset.
 * reload empties the list and fetches from offset 0; it runs on pull-to-refresh, on a keyboard
 * search, on a RefreshFlowListEvent, after mark-all-read succeeds, and as the notice view's retry.
 * Each page reply also carries an unread count that drives the banner, and the adapter's click
 * callback lowers that count locally by one.
 */
package com.ixtelio.ui.workflow.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.BaseResponse;
import com.ixtelio.bean.FlowListBean;
import com.ixtelio.bean.WorkFlowListBean;
import com.ixtelio.bean.event.RefreshFlowListEvent;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.FlowSubscribe;
import com.ixtelio.utils.Lazy;
import com.ixtelio.utils.SpManager;
import com.ixtelio.view.NoticeViewHolder;
import com.ixtelio.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The flows of one built-in type that concern the user: search, paging, "mark all read", open a
 * row, "新增" through Lazy.goFlowAdd. As FinanceListActivity lists the invoice flows.
 */
public class FlowListActivity extends BaseActivity {
    /**
     * A reply shorter than this is taken as the last page and turns load-more off.
     */
    public static final int PAGESIZE = 10;
    /**
     * Shared with the adapter, so each change here is followed by a notify call.
     */
    private final List<FlowListBean> listBeans = new ArrayList<>();
    private FlowListAdapter adapter;
    private SmartRefreshLayout refresh;
    private EditText etSearch;
    private NoticeViewHolder noticeHolder;
    /**
     * Flow type key from the launch intent, sent with each list and read-all request and passed to
     * the adapter and to Lazy.goFlowAdd.
     */
    private String onlyone;

    /**
     * NEW_TASK lets a push open it.
     */
    public static void launch(Context context, String onlyone, String title) {
        Intent intent = new Intent(context, FlowListActivity.class);
        intent.putExtra("onlyone", onlyone);
        intent.putExtra("title", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onlyone = getIntent().getStringExtra("onlyone");
        String title = getIntent().getStringExtra("title");
        setContentWithTitle(title, R.layout.a_workflow_list);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("新增");
        setTextColor(tvTitleRight, R.color.theme_color);
        tvTitleRight.setOnClickListener(v -> Lazy.goFlowAdd(onlyone, getContext(), null, title));
        // The holder's retry action is reload, so a retry starts again from the first page.
        noticeHolder = new NoticeViewHolder(this, this::reload);
        adapter = new FlowListAdapter(listBeans, onlyone);
        // The count comes from the last server reply and is only decremented here until the next
        // reply: 3 becomes 2, and at 0 the banner hides.
        adapter.setClick(() -> readNum(readNum - 1));
        RecyclerView recycler = findViewById(R.id.recycler_sencelist);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 5, getResources().getColor(R.color.f7), 0));
        recycler.setAdapter(adapter);
        etSearch = findViewById(R.id.et_sencelist_search);
        // Only the keyboard's search action reloads; other actions return false and get the
        // default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(etSearch);
                reload();
                return true;
            }
            return false;
        });
        View delete = findViewById(R.id.iv_sencelist_delete);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE keeps the icon's space, so the field does not shift.
                delete.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        // Clearing the text does not reload; the filtered list stays until the next search or
        // refresh.
        delete.setOnClickListener(v -> etSearch.setText(""));
        findViewById(R.id.tv_workflow_list_allread).setOnClickListener(v -> readAll());
        refresh = findViewById(R.id.refresh_sencelist);
        // Refresh starts over from offset 0, while load-more appends from the current list size.
        refresh.setOnRefreshListener(refreshLayout -> reload());
        refresh.setOnLoadMoreListener(refreshLayout -> getData());
        getData();
    }

    /**
     * Flows opened from here are handled (mode 0 of the detail screens).
     */
    @Override
    protected void onResume() {
        super.onResume();
        SpManager.putInterger("flowshowtype", 0);
    }

    /**
     * The list must be emptied before getData runs, because getData takes its start offset from
     * the list size.
     */
    void reload() {
        listBeans.clear();
        adapter.notifyDataSetChanged();
        getData();
    }

    /**
     * MAIN_ORDERED queues the reload on the main thread even when the event is posted from that
     * thread, so it runs after the poster's code returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void refreshData(RefreshFlowListEvent event) {
        reload();
    }

    /**
     * The last count shown, kept so the adapter's click callback can decrement it.
     */
    private int readNum;

    void readNum(int num) {
        readNum = num;
        ((TextView) findViewById(R.id.tv_workflow_list_noreadnum)).setText(MessageFormat.format("您当前共有{0}个需求阅知的流程", num));
        // A count of 0 or below hides the whole banner.
        findViewById(R.id.ll_workflow_list_noread).setVisibility(num > 0 ? View.VISIBLE : View.GONE);
    }

    void getData() {
        // Load-more is turned back on for each request, because an earlier short page may have
        // turned it off.
        refresh.setEnableLoadMore(true);
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("start", String.valueOf(listBeans.size()));
        map.put("pageSize", String.valueOf(PAGESIZE));
        map.put("onlyone", onlyone);
        map.put("myState", "3");
        // Emptiness is checked on the trimmed text, but the text is sent as typed, spaces
        // included.
        if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            map.put("likeifStr", etSearch.getText().toString());
        }
        FlowSubscribe.flowList(map, new OnCallbackListener<WorkFlowListBean>() {
            @Override
            public void onSuccess(WorkFlowListBean bean) {
                // One callback serves both refresh and load-more, so both spinners are stopped.
                refresh.finishRefresh();
                refresh.finishLoadMore();
                listBeans.addAll(bean.getList());
                adapter.notifyDataSetChanged();
                noticeHolder.setState(listBeans.isEmpty() ? 2 : 0);
                // For example, with 10 rows loaded the next start is 10; a reply of 4 rows leaves
                // 14 and stops further load-more.
                if (bean.getList().size() < PAGESIZE) {
                    refresh.setEnableLoadMore(false);
                }
                // A missing count is treated as 0.
                readNum(TextUtils.isEmpty(bean.getYuezhiCount()) ? 0 : Integer.parseInt(bean.getYuezhiCount()));
            }

            @Override
            public void onFault(int code, String errorMsg) {
                // On failure, the rows already loaded stay in the list.
                noticeHolder.setState(1);
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }
        });
    }

    /**
     * Marks all flows of this type as read, using the same onlyone and myState filter as the list,
     * then reloads to fetch fresh rows and a new count. A failure is silent.
     */
    void readAll() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("onlyone", onlyone);
        map.put("myState", "3");
        FlowSubscribe.useReadAll(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                reload();
            }

            @Override
            public void onFault(int code, String errorMsg) {
            }
        });
    }
}
