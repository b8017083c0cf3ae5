/*
 * Detail of the car expense flow: the shared base loads and draws the flow, and showView adds
 * three label/value lines through showFields.
 */
package com.ixtelio.ui.workflow.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixtelio.R;
import com.ixtelio.bean.WorkflowDefineBean;
import com.ixtelio.ui.workflow.base.WorkFLowShowActivity;

/**
 * Detail screen of the car expense flow, code 17.
 */
public class CarAccountShowActivity extends WorkFLowShowActivity {

    /**
     * Both extras are read by the base in onCreate.
     */
    public static void launch(Context context, String defineId, String onlyone) {
        Intent starter = new Intent(context, CarAccountShowActivity.class);
        starter.putExtra("defineId", defineId);
        starter.putExtra("onlyone", onlyone);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, which binds the views of this layout.
        setContentWithTitle("详情", R.layout.a_shenpiflow_show);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showView(WorkflowDefineBean flowBean) {
        WorkflowDefineBean.WorkFlow flow = flowBean.getBean();
        // Three pairs give three lines, for example "车辆：A\n报销类别：B\n金额：5".
        showFields("车辆", flow.getCarName(), "报销类别", flow.getReimbursementName(), "金额", flow.getAmount());
    }
}
