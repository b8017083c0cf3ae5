/*
 * Detail screen for a return or repair flow: CustomerFlowShowActivity's showView renders the
 * customer part, then the product name of the received WorkflowDefineBean is added as one more
 * labelled field.
 */
package com.ixtelio.ui.workflow.product;

import android.content.Context;
import android.content.Intent;

import com.ixtelio.bean.WorkflowDefineBean;
import com.ixtelio.ui.workflow.customer.CustomerFlowShowActivity;

/**
 * Detail screen of the return / repair flow, code 18.
 */
public class BackFixShowActivity extends CustomerFlowShowActivity {

    public static void launch(Context context, String defineId, String onlyone) {
        Intent starter = new Intent(context, BackFixShowActivity.class);
        starter.putExtra("defineId", defineId);
        starter.putExtra("onlyone", onlyone);
        context.startActivity(starter);
    }

    @Override
    public void showView(WorkflowDefineBean flowBean) {
        // The base call comes first, so the product field follows the customer fields.
        super.showView(flowBean);
        WorkflowDefineBean.WorkFlow flow = flowBean.getBean();
        showFields("产品", flow.getProductName());
    }
}
