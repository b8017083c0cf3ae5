/*
 * Routes a launch by login state and then finishes, so this screen does not stay in the back
 * stack. Logged-in users go to the home screen, carrying the push JSON when start put one in the
 * intent; everyone else goes to login.
 */
package com.ixtelio.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixtelio.app.AppStatusManager;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.ui.home.MainActivity;
import com.ixtelio.ui.login.LoginActivity;
import com.ixtelio.utils.SpManager;

/**
 * The launcher: a logged-in user goes to the home screen (with the push that started the app, if
 * any), anyone else to the login.
 */
public class StartActivity extends BaseActivity {

    public static void start(Context context, String pushJson) {
        Intent starter = new Intent(context, StartActivity.class);
        starter.putExtra("push", pushJson);
        // NEW_TASK lets start be called from a context that is not an activity. CLEAR_TASK empties
        // the task, so routing begins from a bare back stack.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STATUS_NORMAL is set before either branch runs, so it holds whichever screen opens next.
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL);
        if (SpManager.isLogin()) {
            String push = getIntent().getStringExtra("push");
            if (push != null) {
                MainActivity.launchFromPush(this, push);
            } else {
                MainActivity.launch(this, 0);
            }
        } else {
            LoginActivity.launch(this);
        }
        finish();
    }
}
