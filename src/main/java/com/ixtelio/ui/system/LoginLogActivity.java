package com.ixtelio.ui.system;

import android.content.Context;
import android.content.Intent;

import com.ixtelio.app.BaseActivity;

/**
 * 系统操作日志: the read-only log of system operations. A system column opened
 * from SystemManagerActivity.
 */
public class LoginLogActivity extends BaseActivity {

    /**
     * The id becomes the columnId its requests send.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, LoginLogActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
}
