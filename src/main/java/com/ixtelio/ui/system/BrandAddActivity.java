package com.ixtelio.ui.system;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixtelio.app.BaseActivity;

/**
 * Adds a brand to a column, or edits one given as JSON (ProductListBean.ListBean).
 */
public class BrandAddActivity extends BaseActivity {

    public static void start(Context context, String columnId) {
        start(context, columnId, null);
    }

    /**
     * Started for result 121, which ProductBrandActivity answers by reloading its list.
     */
    public static void start(Context context, String columnId, String json) {
        Intent intent = new Intent(context, BrandAddActivity.class);
        intent.putExtra("id", columnId);
        intent.putExtra("json", json);
        ((Activity) context).startActivityForResult(intent, 121);
    }
}
