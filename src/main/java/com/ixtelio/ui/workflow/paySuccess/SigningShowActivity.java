package com.ixtelio.ui.workflow.paySuccess;

import android.content.Context;
import android.content.Intent;

import com.ixtelio.ui.workflow.customer.CustomerFlowShowActivity;

/**
 * Detail screen of the signing (签单) flow, code 3: the customer above the shared detail.
 */
public class SigningShowActivity extends CustomerFlowShowActivity {

    public static void launch(Context context, String defineId, String onlyone) {
        Intent starter = new Intent(context, SigningShowActivity.class);
        starter.putExtra("defineId", defineId);
        starter.putExtra("onlyone", onlyone);
        context.startActivity(starter);
    }
}
