package com.ixtelio.ui.workflow.programmeproduct;

import android.content.Context;
import android.content.Intent;

import com.ixtelio.app.BaseActivity;

/**
 * Create screen of the goods-in (入库) flow, code 8.
 */
public class InProductAddActivity extends BaseActivity {

    public static void launch(Context context, String onlyone) {
        Intent starter = new Intent(context, InProductAddActivity.class);
        starter.putExtra("onlyone", onlyone);
        context.startActivity(starter);
    }
}
