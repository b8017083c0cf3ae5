/*
 * Detail screen for a leave flow instance: start passes defineId and onlyone to the
 * WorkFLowShowActivity base through the Intent, and showView reads the WorkFlow inside the
 * received WorkflowDefineBean and shows the leave type name and the start and end times as
 * labelled fields.
 */
package com.ixtelio.ui.workflow.leave;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixtelio.R;
import com.ixtelio.bean.WorkflowDefineBean;
import com.ixtelio.ui.workflow.base.WorkFLowShowActivity;

/**
 * Detail screen of the leave (请假) flow, code 14.
 */
public class LeaveShowActivity extends WorkFLowShowActivity {

    public static void launch(Context context, String defineId, String onlyone) {
        Intent starter = new Intent(context, LeaveShowActivity.class);
        starter.putExtra("defineId", defineId);
        starter.putExtra("onlyone", onlyone);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the base runs with this layout in place.
        setContentWithTitle("详情", R.layout.a_shenpiflow_show);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showView(WorkflowDefineBean flowBean) {
        WorkflowDefineBean.WorkFlow flow = flowBean.getBean();
        showFields("请假类型", flow.getLeaveTypeName(), "开始时间", flow.getStartTime(), "结束时间", flow.getEndTime());
    }
}
