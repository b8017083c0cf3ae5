/*
 * Builds the car use create form on the shared add base with one pick row, whose options come from
 * the car list request. Checks go through typedChecks, and submission saves with an empty
 * argument.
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
 * Create screen of the car use (用车) flow, code 19: the car.
 */
public class UseCarAddActivity extends WorkFlowAddActivity {

    /**
     * A new flow has no define id, so only the type key is passed.
     */
    public static void start(Context context, String onlyone) {
        Intent starter = new Intent(context, UseCarAddActivity.class);
        starter.putExtra("onlyone", onlyone);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, so the base finds its views in this layout.
        setContentWithTitle("新增", R.layout.a_shenpiflow_add);
        super.onCreate(savedInstanceState);
        // The row exists before the request starts, and choices fills it when the list arrives.
        WorkSubscribe.carInfoList(BSubscribe.getMap(), choices(pickRow("车辆", "car")));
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
