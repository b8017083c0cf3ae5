/*
 * Shows a paged, pull-to-refresh list of customers. initView wires the refresh layout and adapter
 * and loads the first page; pull-to-refresh, retry and an UpdateCustomerEvent all clear the list
 * and fetch again from offset zero. getCostomerList asks for ten rows starting at the current list
 * size and appends them, so customerDraftList is both the adapter's data and the paging cursor.
 * Load-more stops once the list size is not a multiple of ten. Each fetch first checks authority
 * "42"; without it the spinners are stopped and nothing is requested.
 */
package com.ixtelio.ui.home.customer;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixtelio.R;
import com.ixtelio.app.AuthorityManager;
import com.ixtelio.app.BaseFragment;
import com.ixtelio.bean.CustomerListBean;
import com.ixtelio.bean.event.UpdateCustomerEvent;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.CustomerSubscribe;
import com.ixtelio.ui.customer.CustomerInfoActivity;
import com.ixtelio.utils.IToast;
import com.ixtelio.view.NoticeViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 客户列表->客户
 */
public class CustomSubCostomFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, NoticeViewHolder.OnNoNetListener {
    @BindView(R.id.recycler_customer)
    RecyclerView recyclerCustomer;
    @BindView(R.id.refresh_customer)
    SmartRefreshLayout refreshCustomer;

    private CustomerAdapter adapter;
    /**
     * The adapter holds this same list object, so every change here must be followed by
     * notifyDataSetChanged; its size is also the next request's start offset.
     */
    private List<CustomerListBean.CustomerDraftList> customerDraftList = new ArrayList<>();
    NoticeViewHolder noticeholder;


    @Override
    protected void initView(View view) {

        // Paired with unregister in onDestroyView; EventBus rejects a second register of the same
        // subscriber, so the two must stay balanced per view.
        EventBus.getDefault().register(this);
        noticeholder = new NoticeViewHolder(view, this);
        refreshCustomer.setEnableLoadMore(true);
        refreshCustomer.setEnableRefresh(true);
        refreshCustomer.setOnRefreshListener(this);
        refreshCustomer.setOnLoadMoreListener(this);
        adapter = new CustomerAdapter(customerDraftList);
        recyclerCustomer.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerCustomer.setAdapter(adapter);
        adapter.setOnSelectC(position -> {
            // Skips the lookup while the list is empty, for example right after a refresh has
            // cleared it.
            if (customerDraftList.size() > 0) {
                CustomerInfoActivity.start(getContext(), customerDraftList.get(position).getCustomer_id());
            }
        });
        getCostomerList();
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so the refresh may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void authorityUpdata(UpdateCustomerEvent event) {
        onRefresh(null);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void getCostomerList() {
        if (!AuthorityManager.hasAuth("42")) {
            IToast.show(R.string.notice_noauth);
            // Both are finished because either a refresh or a load-more may be the one in
            // progress.
            refreshCustomer.finishLoadMore();
            refreshCustomer.finishRefresh();
            return;
        }
        HashMap map = BSubscribe.getMap();
        // Offset is the count already shown: after two full pages the list holds 20 rows and the
        // request sends start "20".
        map.put("start", customerDraftList.size() + "");
        map.put("pageSize", "10");
        CustomerSubscribe.getCostomerList(map, new OnCallbackListener<CustomerListBean>() {
            @Override
            public void onSuccess(CustomerListBean bean) {
                // Rows are appended, never replaced; onRefresh clears the list first when a reload
                // from zero is wanted.
                customerDraftList.addAll(bean.getList());
                adapter.notifyDataSetChanged();
                refreshCustomer.finishLoadMore();
                refreshCustomer.finishRefresh();
                // The holder gets state 2 when no rows exist at all, state 1 after a failure and
                // state 0 otherwise.
                if (customerDraftList.size() == 0) {
                    noticeholder.setState(2);
                } else {
                    noticeholder.setState(0);
                }
            }

            @Override
            public void onFault(int code, String message) {
                IToast.show(message);
                noticeholder.setState(1);
                refreshCustomer.finishLoadMore();
                refreshCustomer.finishRefresh();
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // A short page ends paging: 20 rows plus a page of 7 gives 27, and 27 % 10 = 7, so
        // load-more is disabled until the next refresh; an empty list gives 0 and still fetches.
        if (customerDraftList != null && customerDraftList.size() % 10 != 0) {
            IToast.show(getResources().getString(R.string.notice_nomore));
            refreshLayout.setEnableLoadMore(false);
            refreshCustomer.finishLoadMore();
        } else {
            getCostomerList();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing before the fetch resets the start offset to 0 and removes stale rows from the
        // adapter.
        customerDraftList.clear();
        adapter.notifyDataSetChanged();
        // Undoes the disable set by onLoadMore when an earlier short page ended paging.
        refreshCustomer.setEnableLoadMore(true);
        getCostomerList();
    }

    @Override
    public void tryAgain() {
        onRefresh(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_costomer_list;
    }
}
