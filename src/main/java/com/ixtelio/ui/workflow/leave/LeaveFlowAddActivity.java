package com.ixtelio.ui.workflow.leave;

import android.content.Context;
import android.content.Intent;

import com.ixtelio.app.BaseActivity;

/**
 * Create screen of the leave (请假) flow, code 14.
 */
public class LeaveFlowAddActivity extends BaseActivity {

    public static void launch(Context context, String onlyone) {
        Intent starter = new Intent(context, LeaveFlowAddActivity.class);
        starter.putExtra("onlyone", onlyone);
        context.startActivity(starter);
    }
}
