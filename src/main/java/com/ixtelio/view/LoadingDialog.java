/*
 * Builds a dialog from the layout v_dialog_loading that shows the title text. setTitle must come
 * before create, because create reads the title only once.
 */
package com.ixtelio.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.ixtelio.R;

/**
 * A spinner with a line of text; it cannot be cancelled.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public LoadingDialog create() {
            LoadingDialog dialog = new LoadingDialog(context);
            dialog.setContentView(R.layout.v_dialog_loading);
            ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(title);
            // Back presses and taps outside do not close it, so the caller must dismiss it itself.
            dialog.setCancelable(false);
            return dialog;
        }
    }
}
