// Stand-in for LFilePicker (com.leon.lfilepickerlibrary), which Maven Central does not serve: only
// the members this app calls, written from the app's callers.
//
// start() asks the system file picker for a file (ACTION_GET_CONTENT, any type, openable;
// EXTRA_ALLOW_MULTIPLE in multi mode; the title as EXTRA_TITLE) with
// startActivityForResult(intent, requestCode). The app reads the picked absolute paths from the
// result intent's string list extra Constant.RESULT_INFO ("paths"). The background colour and icon
// style only styled the library's own file list and have no effect here.
package com.leon.lfilepickerlibrary;

import android.app.Activity;
import android.content.Intent;

public class LFilePicker {
    private Activity activity;
    private int requestCode;
    private boolean multiMode = true;
    private String title;

    public LFilePicker withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public LFilePicker withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public LFilePicker withMutilyMode(boolean multiMode) {
        this.multiMode = multiMode;
        return this;
    }

    public LFilePicker withTitle(String title) {
        this.title = title;
        return this;
    }

    public LFilePicker withBackgroundColor(String color) {
        return this;
    }

    public LFilePicker withIconStyle(int style) {
        return this;
    }

    public void start() {
        if (activity == null) {
            throw new RuntimeException("You must pass Activity by calling withActivity method");
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiMode);
        if (title != null) {
            intent.putExtra(Intent.EXTRA_TITLE, title);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
