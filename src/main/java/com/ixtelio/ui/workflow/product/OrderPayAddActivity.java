/*
 * Payment form on WorkFlowAddActivity: after the base onCreate it adds a payment method pick row
 * filled from the same paymentMethodDataList request the invoice settings screen uses, and an
 * amount input. uploadBefore depends only on typedChecks, and submit saves with an empty customer
 * argument.
 */
package com.ixtelio.ui.workflow.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixtelio.R;
import com.ixtelio.net.Subscribe.FinanceSubscribe;
import com.ixtelio.ui.workflow.base.WorkFlowAddActivity;

/**
 * Create screen of the order payment flow, code 7: the payment method and the amount.
 */
public class OrderPayAddActivity extends WorkFlowAddActivity {

    public static void launch(Context context, String onlyone) {
        Intent starter = new Intent(context, OrderPayAddActivity.class);
        starter.putExtra("onlyone", onlyone);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentWithTitle("新增", R.layout.a_shenpiflow_add);
        super.onCreate(savedInstanceState);
        // The row is handed to choices, so the list's answer fills that row.
        FinanceSubscribe.paymentMethodDataList(choices(pickRow("付款方式", "paymentMethod")));
        inputRow("金额", "amount");
    }

    @Override
    protected boolean uploadBefore() {
        return typedChecks();
    }

    @Override
    protected void submit() {
        // Empty string because this flow has no customer.
        saveFlow("");
    }
}
