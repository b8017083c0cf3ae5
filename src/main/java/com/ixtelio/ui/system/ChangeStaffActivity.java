package com.ixtelio.ui.system;

import android.content.Context;
import android.content.Intent;

import com.ixtelio.app.BaseActivity;

/**
 * Edits one employee, given by user id and person id. Opened from StaffListActivity.
 */
public class ChangeStaffActivity extends BaseActivity {

    public static void start(Context context, String userId, String personId) {
        Intent intent = new Intent(context, ChangeStaffActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("personId", personId);
        context.startActivity(intent);
    }
}
