/*
 * Builds a two-button dialog from the layout v_dialog_alert. The builder collects the title, the
 * button labels and the click listeners, and create reads them all at that moment, so setter calls
 * made after create do not reach a dialog already built. Each button first dismisses the dialog
 * and then runs its listener, if one was set.
 */
package com.ixtelio.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixtelio.R;

/**
 * A question with two buttons: cancel on the left, confirm on the right. Either one closes it.
 */
public class MyAlertDialog extends Dialog {

    public MyAlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        /**
         * Default labels, kept unless setLeftText or setRightText replaces them.
         */
        private String leftText = "取消";
        private String rightText = "确定";
        private View.OnClickListener sureClick;
        private View.OnClickListener cancelClick;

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

        public Builder setCancelClick(View.OnClickListener cancelClick) {
            this.cancelClick = cancelClick;
            return this;
        }

        public Builder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public MyAlertDialog create() {
            MyAlertDialog dialog = new MyAlertDialog(context);
            dialog.setContentView(R.layout.v_dialog_alert);
            ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(title);
            TextView left = dialog.findViewById(R.id.tv_dialog_left);
            TextView right = dialog.findViewById(R.id.tv_dialog_right);
            left.setText(leftText);
            right.setText(rightText);
            left.setOnClickListener(v -> {
                // The dialog is closed before the listener runs, so it is already gone even if the
                // listener throws. Without a listener the button only closes it.
                dialog.dismiss();
                if (cancelClick != null) {
                    cancelClick.onClick(v);
                }
            });
            right.setOnClickListener(v -> {
                dialog.dismiss();
                if (sureClick != null) {
                    sureClick.onClick(v);
                }
            });
            return dialog;
        }
    }
}
