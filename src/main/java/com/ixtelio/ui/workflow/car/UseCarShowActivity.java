package com.ixtelio.ui.workflow.car;

import android.content.Context;
import android.content.Intent;

import com.ixtelio.app.BaseActivity;

/**
 * Detail screen of the car use (用车) flow, code 19.
 */
public class UseCarShowActivity extends BaseActivity {

    public static void launch(Context context, String defineId, String onlyone) {
        Intent starter = new Intent(context, UseCarShowActivity.class);
        starter.putExtra("defineId", defineId);
        starter.putExtra("onlyone", onlyone);
        context.startActivity(starter);
    }
}
