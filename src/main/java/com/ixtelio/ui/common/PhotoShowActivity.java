package com.ixtelio.ui.common;

import android.content.Context;
import android.content.Intent;

import com.ixtelio.app.BaseActivity;

/**
 * Shows one picture under a title, optionally with a delete action.
 */
public class PhotoShowActivity extends BaseActivity {

    public static void launch(Context context, String title, String path, boolean canDelete) {
        Intent starter = new Intent(context, PhotoShowActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("path", path);
        starter.putExtra("canDelete", canDelete);
        context.startActivity(starter);
    }
}
