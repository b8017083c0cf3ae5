package com.ixtelio.ui.workflow.paySuccess;

import android.content.Context;
import android.content.Intent;

import com.ixtelio.app.BaseActivity;

/**
 * Create screen of the signing (签单) flow, code 3.
 */
public class SigningAddActivity extends BaseActivity {

    public static void launch(Context context, String onlyone, String diyId, String name) {
        Intent starter = new Intent(context, SigningAddActivity.class);
        starter.putExtra("onlyone", onlyone);
        starter.putExtra("diyId", diyId);
        starter.putExtra("name", name);
        context.startActivity(starter);
    }
}
