package com.ixtelio.ui.common;

import android.content.Context;
import android.content.Intent;

import com.ixtelio.app.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through a list of pictures, starting at one position. addOss puts the stored OSS prefix
 * before each path.
 */
public class PhotoListActivity extends BaseActivity {

    public static void launch(Context context, List<String> paths, int position, boolean addOss, boolean canSave) {
        Intent starter = new Intent(context, PhotoListActivity.class);
        starter.putStringArrayListExtra("paths", new ArrayList<>(paths));
        starter.putExtra("position", position);
        starter.putExtra("addOss", addOss);
        starter.putExtra("canSave", canSave);
        context.startActivity(starter);
    }
}
