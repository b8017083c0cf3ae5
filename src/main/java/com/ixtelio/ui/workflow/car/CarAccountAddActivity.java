package com.ixtelio.ui.workflow.car;

import android.content.Context;
import android.content.Intent;

import com.ixtelio.app.BaseActivity;

/**
 * Create screen of the car expense flow, code 17.
 */
public class CarAccountAddActivity extends BaseActivity {

    public static void start(Context context, String onlyone) {
        Intent starter = new Intent(context, CarAccountAddActivity.class);
        starter.putExtra("onlyone", onlyone);
        context.startActivity(starter);
    }
}
