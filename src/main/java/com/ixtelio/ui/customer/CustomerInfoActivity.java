package com.ixtelio.ui.customer;

import android.content.Context;
import android.content.Intent;

import com.ixtelio.app.BaseActivity;

public class CustomerInfoActivity extends BaseActivity {

    public static void start(Context context, String customerId) {
        Intent starter = new Intent(context, CustomerInfoActivity.class);
        starter.putExtra("customerId", customerId);
        context.startActivity(starter);
    }
}
