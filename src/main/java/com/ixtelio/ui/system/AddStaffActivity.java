package com.ixtelio.ui.system;

import android.content.Context;
import android.content.Intent;

import com.ixtelio.app.BaseActivity;

/**
 * Adds an employee. Opened from StaffListActivity, which reloads in onResume.
 */
public class AddStaffActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddStaffActivity.class));
    }
}
