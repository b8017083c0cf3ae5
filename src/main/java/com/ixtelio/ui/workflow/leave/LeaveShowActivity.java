package com.ixtelio.ui.workflow.leave;

import android.content.Context;
import android.content.Intent;

import com.ixtelio.app.BaseActivity;

/**
 * Detail screen of the leave (请假) flow, code 14.
 */
public class LeaveShowActivity extends BaseActivity {

    public static void launch(Context context, String defineId, String onlyone) {
        Intent starter = new Intent(context, LeaveShowActivity.class);
        starter.putExtra("defineId", defineId);
        starter.putExtra("onlyone", onlyone);
        context.startActivity(starter);
    }
}
