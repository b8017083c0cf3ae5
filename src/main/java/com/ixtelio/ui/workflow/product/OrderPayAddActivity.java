package com.ixtelio.ui.workflow.product;

import android.content.Context;
import android.content.Intent;

import com.ixtelio.app.BaseActivity;

/**
 * Create screen of the order payment flow, code 7.
 */
public class OrderPayAddActivity extends BaseActivity {

    public static void launch(Context context, String onlyone) {
        Intent starter = new Intent(context, OrderPayAddActivity.class);
        starter.putExtra("onlyone", onlyone);
        context.startActivity(starter);
    }
}
