/*
 * Shows a customer workflow's details on the base show screen. It adds a customer line that opens
 * the customer's profile only when the workflow allows viewing it.
 */
package com.ixtelio.ui.workflow.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtelio.R;
import com.ixtelio.bean.WorkflowDefineBean;
import com.ixtelio.ui.customer.CustomerInfoActivity;
import com.ixtelio.ui.workflow.base.WorkFLowShowActivity;

public class CustomerFlowShowActivity extends WorkFLowShowActivity {

    /**
     * defineId and onlyone travel as extras under these exact keys.
     */
    public static void launch(Context context, String defineId,String onlyone) {
        Intent intent = new Intent(context, CustomerFlowShowActivity.class);
        intent.putExtra("defineId", defineId);
        intent.putExtra("onlyone",onlyone);
        context.startActivity(intent);
    }


    @BindView(R.id.tv_scence_custome_info)
    TextView tvScenceCustomeInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentWithTitle("详情", R.layout.a_customerflow_show);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showView(WorkflowDefineBean flowBean) {
        WorkflowDefineBean.WorkFlow workFlow = flowBean.getBean();
        tvScenceCustomeInfo.setText(workFlow.getCustomerInfo());

        tvScenceCustomeInfo.setOnClickListener(v -> {
            if (workFlow.getIsSeeCustomer().equals("Y")) {
                CustomerInfoActivity.start(getContext(), workFlow.getCustomerId());
            }
        });
    }

}
