/*
 * Detail screen for a programme change flow: CustomerFlowShowActivity's showView renders the
 * customer part, then the programme name of the received WorkflowDefineBean is added as a labelled
 * field after it.
 */
package com.ixtelio.ui.workflow.programme;

import android.content.Context;
import android.content.Intent;

import com.ixtelio.bean.WorkflowDefineBean;
import com.ixtelio.ui.workflow.customer.CustomerFlowShowActivity;

/**
 * Detail screen of the programme change flow, code 13.
 */
public class ProchangeShowActivity extends CustomerFlowShowActivity {

    public static void launch(Context context, String defineId, String onlyone) {
        Intent starter = new Intent(context, ProchangeShowActivity.class);
        starter.putExtra("defineId", defineId);
        starter.putExtra("onlyone", onlyone);
        context.startActivity(starter);
    }

    @Override
    public void showView(WorkflowDefineBean flowBean) {
        // Base first, so the programme field follows the customer fields.
        super.showView(flowBean);
        WorkflowDefineBean.WorkFlow flow = flowBean.getBean();
        showFields("方案", flow.getProgrammeName());
    }
}
