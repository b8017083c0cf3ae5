package com.ixtelio.ui.workflow.paySuccess;

import android.content.Context;
import android.content.Intent;

import com.ixtelio.ui.workflow.customer.CustomerFlowAddActivity;

/**
 * Create screen of the 签单 flow, code 3: a flow tied to a customer, as the customer flow.
 */
public class SigningAddActivity extends CustomerFlowAddActivity {

    public static void launch(Context context, String onlyone, String diyId, String name) {
        Intent starter = new Intent(context, SigningAddActivity.class);
        starter.putExtra("onlyone", onlyone);
        starter.putExtra("diyId", diyId);
        starter.putExtra("name", name);
        context.startActivity(starter);
    }
}
