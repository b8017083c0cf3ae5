/*
 * Shows a paged, pull-to-refresh list of customers with pending reminders. initView wires the
 * refresh layout and adapter and loads the first page; pull-to-refresh, retry and an
 * UpdateCustomerEvent all clear the list and fetch again from offset zero. getCostomerList
 * requests ten rows starting at the current list size, appends them, and on each success posts the
 * server's count in a CustomerMessageEvent for other subscribers. Load-more stops once the list
 * size is not a multiple of ten. Each fetch first checks authority "42"; without it the spinners
 * are stopped and nothing is requested.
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
import com.ixtelio.bean.event.CustomerMessageEvent;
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
 * 客户列表->通知
 *
 */
public class CustomSubNoticeFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, NoticeViewHolder.OnNoNetListener {

    @BindView(R.id.recycler_customer)
    RecyclerView recyclerCustomer;
    @BindView(R.id.refresh_customer)
    SmartRefreshLayout refreshCustomer;
    private CustomerAdapter adapter;
    /**
     * The adapter holds this same list object, so every change must be followed by
     * notifyDataSetChanged; its size doubles as the next start offset.
     */
    private List<CustomerListBean.CustomerDraftList> customerDraftList = new ArrayList<>();
    NoticeViewHolder noticeholder;

    @Override
    protected void initView(View view) {

        // Paired with unregister in onDestroyView; EventBus rejects registering the same
        // subscriber twice.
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
            // Skips the lookup while the list is empty, such as right after a refresh cleared it.
            if (customerDraftList.size() > 0) {
                CustomerInfoActivity.start(getContext(), customerDraftList.get(position).getCustomer_id());
            }
        });
        getCostomerList();
    }

    /**
     * MAIN_ORDERED delivers on the main thread, so the refresh can update views directly.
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
            // Both spinners are finished since either gesture may have started this call.
            refreshCustomer.finishLoadMore();
            refreshCustomer.finishRefresh();
            return;
        }
        HashMap map = BSubscribe.getMap();
        // This endpoint takes the page size under "limit"; start is the rows already shown, e.g.
        // "10" after one full page.
        map.put("start", customerDraftList.size() + "");
        map.put("limit", "10");
        CustomerSubscribe.getUndoRemindCustomers(map, new OnCallbackListener<CustomerListBean>() {
            @Override
            public void onSuccess(CustomerListBean bean) {
                // Posted on every successful page, including load-more pages, with the count the
                // response reports rather than the list size.
                EventBus.getDefault().post(new CustomerMessageEvent(bean.getCount()));
                // Appends; onRefresh clears the list first when a reload from zero is needed.
                customerDraftList.addAll(bean.getData());
                adapter.notifyDataSetChanged();
                refreshCustomer.finishLoadMore();
                refreshCustomer.finishRefresh();
                // State 2 for no rows at all, state 1 after a failure, state 0 otherwise.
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
        // With 10 + 4 = 14 rows, 14 % 10 = 4, so paging is switched off until the next refresh; an
        // empty list gives 0 and still fetches.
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
        // Clearing first makes the next request start at 0 and drops stale rows.
        customerDraftList.clear();
        adapter.notifyDataSetChanged();
        // Re-enables load-more that onLoadMore may have turned off after a short page.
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
