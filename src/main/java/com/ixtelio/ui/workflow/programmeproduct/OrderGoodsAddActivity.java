package com.ixtelio.ui.workflow.programmeproduct;

import android.content.Context;
import android.content.Intent;

import com.ixtelio.app.BaseActivity;

/**
 * Create screen of the goods order (订货) flow, code 6.
 */
public class OrderGoodsAddActivity extends BaseActivity {

    public static void launch(Context context, String onlyone, String diyId, String name) {
        Intent starter = new Intent(context, OrderGoodsAddActivity.class);
        starter.putExtra("onlyone", onlyone);
        starter.putExtra("diyId", diyId);
        starter.putExtra("name", name);
        context.startActivity(starter);
    }
}
