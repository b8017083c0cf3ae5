/*
 * Detail screen for a goods order flow: CustomerFlowShowActivity's showView renders the customer
 * part, then the programme name, product name and number of the received WorkflowDefineBean are
 * added as labelled fields after it.
 */
package com.ixtelio.ui.workflow.programmeproduct;

import android.content.Context;
import android.content.Intent;

import com.ixtelio.bean.WorkflowDefineBean;
import com.ixtelio.ui.workflow.customer.CustomerFlowShowActivity;

/**
 * Detail screen of the goods order (订货) flow, code 6.
 */
public class OrderGoodsShowActivity extends CustomerFlowShowActivity {

    public static void launch(Context context, String defineId, String onlyone) {
        Intent starter = new Intent(context, OrderGoodsShowActivity.class);
        starter.putExtra("defineId", defineId);
        starter.putExtra("onlyone", onlyone);
        context.startActivity(starter);
    }

    @Override
    public void showView(WorkflowDefineBean flowBean) {
        // Base first, so these three fields follow the customer fields.
        super.showView(flowBean);
        WorkflowDefineBean.WorkFlow flow = flowBean.getBean();
        showFields("方案", flow.getProgrammeName(), "产品", flow.getProductName(), "数量", flow.getNum());
    }
}
