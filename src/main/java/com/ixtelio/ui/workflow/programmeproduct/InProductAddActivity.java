/*
 * Goods-in form on WorkFlowAddActivity: after the base onCreate it adds a product pick row filled
 * from getProductStorageList through stock, and a number input. uploadBefore passes only when
 * typedChecks does, and submit saves the flow with an empty string in place of a customer id.
 */
package com.ixtelio.ui.workflow.programmeproduct;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixtelio.R;
import com.ixtelio.net.Subscribe.FlowSubscribe;
import com.ixtelio.ui.workflow.base.WorkFlowAddActivity;

/**
 * Create screen of the goods-in (入库) flow, code 8: the product of a storage and the number.
 */
public class InProductAddActivity extends WorkFlowAddActivity {

    public static void launch(Context context, String onlyone) {
        Intent starter = new Intent(context, InProductAddActivity.class);
        starter.putExtra("onlyone", onlyone);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentWithTitle("新增", R.layout.a_shenpiflow_add);
        super.onCreate(savedInstanceState);
        // The same storage request and stock helper feed the goods-out screen's product row.
        FlowSubscribe.getProductStorageList(stock(pickRow("产品", "product")));
        inputRow("数量", "num");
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
