package com.ixtelio.ui.common;

import android.app.Activity;
import android.content.Intent;

import com.ixtelio.app.BaseActivity;

/**
 * Picks a customer; answers result code 201 with the CustomerDraftList in extra "c".
 */
public class SelectCustomActivity extends BaseActivity {

    public static void launchForSelect(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SelectCustomActivity.class), requestCode);
    }
}
