/*
 * Detail screen for an invoice flow instance: start puts defineId and onlyone into the Intent for
 * the WorkFLowShowActivity base, and showView takes the inner WorkFlow of the WorkflowDefineBean
 * it receives and shows its invoice company name, payment method name and amount as labelled
 * fields.
 */
package com.ixtelio.ui.workflow.invoice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixtelio.R;
import com.ixtelio.bean.WorkflowDefineBean;
import com.ixtelio.ui.workflow.base.WorkFLowShowActivity;

/**
 * Detail screen of the invoice (开票) flow, code 20.
 */
public class InvoiceShowWorkflowActivity extends WorkFLowShowActivity {

    public static void start(Context context, String defineId, String onlyone) {
        Intent starter = new Intent(context, InvoiceShowWorkflowActivity.class);
        starter.putExtra("defineId", defineId);
        starter.putExtra("onlyone", onlyone);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title and layout are set before super.onCreate, so the base class's onCreate runs
        // with this layout already in place.
        setContentWithTitle("详情", R.layout.a_shenpiflow_show);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showView(WorkflowDefineBean flowBean) {
        WorkflowDefineBean.WorkFlow flow = flowBean.getBean();
        // Arguments alternate label and value, three pairs here.
        showFields("开票公司", flow.getInvoiceCompanyName(), "付款方式", flow.getPaymentMethodName(), "金额", flow.getAmount());
    }
}
