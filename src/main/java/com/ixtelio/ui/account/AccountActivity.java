/*
 * Shows the merchant account summary and its order history. onCreate only sets up the title bar
 * with a renew action. onResume sends two independent requests, and their replies fill the views
 * in whatever order they arrive. Orders are turned into plain string maps and bound with a
 * SimpleAdapter, so each map key must match an entry in the adapter's from array.
 */
package com.ixtelio.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.AccountBean;
import com.ixtelio.bean.PayOrderListBean;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.AccountSubscribe;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.utils.IToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The merchant's account: its term, its users, and its renewal orders; renew from the title bar.
 */
public class AccountActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, AccountActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("商户账户", R.layout.a_account);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("续费");
        tvTitleRight.setOnClickListener(v -> PayActivity.start(getContext()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than onCreate means that coming back from PayActivity
        // reloads the term, user count and balance.
        AccountSubscribe.getBusinessInfo(BSubscribe.getMap(), new OnCallbackListener<AccountBean>() {
            @Override
            public void onSuccess(AccountBean bean) {
                ((TextView) findViewById(R.id.tv_account_name)).setText(bean.getBusiness_name());
                ((TextView) findViewById(R.id.tv_account_expire)).setText("到期时间：" + bean.getExpire_date());
                ((TextView) findViewById(R.id.tv_account_users)).setText("用户数：" + bean.getUser_count() + "/" + bean.getUser_max_number());
                ((TextView) findViewById(R.id.tv_account_balance)).setText("余额：" + bean.getBalance());
            }

            @Override
            public void onFault(int code, String errorMsg) {
                IToast.show(errorMsg);
            }
        });
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("start", "0");
        // Only one request is made, with start 0 and 50 rows, so the list shows at most the first
        // 50 orders.
        map.put("pageSize", "50");
        AccountSubscribe.queryOrder(map, new OnCallbackListener<PayOrderListBean>() {
            @Override
            public void onSuccess(PayOrderListBean bean) {
                List<Map<String, String>> rows = new ArrayList<>();
                // Each order becomes one row map. The keys name, amount, date and state line up by
                // position with the four TextView ids passed to the adapter below.
                for (PayOrderListBean.ListBean order : bean.getList()) {
                    Map<String, String> row = new HashMap<>();
                    row.put("name", order.getFee_name());
                    row.put("amount", "￥" + order.getTotal_amount());
                    row.put("date", order.getCreatetime());
                    row.put("state", order.getState());
                    rows.add(row);
                }
                ((ListView) findViewById(R.id.list_account_order)).setAdapter(new SimpleAdapter(getContext(), rows, R.layout.item_account_order,
                        new String[]{"name", "amount", "date", "state"},
                        new int[]{R.id.tv_order_name, R.id.tv_order_amount, R.id.tv_order_date, R.id.tv_order_state}));
            }

            @Override
            public void onFault(int code, String errorMsg) {
            }
        });
    }
}
