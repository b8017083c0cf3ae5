package com.ixtelio.ui.workflow.sence;

import android.content.Context;
import android.content.Intent;

import com.ixtelio.ui.workflow.customer.CustomerFlowShowActivity;

/**
 * Detail screen of the on-site (现场) flow, code 1: the customer above the shared detail.
 */
public class SenceShowActivity extends CustomerFlowShowActivity {

    public static void launch(Context context, String defineId, String onlyone) {
        Intent starter = new Intent(context, SenceShowActivity.class);
        starter.putExtra("defineId", defineId);
        starter.putExtra("onlyone", onlyone);
        context.startActivity(starter);
    }
}
