/*
 * Builds the leave request form on WorkFlowAddActivity: after the base onCreate it adds a pick row
 * for the leave type, whose choices come from the selLeaveType request, and input rows for start
 * and end time. uploadBefore allows upload only when typedChecks passes, and submit saves the flow
 * with an empty string where customer flows pass customerId.
 */
package com.ixtelio.ui.workflow.leave;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixtelio.R;
import com.ixtelio.net.Subscribe.FlowSubscribe;
import com.ixtelio.ui.workflow.base.WorkFlowAddActivity;

/**
 * Create screen of the leave (请假) flow, code 14: the leave type and its start and end.
 */
public class LeaveFlowAddActivity extends WorkFlowAddActivity {

    public static void launch(Context context, String onlyone) {
        Intent starter = new Intent(context, LeaveFlowAddActivity.class);
        starter.putExtra("onlyone", onlyone);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and title go in before super.onCreate, so the rows added below land in this
        // layout.
        setContentWithTitle("新增", R.layout.a_shenpiflow_add);
        super.onCreate(savedInstanceState);
        // The row is created first, then handed to choices, so the request's answer fills that
        // same row.
        FlowSubscribe.selLeaveType(choices(pickRow("请假类型", "leaveType")));
        inputRow("开始时间", "startTime");
        inputRow("结束时间", "endTime");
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
