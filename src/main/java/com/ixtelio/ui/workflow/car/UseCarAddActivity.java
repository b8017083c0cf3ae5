package com.ixtelio.ui.workflow.car;

import android.content.Context;
import android.content.Intent;

import com.ixtelio.app.BaseActivity;

/**
 * Create screen of the car use (用车) flow, code 19.
 */
public class UseCarAddActivity extends BaseActivity {

    public static void start(Context context, String onlyone) {
        Intent starter = new Intent(context, UseCarAddActivity.class);
        starter.putExtra("onlyone", onlyone);
        context.startActivity(starter);
    }
}
