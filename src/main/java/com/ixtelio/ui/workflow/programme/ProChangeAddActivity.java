/*
 * Adds a programme pick row to the customer flow form. The row starts empty; each customer pick
 * that returns (request 200, result 201) drops the earlier programme from typed and from the row,
 * then requests the programmes of that customer's contracts into it. Validation chains the base
 * checks with typedChecks, and submit saves under customerId. The goods order and goods-out
 * screens extend this class and add their own rows after it.
 */
package com.ixtelio.ui.workflow.programme;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.FlowSubscribe;
import com.ixtelio.ui.workflow.customer.CustomerFlowAddActivity;

import java.util.HashMap;

/**
 * Create screen of the programme change flow, code 13: the customer and the programme of its
 * contract that changes.
 */
public class ProChangeAddActivity extends CustomerFlowAddActivity {

    public static void launch(Context context, String onlyone, String diyId, String name) {
        Intent starter = new Intent(context, ProChangeAddActivity.class);
        starter.putExtra("onlyone", onlyone);
        starter.putExtra("diyId", diyId);
        starter.putExtra("name", name);
        context.startActivity(starter);
    }

    /**
     * Kept so each customer pick can clear and refill the same row.
     */
    TextView programme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        programme = pickRow("方案", "programme");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other results are left to super alone.
        if (resultCode == 201 && requestCode == 200) {
            // A new customer has other programmes: the earlier pick goes.
            typed.remove("programme");
            typed.remove("programmeName");
            // Clears the row's text too, so no stale name shows while the new list loads.
            programme.setText("");
            HashMap<String, String> map = BSubscribe.getMap();
            map.put("customerId", customerId);
            // The new programme list is fed into the same row through choices.
            FlowSubscribe.selProgrammeByContract(map, choices(programme));
        }
    }

    @Override
    protected boolean uploadBefore() {
        // typedChecks runs only once the customer checks pass, and it sees the cleared programme
        // keys when no new programme has been picked.
        return super.uploadBefore() && typedChecks();
    }

    @Override
    protected void submit() {
        saveFlow(customerId);
    }
}
