package com.ixtelio.ui.workflow.programmeproduct;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.FlowSubscribe;
import com.ixtelio.ui.workflow.programme.ProChangeAddActivity;

/**
 * Create screen of the goods-out (出库) flow, code 9: the customer, a programme of its contract,
 * the product from its storage and the number.
 */
public class OutProductAddActivity extends ProChangeAddActivity {

    public static void launch(Context context, String onlyone, String diyId, String name) {
        Intent starter = new Intent(context, OutProductAddActivity.class);
        starter.putExtra("onlyone", onlyone);
        starter.putExtra("diyId", diyId);
        starter.putExtra("name", name);
        context.startActivity(starter);
    }

    /**
     * The programme row comes from the programme change screen; the product and number follow it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FlowSubscribe.getProductStorageList(stock(pickRow("产品", "product")));
        inputRow("数量", "num");
    }
}
