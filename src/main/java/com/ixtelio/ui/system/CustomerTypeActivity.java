package com.ixtelio.ui.system;

import android.content.Context;
import android.content.Intent;

/**
 * 客户类别: the customer types of one column. A system column opened
 * from SystemManagerActivity.
 */
public class CustomerTypeActivity extends CustomerSetActivity {

    /**
     * The id becomes the columnId its requests send.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, CustomerTypeActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    String name() {
        return "客户类别";
    }
}
