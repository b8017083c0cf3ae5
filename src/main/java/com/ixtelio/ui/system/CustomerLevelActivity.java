package com.ixtelio.ui.system;

import android.content.Context;
import android.content.Intent;

/**
 * 客户级别: the customer levels of one column. A system column opened
 * from SystemManagerActivity.
 */
public class CustomerLevelActivity extends CustomerSetActivity {

    /**
     * The id becomes the columnId its requests send.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, CustomerLevelActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    String name() {
        return "客户级别";
    }
}
