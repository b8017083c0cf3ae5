/*
 * Lists the renewal fees; a tap on one places an Alipay order and closes the screen. The click
 * listener is set only after the fee list has arrived, so taps before then do nothing. A
 * successful order posts PayStatsEvent carrying true and out_trade_no on the default EventBus.
 */
package com.ixtelio.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.EasyBean;
import com.ixtelio.bean.PayPriceBean;
import com.ixtelio.bean.event.PayStatsEvent;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.AccountSubscribe;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.utils.IToast;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Renew the merchant: pick a fee and place the Alipay order. The order number goes out in a
 * PayStatsEvent; whoever waits for the renewal confirms the payment with the server.
 */
public class PayActivity extends BaseActivity {
    ListView listView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PayActivity.class));
    }

    /**
     * Renewal asked for by the user-count cap.
     */
    public static void start2(Context context) {
        start(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("商户续费", R.layout.a_pay);
        listView = findViewById(R.id.list_pay);
        AccountSubscribe.getPaymentsFee(BSubscribe.getMap(), new OnCallbackListener<PayPriceBean>() {
            @Override
            public void onSuccess(PayPriceBean responses) {
                List<String> names = new ArrayList<>();
                for (PayPriceBean.DataBean fee : responses.getData()) {
                    names.add(fee.getFee_name() + "  ￥" + fee.getPrice());
                }
                listView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_dialog_select, names));
                // The lambda reads responses.getData() again, so position picks the same fee whose
                // label sits at that index in names.
                listView.setOnItemClickListener((parent, view, position, id) -> pay(responses.getData().get(position)));
            }

            @Override
            public void onFault(int code, String errorMsg) {
                IToast.show(errorMsg);
            }
        });
    }

    void pay(PayPriceBean.DataBean fee) {
        // hideLoading is called in both onSuccess and onFault, so the indicator is cleared however
        // the request ends.
        showLoading();
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("fee_id", fee.getFee_id());
        AccountSubscribe.payindexAli(map, new OnCallbackListener<EasyBean>() {
            @Override
            public void onSuccess(EasyBean responses) {
                hideLoading();
                EventBus.getDefault().post(new PayStatsEvent(true, responses.getOut_trade_no()));
                // The event is posted before finish, so whoever waits on the previous screen has
                // the order number by the time it comes back.
                finish();
            }

            @Override
            public void onFault(int code, String errorMsg) {
                hideLoading();
                IToast.show(errorMsg);
            }
        });
    }
}
