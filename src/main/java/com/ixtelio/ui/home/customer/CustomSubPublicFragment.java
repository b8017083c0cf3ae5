/*
 * Shows a paged, pull-to-refresh list of public customers, plus an entry to the rule settings
 * screen that is shown only with authority "46". initView wires the refresh layout and adapter,
 * sets up that entry and loads the first page; pull-to-refresh, retry and an UpdateCustomerEvent
 * all clear the list and fetch from offset zero. getCostomerList asks for ten rows starting at the
 * current list size and appends them, so customerDraftList is both adapter data and paging cursor.
 * Load-more stops once the size is not a multiple of ten. Every fetch first checks authority "42"
 * and, without it, only stops the spinners.
 */
package com.ixtelio.ui.home.customer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.ixtelio.ui.customer.SetSeaRuleActivity;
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
 * 客户列表->公共客户
 */
public class CustomSubPublicFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, NoticeViewHolder.OnNoNetListener {
    @BindView(R.id.recycler_customer)
    RecyclerView recyclerCustomer;
    @BindView(R.id.refresh_customer)
    SmartRefreshLayout refreshCustomer;
    @BindView(R.id.tv_customer_public)
    TextView tvCustomerPublic;
    @BindView(R.id.ll_customer_public)
    LinearLayout llCustomerPublic;

    private CustomerAdapter adapter;
    /**
     * Shared by reference with the adapter, so each change needs notifyDataSetChanged; its size is
     * the next start offset.
     */
    private List<CustomerListBean.CustomerDraftList> customerDraftList = new ArrayList<>();
    NoticeViewHolder noticeholder;

    @Override
    protected void initView(View view) {
        // Paired with unregister in onDestroyView; EventBus rejects a second register of the same
        // subscriber.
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
            // Skips the lookup while the list is empty, for example right after a refresh cleared
            // it.
            if (customerDraftList.size() > 0) {
                CustomerInfoActivity.start(getContext(), customerDraftList.get(position).getCustomer_id());
            }
        });
        // Checked once here, so the entry's visibility does not change until the view is created
        // again, even when an UpdateCustomerEvent triggers a refresh.
        if (AuthorityManager.hasAuth("46")) {
            llCustomerPublic.setVisibility(View.VISIBLE);
            tvCustomerPublic.setOnClickListener(v -> {
                SetSeaRuleActivity.start(getContext());
            });
        } else {
            llCustomerPublic.setVisibility(View.GONE);
        }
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
            // Both spinners are finished because either gesture may have started this call.
            refreshCustomer.finishLoadMore();
            refreshCustomer.finishRefresh();
            return;
        }
        HashMap map = BSubscribe.getMap();
        // Start is the count already shown: after three full pages it sends "30".
        map.put("start", customerDraftList.size() + "");
        map.put("pageSize", "10");
        CustomerSubscribe.getPublicCustomerList(map, new OnCallbackListener<CustomerListBean>() {
            @Override
            public void onSuccess(CustomerListBean bean) {
                // Rows are appended; onRefresh clears the list first when a full reload is wanted.
                customerDraftList.addAll(bean.getPublicCustomerList());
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
        // 30 rows plus a page of 3 gives 33, and 33 % 10 = 3, so load-more is disabled until the
        // next refresh; 0 rows gives 0 and still fetches.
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
        // Clearing first resets the start offset to 0 and removes stale rows.
        customerDraftList.clear();
        adapter.notifyDataSetChanged();
        // Re-enables load-more that a short page may have disabled in onLoadMore.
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
