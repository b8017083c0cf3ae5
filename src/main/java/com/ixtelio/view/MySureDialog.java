/*
 * Builds a one-button notice on the same v_dialog_alert layout as MyAlertDialog. It hides the left
 * button and labels the right one "确定". The tap closes the dialog and then runs the listener if
 * one was set.
 */
package com.ixtelio.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixtelio.R;

/**
 * A notice with one OK button.
 */
public class MySureDialog extends Dialog {

    public MySureDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private View.OnClickListener sureClick;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSureClick(View.OnClickListener sureClick) {
            this.sureClick = sureClick;
            return this;
        }

        /**
         * Title and listener are read at this moment, so builder changes made after create do not
         * reach this dialog.
         */
        public MySureDialog create() {
            MySureDialog dialog = new MySureDialog(context);
            dialog.setContentView(R.layout.v_dialog_alert);
            ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(title);
            // GONE rather than INVISIBLE, so the hidden button takes no space and the OK button is
            // laid out alone.
            dialog.findViewById(R.id.tv_dialog_left).setVisibility(View.GONE);
            TextView sure = dialog.findViewById(R.id.tv_dialog_right);
            sure.setText("确定");
            sure.setOnClickListener(v -> {
                // Without a listener, the button only closes the dialog.
                dialog.dismiss();
                if (sureClick != null) {
                    sureClick.onClick(v);
                }
            });
            return dialog;
        }
    }
}
