package com.ixtelio.ui.workflow.paySuccess;

import android.content.Context;
import android.content.Intent;

import com.ixtelio.app.BaseActivity;

/**
 * Detail screen of the signing (签单) flow, code 3.
 */
public class SigningShowActivity extends BaseActivity {

    public static void launch(Context context, String defineId, String onlyone) {
        Intent starter = new Intent(context, SigningShowActivity.class);
        starter.putExtra("defineId", defineId);
        starter.putExtra("onlyone", onlyone);
        context.startActivity(starter);
    }
}
