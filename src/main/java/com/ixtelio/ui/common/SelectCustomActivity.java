/*
 * Lists customers for picking, ten at a time, with pull-to-refresh and load-more. getData() asks
 * for the next page using the count already loaded as the offset, and appends the reply to the
 * list the CustomerAdapter shows. Choosing a customer sets result code 201 with that customer in
 * the "c" extra and closes the screen.
 */
package com.ixtelio.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.CustomerListBean;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.CustomerSubscribe;
import com.ixtelio.ui.home.customer.CustomerAdapter;
import com.ixtelio.view.NoticeViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Picks a customer; answers result code 201 with the CustomerDraftList in extra "c".
 */
public class SelectCustomActivity extends BaseActivity {
    /**
     * This list is shared with the CustomerAdapter, so changes only show after a notify call.
     */
    final List<CustomerListBean.CustomerDraftList> customers = new ArrayList<>();
    CustomerAdapter adapter;
    SmartRefreshLayout refresh;
    NoticeViewHolder noticeHolder;

    public static void launchForSelect(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SelectCustomActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("选择客户", R.layout.a_common_refresh_recycler);
        // The retry action loads the next page after whatever is already in the list.
        noticeHolder = new NoticeViewHolder(this, this::getData);
        RecyclerView recycler = findViewById(R.id.recycler_common);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CustomerAdapter(customers);
        adapter.setOnSelectC(position -> {
            // The position comes from the adapter and indexes this same list.
            setResult(201, new Intent().putExtra("c", customers.get(position)));
            finish();
        });
        recycler.setAdapter(adapter);
        refresh = findViewById(R.id.refresh_common);
        refresh.setOnRefreshListener(refreshLayout -> {
            // The list is cleared first so the offset starts back at 0.
            customers.clear();
            getData();
        });
        refresh.setOnLoadMoreListener(refreshLayout -> getData());
        getData();
    }

    void getData() {
        HashMap<String, String> map = BSubscribe.getMap();
        // For example, with 30 customers loaded, the request asks for start=30, pageSize=10.
        map.put("start", String.valueOf(customers.size()));
        map.put("pageSize", "10");
        CustomerSubscribe.selCustomerList(map, new OnCallbackListener<CustomerListBean>() {
            @Override
            public void onSuccess(CustomerListBean bean) {
                refresh.finishRefresh();
                refresh.finishLoadMore();
                customers.addAll(bean.getList());
                adapter.notifyDataSetChanged();
                // Sets state 2 when the list is still empty after the reply, and 0 otherwise. A
                // failure sets state 1 and keeps the rows already loaded.
                noticeHolder.setState(customers.isEmpty() ? 2 : 0);
            }

            @Override
            public void onFault(int code, String errorMsg) {
                refresh.finishRefresh();
                refresh.finishLoadMore();
                noticeHolder.setState(1);
            }
        });
    }
}
