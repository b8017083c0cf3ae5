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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtelio.R;
import com.ixtelio.app.AuthorityManager;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.BaseResponse;
import com.ixtelio.bean.FlowListBean;
import com.ixtelio.bean.WorkFlowListBean;
import com.ixtelio.bean.event.RefreshFlowListEvent;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.FlowSubscribe;
import com.ixtelio.ui.workflow.invoice.InvoiceAddWorkflowActivity;
import com.ixtelio.ui.workflow.invoice.InvoiceSettingActivity;
import com.ixtelio.utils.OnnClickListener;
import com.ixtelio.view.NoticeViewHolder;
import com.ixtelio.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 描述：通用列表界面
 */
public class FinanceListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    public static final int PAGESIZE = 10;
    private FlowListAdapter adapter;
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
    @BindView(R.id.iv_tltle_back)
    ImageView ivTltleBack;
    @BindView(R.id.tv_tltle_right)
    TextView tvTltleR;
    @BindView(R.id.rl_base_title)
    RelativeLayout rlBaseTitle;
    private NoticeViewHolder noticeHolder;
    private List<FlowListBean> listBeans = new ArrayList<>();
    private String onlyone;
    // Counts the requests sent, so that only the latest one's reply fills the list.
    private int requests;

    /**
     * Starts the finance list. onlyone must not be null, because getData and getAllRead send it
     * and the success handler calls equals on it. NEW_TASK lets a non-Activity context start it.
     */
    public static void start(Context context, String onlyone, String title) {
        Intent intent = new Intent(context, FinanceListActivity.class);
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
        // Plain setContentView is used, so the title bar's back, title and add views come from
        // this layout and are wired by hand below.
        setContentView(R.layout.a_finance_list);
        ButterKnife.bind(this);

        //标题部分
        ivTltleBack.setOnClickListener(new OnnClickListener() {
            @Override
            protected void onSingleClick(View view) {
                finish();
            }
        });
        tvTitleContent.setText(title);
        tvTltleR.setText("新增");
        tvTltleR.setOnClickListener(new OnnClickListener() {
            @Override
            protected void onSingleClick(View v) {
                InvoiceAddWorkflowActivity.launch(getContext(), onlyone);
            }
        });

        // The settings icon appears only when AuthorityManager grants "69". Otherwise it is
        // removed from the layout.
        if (AuthorityManager.hasAuth("69")) {
            ivSetting.setVisibility(View.VISIBLE);
        } else {
            ivSetting.setVisibility(View.GONE);
        }
        ivSetting.setOnClickListener(view -> {
            InvoiceSettingActivity.start(getContext());
        });



        ButterKnife.bind(this);
        noticeHolder = new NoticeViewHolder(this, () -> onRefresh(null));
        adapter = new FlowListAdapter(listBeans, onlyone);
        // Called when a row is read. The banner count drops by one, and on the last item the
        // banner hides instead of showing 0. With readNum 3, two clicks show 2 and then 1, and the
        // third click hides the banner.
        adapter.setClick(new FlowListAdapter.ClickReadListener() {
            @Override
            public void click() {
                if (readNum > 1) {
                    readNum--;
                    tvWorkflowListNoreadnum.setText(MessageFormat.format("您当前共有{0}个需求阅知的流程", readNum));
                } else {
                    llWorkflowListNoread.setVisibility(View.GONE);
                }
            }
        });
        recycler.setAdapter(adapter);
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
                ivDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        ivDelete.setOnClickListener(v -> etSencelistSearch.setText(""));

        refresh.setEnableLoadMore(true);
        refresh.setEnableRefresh(true);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);

        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycler.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 5, getContext().getResources().getColor(R.color.f7), 0));
        // Marks every pending item read on the server, then reloads.
        tvWorkflowListAllread.setOnClickListener(view -> {
            getAllRead();
        });
        getData();
    }


    @BindView(R.id.tv_title_content)
    TextView tvTitleContent;
    @BindView(R.id.iv_finance_setting)
    ImageView ivSetting;

    /**
     * Loads the next page and appends it to listBeans. The offset is the adapter's current item
     * count, so after two full pages start is 20. onRefresh empties the list first so the offset
     * restarts at 0. myState is always "3" here.
     */
    private void getData() {
        refresh.setEnableLoadMore(true);
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("start", (adapter.getItemCount()) + "");
        map.put("pageSize", "" + PAGESIZE);
        map.put("onlyone", onlyone);
        map.put("myState", "3");
        String keyword = etSencelistSearch.getText().toString();
        // A blank keyword is left out. A non-blank one is sent untrimmed.
        if (!TextUtils.isEmpty(keyword.trim())) {
            map.put("likeifStr", keyword);
        }
        int request = ++requests;
        FlowSubscribe.flowList(map, new OnCallbackListener<WorkFlowListBean>() {
            @Override
            public void onSuccess(WorkFlowListBean baseResponse) {
                // A reply to an earlier request, sent before a refresh emptied the list, is dropped.
                if (request != requests) {
                    return;
                }
                refresh.finishRefresh();
                refresh.finishLoadMore();
                listBeans.addAll(baseResponse.getList());
                adapter.notifyDataSetChanged();
                // state 2: empty, 0: content shown
                noticeHolder.setState((adapter.getItemCount() == 0) ? 2 : 0);
                // Fewer than PAGESIZE rows, for example 4 of 10, ends paging until the next
                // request re-enables it.
                if (baseResponse.getList().size() < PAGESIZE) {
                    refresh.setEnableLoadMore(false);
                }
                if (onlyone.equals("14") || onlyone.equals("19") || onlyone.equals("15") || onlyone.equals("17") || onlyone.equals("16")) {
                    // The banner shows only for these onlyone values and only when the count is
                    // present and not "0". readNum is updated only when the count is non-empty,
                    // and it feeds the per-click countdown above.
                    if (baseResponse.getYuezhiCount() != null && !baseResponse.getYuezhiCount().equals("0")) {
                        llWorkflowListNoread.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(baseResponse.getYuezhiCount()))
                            readNum = Integer.parseInt(baseResponse.getYuezhiCount());
                        // Shows the server's count string as it is, not readNum.
                        tvWorkflowListNoreadnum.setText(MessageFormat.format("您当前共有{0}个需求阅知的流程", baseResponse.getYuezhiCount()));
                    } else {
                        llWorkflowListNoread.setVisibility(View.GONE);
                    }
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
     * Pending read count for the banner. Only the success handler sets it, and only the row click
     * listener lowers it.
     */
    private int readNum;

    /**
     * On success the banner hides and the list reloads from offset 0. On failure nothing changes
     * and the banner stays.
     */
    private void getAllRead() {
        HashMap<String, String> reMap = BSubscribe.getMap();
        reMap.put("onlyone", onlyone);
        reMap.put("myState", "3");
        FlowSubscribe.useReadAll(reMap, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                llWorkflowListNoread.setVisibility(View.GONE);
                onRefresh(null);
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * MAIN_ORDERED queues the reload on the main thread even when the event is posted from it.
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
     * Emptying listBeans before getData is what resets the start offset to 0.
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
