/*
 * Adds a product pick row to the customer flow form. Each time a customer pick comes back (request
 * 200, result 201), the products linked to that customer through flows are requested and fed into
 * the row through products. uploadBefore needs the base checks and then typedChecks, and submit
 * saves the flow under the chosen customerId.
 */
package com.ixtelio.ui.workflow.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixtelio.net.Subscribe.FlowSubscribe;
import com.ixtelio.ui.workflow.customer.CustomerFlowAddActivity;

/**
 * Create screen of the return / repair flow, code 18: the customer and one of the products it
 * got through flows.
 */
public class BackFixAddActivity extends CustomerFlowAddActivity {

    public static void launch(Context context, String onlyone, String diyId, String name) {
        Intent starter = new Intent(context, BackFixAddActivity.class);
        starter.putExtra("onlyone", onlyone);
        starter.putExtra("diyId", diyId);
        starter.putExtra("name", name);
        context.startActivity(starter);
    }

    /**
     * Kept so that every later customer pick can refill the same row.
     */
    TextView product;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs first, so the product row comes after the rows the customer form
        // builds.
        super.onCreate(savedInstanceState);
        product = pickRow("产品", "product");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the customer pick result triggers the request; super runs first, so customerId
        // reflects the new pick before the request reads it.
        if (resultCode == 201 && requestCode == 200) {
            FlowSubscribe.getProductChangeLogWithWorkFlowListByCustomerId(customerId, products(product));
        }
    }

    @Override
    protected boolean uploadBefore() {
        // The && short-circuits: typedChecks runs only when the customer checks pass.
        return super.uploadBefore() && typedChecks();
    }

    @Override
    protected void submit() {
        saveFlow(customerId);
    }
}
