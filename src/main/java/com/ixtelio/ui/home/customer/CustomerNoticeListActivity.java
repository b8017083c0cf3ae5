/*
 * Shows a paged list of customers needing service reminders and opens a customer's detail page on
 * tap. onCreate wires the refresh layout and adapter, then getCostomerList loads the first page.
 * onLoadMore fetches later pages, while onRefresh, tryAgain and the UpdateCustomerEvent handler
 * all clear the list and reload from the start. The shared customerDraftList is both the adapter's
 * data and the paging offset.
 */
package com.ixtelio.ui.home.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtelio.R;
import com.ixtelio.app.AuthorityManager;
import com.ixtelio.app.BaseActivity;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 服务提醒客户列表页面
 **/
public class CustomerNoticeListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, NoticeViewHolder.OnNoNetListener {

    /**
     * getCostomerList sets it to 2 when a load leaves the list empty, to 1 on a failed request and
     * to 0 otherwise; it gets this activity as its OnNoNetListener, whose tryAgain reloads.
     */
    NoticeViewHolder noticeholder;
    @BindView(R.id.recycler_customer)
    RecyclerView recyclerCustomer;
    @BindView(R.id.refresh_customer)
    SmartRefreshLayout refreshCustomer;

    public static void start(Context context) {
        Intent intent = new Intent(context, CustomerNoticeListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private CustomerAdapter adapter;
    /**
     * Shared by reference with the adapter, so it is changed in place and never replaced; its size
     * is the offset sent as start.
     */
    private List<CustomerListBean.CustomerDraftList> customerDraftList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("服务提醒", R.layout.f_costomer_list);
        ButterKnife.bind(this);
        noticeholder = new NoticeViewHolder( this,this);

        refreshCustomer.setEnableLoadMore(true);
        refreshCustomer.setEnableRefresh(true);
        refreshCustomer.setOnRefreshListener(this);
        refreshCustomer.setOnLoadMoreListener(this);

        adapter = new CustomerAdapter(customerDraftList);
        recyclerCustomer.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerCustomer.setAdapter(adapter);
        // The guard skips the lookup while the list is empty, for example right after onRefresh
        // has cleared it.
        adapter.setOnSelectC(position -> {
            if (customerDraftList.size() > 0)
                CustomerInfoActivity.start(getContext(), customerDraftList.get(position).getCustomer_id());
        });
        getCostomerList();
    }

    /**
     * Reloads from the first page on the main thread; passing null works because onRefresh uses
     * the bound refreshCustomer, not its argument.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void authorityUpdata(UpdateCustomerEvent event) {
        onRefresh(null);
    }

    /**
     * 获取客户列表
     */
    private void getCostomerList() {
        // Without the permission nothing is requested, but both spinners are finished so the
        // gesture does not hang.
        if (!AuthorityManager.hasAuth("42")) {
            IToast.show(R.string.notice_noauth);
            refreshCustomer.finishLoadMore();
            refreshCustomer.finishRefresh();
            return;
        }
        HashMap map = BSubscribe.getMap();
        // With 20 rows loaded, the next request starts at 20 and asks for 10 more.
        map.put("start", customerDraftList.size() + "");
        map.put("limit", "10");
        CustomerSubscribe.getUndoRemindCustomers(map, new OnCallbackListener<CustomerListBean>() {
            @Override
            public void onSuccess(CustomerListBean customerListBean) {
                // Results are appended, so onRefresh must clear the list first; both finish calls
                // are made because this method serves refresh and load-more alike.
                customerDraftList.addAll(customerListBean.getData());
                adapter.notifyDataSetChanged();
                refreshCustomer.finishLoadMore();
                refreshCustomer.finishRefresh();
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
        // A short last page means the end was reached: with 23 rows, 23 % 10 = 3, so load-more is
        // switched off; with 20 rows another page is requested.
        if (customerDraftList != null && customerDraftList.size() % 10 != 0) {
            IToast.show(getResources().getString(R.string.notice_nomore));
            refreshLayout.setEnableLoadMore(false);
            refreshCustomer.finishLoadMore();
            return;
        }
        getCostomerList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing resets the offset to 0, and re-enabling load-more undoes the switch-off made by
        // onLoadMore.
        customerDraftList.clear();
        adapter.notifyDataSetChanged();
        refreshCustomer.setEnableLoadMore(true);
        getCostomerList();
    }

    @Override
    public void tryAgain() {
        onRefresh(null);
    }
}
