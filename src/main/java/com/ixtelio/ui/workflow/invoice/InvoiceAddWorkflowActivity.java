/*
 * Builds the invoice create form on the shared add base: two pick rows filled by FinanceSubscribe
 * list requests through choices, plus an amount input. Checks go through typedChecks, and
 * submission saves with an empty argument.
 */
package com.ixtelio.ui.workflow.invoice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixtelio.R;
import com.ixtelio.net.Subscribe.FinanceSubscribe;
import com.ixtelio.ui.workflow.base.WorkFlowAddActivity;

/**
 * Create screen of the invoice (开票) flow, code 20: the invoice company, the payment method and the amount.
 */
public class InvoiceAddWorkflowActivity extends WorkFlowAddActivity {

    /**
     * A new flow has no define id, so only the type key is passed.
     */
    public static void launch(Context context, String onlyone) {
        Intent starter = new Intent(context, InvoiceAddWorkflowActivity.class);
        starter.putExtra("onlyone", onlyone);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, so the base finds its views in this layout.
        setContentWithTitle("新增", R.layout.a_shenpiflow_add);
        super.onCreate(savedInstanceState);
        // Each pick row is created before its request starts, and choices fills it when the list
        // arrives. These requests take no parameter map.
        FinanceSubscribe.invoiceCompanyDataList(choices(pickRow("开票公司", "invoiceCompany")));
        FinanceSubscribe.paymentMethodDataList(choices(pickRow("付款方式", "paymentMethod")));
        inputRow("金额", "amount");
    }

    @Override
    protected boolean uploadBefore() {
        return typedChecks();
    }

    @Override
    protected void submit() {
        saveFlow("");
    }
}
