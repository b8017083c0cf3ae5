/*
 * Builds the car expense create form on the shared add base: two pick rows, each filled by a list
 * request passed through choices, and one amount input. Checks run through typedChecks, and
 * submission saves with an empty argument.
 */
package com.ixtelio.ui.workflow.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixtelio.R;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.WorkSubscribe;
import com.ixtelio.ui.workflow.base.WorkFlowAddActivity;

/**
 * Create screen of the car expense flow, code 17: the car, the reimbursement item and the amount.
 */
public class CarAccountAddActivity extends WorkFlowAddActivity {

    /**
     * A new flow has no define id, so only the type key is passed.
     */
    public static void start(Context context, String onlyone) {
        Intent starter = new Intent(context, CarAccountAddActivity.class);
        starter.putExtra("onlyone", onlyone);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, so the base finds its views in this layout.
        setContentWithTitle("新增", R.layout.a_shenpiflow_add);
        super.onCreate(savedInstanceState);
        // Each row is created before its list request starts, and choices then fills the row when
        // the response arrives.
        WorkSubscribe.carInfoList(BSubscribe.getMap(), choices(pickRow("车辆", "car")));
        WorkSubscribe.selReimbursementItemsList(BSubscribe.getMap(), choices(pickRow("报销类别", "reimbursement")));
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
