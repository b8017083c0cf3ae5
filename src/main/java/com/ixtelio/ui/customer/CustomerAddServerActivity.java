/*
 * Sends a new service record for the customer in the "customerId" extra, using the text from the
 * content box. A loading indicator covers the request. On success it posts an
 * AddCustomerServerEvent so other screens can refresh, then closes. On failure it shows the error
 * and stays open, so the user can try again.
 */
package com.ixtelio.ui.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.BaseResponse;
import com.ixtelio.bean.event.AddCustomerServerEvent;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.CustomerSubscribe;
import com.ixtelio.utils.IToast;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * Writes a service record for a customer.
 */
public class CustomerAddServerActivity extends BaseActivity {

    public static void start(Context context, String customerId) {
        Intent intent = new Intent(context, CustomerAddServerActivity.class);
        intent.putExtra("customerId", customerId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("新增服务记录", R.layout.a_customer_addserver);
        EditText etContent = findViewById(R.id.et_addserver_content);
        findViewById(R.id.tv_addserver_submit).setOnClickListener(v -> {
            HashMap<String, String> map = BSubscribe.getMap();
            // The customer id is read from the intent on every submit; a missing extra is sent as
            // null.
            map.put("customer_id", getIntent().getStringExtra("customerId"));
            // The text is sent as typed; an empty box is not blocked here.
            map.put("recept_describe", etContent.getText().toString());
            // Each of the two callbacks calls hideLoading(), so the indicator never stays up.
            showLoading();
            CustomerSubscribe.addByCustomerId(map, new OnCallbackListener<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    hideLoading();
                    EventBus.getDefault().post(new AddCustomerServerEvent());
                    finish();
                }

                @Override
                public void onFault(int code, String errorMsg) {
                    hideLoading();
                    IToast.show(errorMsg);
                }
            });
        });
    }
}
