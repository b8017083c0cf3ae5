package com.ixtelio.ui.common;

import android.app.Activity;
import android.content.Intent;

import com.ixtelio.app.BaseActivity;

/**
 * Picks staff; the choice comes back as a SelectPersionEvent carrying the caller's type stamp.
 * ids are the already chosen person ids; launch3Type also limits the choice to the company bid.
 */
public class SelectAllPersionActivity extends BaseActivity {

    public static void launch(Activity activity, long type, String ids, int requestCode) {
        Intent starter = new Intent(activity, SelectAllPersionActivity.class);
        starter.putExtra("type", type);
        starter.putExtra("ids", ids);
        activity.startActivityForResult(starter, requestCode);
    }

    public static void launch3Type(Activity activity, long type, String ids, String bid, int requestCode) {
        Intent starter = new Intent(activity, SelectAllPersionActivity.class);
        starter.putExtra("type", type);
        starter.putExtra("ids", ids);
        starter.putExtra("bid", bid);
        activity.startActivityForResult(starter, requestCode);
    }
}
