package com.ixtelio.ui.workflow.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.DiyWorkFlowListBean;
import com.ixtelio.bean.event.RefreshFlowListEvent;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.FlowSubscribe;
import com.ixtelio.ui.workflow.diyflow.DiyFlowAddActivity;
import com.ixtelio.ui.workflow.diyflow.DiyFlowListAdapter;
import com.ixtelio.view.NoticeViewHolder;
import com.ixtelio.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 描述：通用列表界面
 */
public class DiyFlowListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    public static final int PAGESIZE = 10;
    private DiyFlowListAdapter adapter;
    @BindView(R.id.recycler_sencelist)
    RecyclerView recycler;
    @BindView(R.id.refresh_sencelist)
    SmartRefreshLayout refresh;
    @BindView(R.id.iv_sencelist_delete)
    ImageView ivDelete;
    @BindView(R.id.et_sencelist_search)
    EditText etSencelistSearch;
    @BindView(R.id.tv_workflow_list_noreadnum)
    TextView tvWorkflowListNoreadnum;
    @BindView(R.id.tv_workflow_list_allread)
    TextView tvWorkflowListAllread;
    @BindView(R.id.ll_workflow_list_noread)
    LinearLayout llWorkflowListNoread;
    private NoticeViewHolder noticeHolder;
    private List<DiyWorkFlowListBean.WorkflowListBean> listBeans = new ArrayList<>();
    private String onlyone;
    // Counts the requests sent, so that only the latest one's reply fills the list.
    private int requests;

    /**
     * Starts the list for one template. onlyone must not be null, because getData sends it as
     * templateId and the success handler calls equals on it. NEW_TASK lets a non-Activity context
     * start it.
     */
    public static void launch(Context context, String onlyone, String title) {
        Intent intent = new Intent(context, DiyFlowListActivity.class);
        intent.putExtra("onlyone", onlyone);
        intent.putExtra("title", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onlyone = getIntent().getStringExtra("onlyone");
        setContentWithTitle(getIntent().getStringExtra("title"), R.layout.a_workflow_list);
        ButterKnife.bind(this);
        // The notice view's retry action reloads from the first page.
        noticeHolder = new NoticeViewHolder(this, () -> onRefresh(null));
        adapter = new DiyFlowListAdapter(listBeans, onlyone);
        recycler.setAdapter(adapter);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("新增");
        setTextColor(tvTitleRight, R.color.theme_color);
        tvTitleRight.setOnClickListener(v -> DiyFlowAddActivity.start(getContext(), onlyone, getIntent().getStringExtra("title")));
        etSencelistSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //hide your keyboard here
                hideKeyboard(etSencelistSearch);
                onRefresh(null);
                return true;
            }
            return false;
        });
        etSencelistSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the clear icon's space, so the field does not
                // shift while typing.
                ivDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        // Clearing the text only hides the icon. The list is not reloaded until the next search or
        // refresh.
        ivDelete.setOnClickListener(v -> etSencelistSearch.setText(""));

        refresh.setEnableLoadMore(true);
        refresh.setEnableRefresh(true);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);

        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycler.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 5, getContext().getResources().getColor(R.color.f7), 0));
        getData();
    }

    /**
     * Loads the next page and appends it to listBeans. The offset is the adapter's current item
     * count, so after two full pages start is 20. onRefresh empties the list first so the offset
     * starts over at 0.
     */
    private void getData() {
        // Load-more is re-enabled on every request, because a short page below turns it off.
        refresh.setEnableLoadMore(true);
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("start", (adapter.getItemCount()) + "");
        map.put("pageSize", "" + PAGESIZE);
        map.put("templateId", onlyone);
        String keyword = etSencelistSearch.getText().toString();
        // A blank keyword is left out. A non-blank one is sent untrimmed, so " abc " keeps its
        // spaces.
        if (!TextUtils.isEmpty(keyword.trim())) {
            map.put("likeifStr", keyword);
        }
        int request = ++requests;
        FlowSubscribe.diyFlowList(map, new OnCallbackListener<DiyWorkFlowListBean>() {
            @Override
            public void onSuccess(DiyWorkFlowListBean baseResponse) {
                // A reply to an earlier request, sent before a refresh emptied the list, is dropped.
                if (request != requests) {
                    return;
                }
                refresh.finishRefresh();
                refresh.finishLoadMore();
                listBeans.addAll(baseResponse.getWorkflowList());
                adapter.notifyDataSetChanged();
                // state 2: empty, 0: content shown
                noticeHolder.setState((adapter.getItemCount() == 0) ? 2 : 0);
                // A page shorter than PAGESIZE, say 7 of 10, is taken as the last one and stops
                // load-more.
                if (baseResponse.getWorkflowList().size() < PAGESIZE) {
                    refresh.setEnableLoadMore(false);
                }
                if (onlyone.equals("14") || onlyone.equals("19") || onlyone.equals("15") || onlyone.equals("17") || onlyone.equals("16")) {
                    llWorkflowListNoread.setVisibility(View.GONE);
                } else {
                    llWorkflowListNoread.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                // state 1: load failed
                noticeHolder.setState(1);
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }
        });


    }

    /**
     * MAIN_ORDERED queues the reload on the main thread even when the event is posted from it, so
     * the reload runs after the poster returns.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void refreshData(RefreshFlowListEvent event) {
        onRefresh(null);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getData();
    }

    /**
     * The order matters here. The list is emptied before getData, so the start offset becomes 0
     * and old rows are not kept alongside the fresh page.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        listBeans.clear();
        adapter.notifyDataSetChanged();
        etSencelistSearch.clearFocus();
        hideKeyboard(etSencelistSearch);
        getData();
    }

    @Override
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
