package com.ixtelio.ui.workflow.buka;

import android.content.Context;
import android.content.Intent;

import com.ixtelio.app.BaseActivity;

/**
 * Detail screen of the make-up punch (补卡) flow, code 16.
 */
public class BukaFlowShowActivity extends BaseActivity {

    public static void launch(Context context, String defineId, String onlyone) {
        Intent starter = new Intent(context, BukaFlowShowActivity.class);
        starter.putExtra("defineId", defineId);
        starter.putExtra("onlyone", onlyone);
        context.startActivity(starter);
    }
}
