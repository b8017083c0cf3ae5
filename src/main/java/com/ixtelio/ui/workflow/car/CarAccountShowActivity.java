package com.ixtelio.ui.workflow.car;

import android.content.Context;
import android.content.Intent;

import com.ixtelio.app.BaseActivity;

/**
 * Detail screen of the car expense flow, code 17.
 */
public class CarAccountShowActivity extends BaseActivity {

    public static void launch(Context context, String defineId, String onlyone) {
        Intent starter = new Intent(context, CarAccountShowActivity.class);
        starter.putExtra("defineId", defineId);
        starter.putExtra("onlyone", onlyone);
        context.startActivity(starter);
    }
}
