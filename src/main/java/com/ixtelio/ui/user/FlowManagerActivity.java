/*
 * Shows the flow types as a horizontal strip of tabs and, below it, a paged, searchable list of
 * flows under review. onCreate binds the views, sets both adapters and listeners, then calls
 * reload, which empties the flow list and requests the types and the first page of flows side by
 * side. Refresh, the search key and a RefreshFlowListEvent all go through reload, while load-more
 * only fetches the next page. The stored FLOW_SHOW_TYPE is set to 0 when a type is opened and is
 * reset in onResume from authority "13".
 */
package com.ixtelio.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtelio.R;
import com.ixtelio.app.AuthorityManager;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.FlowListBean;
import com.ixtelio.bean.FlowShBean;
import com.ixtelio.bean.FlowWorkBean;
import com.ixtelio.bean.event.RefreshFlowListEvent;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.CommonSubscribe;
import com.ixtelio.net.Subscribe.FlowSubscribe;
import com.ixtelio.ui.workflow.base.DiyFlowListActivity;
import com.ixtelio.ui.workflow.base.FinanceListActivity;
import com.ixtelio.ui.workflow.base.FlowListActivity;
import com.ixtelio.ui.workflow.base.FlowListAdapter;
import com.ixtelio.utils.IToast;
import com.ixtelio.utils.Lazy;
import com.ixtelio.utils.SpManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The flow hub: the flow types with the number waiting for the user's approval (a type opens its
 * list, where flows are started and handled), and the flows under review, searchable. Holders of
 * authority "13" manage those (mode 1 of the detail screens: terminate).
 */
public class FlowManagerActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recycler_title)
    RecyclerView recyclerTitle;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycler_flow)
    RecyclerView recyclerFlow;

    /**
     * Replaced whole by each getTypes reply and read by the tab adapter.
     */
    final List<FlowWorkBean.DataBean> types = new ArrayList<>();
    /**
     * Appended to by getFlows and emptied only by reload; FlowListAdapter gets this same list, and
     * its size is also the next page's start.
     */
    final List<FlowListBean> flows = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, FlowManagerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("审批管理", R.layout.a_flow_manager);
        // Binding follows setContentWithTitle because the views are looked up in the window's
        // decor view.
        ButterKnife.bind(this);
        recyclerTitle.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerTitle.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView tv = new TextView(parent.getContext());
                // The padding is in pixels, so its size varies with screen density.
                tv.setPadding(32, 24, 32, 24);
                setTextColor(tv, R.color.theme_color);
                return new RecyclerView.ViewHolder(tv) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                FlowWorkBean.DataBean type = types.get(position);
                ((TextView) holder.itemView).setText(type.getApproveNum() > 0 ? type.getFlowName() + "(" + type.getApproveNum() + ")" : type.getFlowName());
                holder.itemView.setOnClickListener(v -> {
                    // Flows opened from a type's list are handled (mode 0); mode 1 is this screen's own list.
                    SpManager.putInterger(SpManager.FLOW_SHOW_TYPE, 0);
                    if (Lazy.isDiy(type.getOnlyone())) DiyFlowListActivity.launch(getContext(), type.getOnlyone(), type.getFlowName());
                    // Invoices (20) have their own list.
                    else if ("20".equals(type.getOnlyone())) FinanceListActivity.start(getContext(), type.getOnlyone(), type.getFlowName());
                    else FlowListActivity.launch(getContext(), type.getOnlyone(), type.getFlowName());
                });
            }

            @Override
            public int getItemCount() {
                return types.size();
            }
        });
        recyclerFlow.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerFlow.setAdapter(new FlowListAdapter(flows, null));
        // Only the search key reloads; returning false for other actions leaves them to the
        // default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(etSearch);
                reload();
                return true;
            }
            return false;
        });
        refresh.setOnRefreshListener(refreshLayout -> reload());
        refresh.setOnLoadMoreListener(refreshLayout -> getFlows());
        reload();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again when the user comes back from a type's list, replacing the 0 that the tab
        // click stored: holders of authority 13 get mode 1 here, and everyone else gets 0.
        SpManager.putInterger(SpManager.FLOW_SHOW_TYPE, AuthorityManager.hasAuth("13") ? 1 : 0);
    }

    /**
     * Delivered on the main thread, queued in posting order, so reload can touch the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void refreshData(RefreshFlowListEvent event) {
        reload();
    }

    void reload() {
        // Clearing and redrawing first empties the list at once and makes getFlows ask from start
        // 0.
        flows.clear();
        recyclerFlow.getAdapter().notifyDataSetChanged();
        getTypes();
        getFlows();
    }

    void getTypes() {
        CommonSubscribe.getFlowWork(BSubscribe.getMap(), new OnCallbackListener<FlowWorkBean>() {
            @Override
            public void onSuccess(FlowWorkBean bean) {
                types.clear();
                types.addAll(bean.getData());
                recyclerTitle.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFault(int code, String errorMsg) {
                IToast.show(errorMsg);
            }
        });
    }

    void getFlows() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("start", String.valueOf(flows.size()));
        map.put("pageSize", "10");
        // The trimmed search text is read anew for each page, so load-more uses whatever the box
        // holds now; an empty box sends an empty string.
        map.put("likeifStr", etSearch.getText().toString().trim());
        FlowSubscribe.workflowExamineList(map, new OnCallbackListener<FlowShBean>() {
            @Override
            public void onSuccess(FlowShBean bean) {
                refresh.finishRefresh();
                refresh.finishLoadMore();
                flows.addAll(bean.getList());
                recyclerFlow.getAdapter().notifyDataSetChanged();
                // A full page of 10 keeps load-more on; a shorter one, such as 7 rows, marks the
                // last page and turns it off until a later reply brings 10 again.
                refresh.setEnableLoadMore(bean.getList().size() == 10);
            }

            @Override
            public void onFault(int code, String errorMsg) {
                refresh.finishRefresh();
                refresh.finishLoadMore();
                // On failure the rows already loaded stay and the user sees the message.
                IToast.show(errorMsg);
            }
        });
    }
}
