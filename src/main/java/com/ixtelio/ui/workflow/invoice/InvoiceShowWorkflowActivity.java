package com.ixtelio.ui.workflow.invoice;

import android.content.Context;
import android.content.Intent;

import com.ixtelio.app.BaseActivity;

/**
 * Detail screen of the invoice (开票) flow, code 20.
 */
public class InvoiceShowWorkflowActivity extends BaseActivity {

    public static void start(Context context, String defineId, String onlyone) {
        Intent starter = new Intent(context, InvoiceShowWorkflowActivity.class);
        starter.putExtra("defineId", defineId);
        starter.putExtra("onlyone", onlyone);
        context.startActivity(starter);
    }
}
