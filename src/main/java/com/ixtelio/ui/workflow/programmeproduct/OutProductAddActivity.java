package com.ixtelio.ui.workflow.programmeproduct;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.FlowSubscribe;
import com.ixtelio.ui.workflow.customer.CustomerFlowAddActivity;

import java.util.HashMap;

/**
 * Create screen of the goods-out (出库) flow, code 9: the customer, a programme of its contract,
 * the product from its storage and the number.
 */
public class OutProductAddActivity extends CustomerFlowAddActivity {

    public static void launch(Context context, String onlyone, String diyId, String name) {
        Intent starter = new Intent(context, OutProductAddActivity.class);
        starter.putExtra("onlyone", onlyone);
        starter.putExtra("diyId", diyId);
        starter.putExtra("name", name);
        context.startActivity(starter);
    }

    TextView programme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        programme = pickRow("方案", "programme");
        FlowSubscribe.getProductStorageList(stock(pickRow("产品", "product")));
        inputRow("数量", "num");
    }

    /**
     * A picked customer brings the programmes of its contract.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 201 && requestCode == 200) {
            HashMap<String, String> map = BSubscribe.getMap();
            map.put("customerId", customerId);
            FlowSubscribe.selProgrammeByContract(map, choices(programme));
        }
    }

    @Override
    protected boolean uploadBefore() {
        return super.uploadBefore() && typedChecks();
    }

    @Override
    protected void submit() {
        saveFlow(customerId);
    }
}
