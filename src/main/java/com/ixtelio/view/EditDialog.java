/*
 * A builder assembles a text-input dialog from its layout: title, hint, starting text, input type
 * or multi-line mode, a length cap and up to two confirm callbacks. create wires the views once.
 * Cancel only closes the dialog; confirm closes it and then passes the typed text to each callback
 * that was set. The show check box appears only when the two-argument callback is set, and its
 * state goes along with the text.
 */
package com.ixtelio.view;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtelio.R;

/**
 * Asks for one line of text (or several, with setMaxEms): title, edit box, cancel and confirm.
 * With setSureClickShow it also shows a "显示" check box whose state goes to the callback.
 */
public class EditDialog extends Dialog {

    public interface OnSureClickListener {
        void sure(String text);
    }

    public interface OnSureShowClickListener {
        void sure(String text, boolean show);
    }

    /**
     * Gives a bare dialog; Builder.create sets its content.
     */
    public EditDialog(Context context) {
        super(context);
    }

    /**
     * Each setter returns the builder, so calls chain. Strings left unset stay null and numbers
     * stay 0.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String hint;
        private String edit;
        private int length;
        /**
         * By default the box takes plain single-line text.
         */
        private int input = InputType.TYPE_CLASS_TEXT;
        /**
         * At 0 the box stays single-line; any positive value switches create to multi-line mode.
         */
        private int maxEms;
        private OnSureClickListener sureClick;
        private OnSureShowClickListener sureClickShow;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        /**
         * The text the box starts with.
         */
        public Builder setEdit(String edit) {
            this.edit = edit;
            return this;
        }

        /**
         * The most characters the box takes; 0 means no limit.
         */
        public Builder setLengh(int length) {
            this.length = length;
            return this;
        }

        /**
         * An InputType: 1 (TYPE_CLASS_TEXT) for text, 2 (TYPE_CLASS_NUMBER) for numbers.
         */
        public Builder setInput(int input) {
            this.input = input;
            return this;
        }

        /**
         * Long text: a box of several lines taking at most maxEms characters.
         */
        public Builder setMaxEms(int maxEms) {
            this.maxEms = maxEms;
            return this;
        }

        public Builder setSureClick(OnSureClickListener sureClick) {
            this.sureClick = sureClick;
            return this;
        }

        public Builder setSureClickShow(OnSureShowClickListener sureClickShow) {
            this.sureClickShow = sureClickShow;
            return this;
        }

        public EditDialog create() {
            EditDialog dialog = new EditDialog(context);
            dialog.setContentView(R.layout.v_dialog_edit);
            ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(title);
            EditText etEdit = dialog.findViewById(R.id.et_dialog_edit);
            CheckBox cbShow = dialog.findViewById(R.id.cb_dialog_show);
            // Multi-line mode overrides setInput and setLengh: the input type is fixed to
            // multi-line text and the cap is maxEms. With maxEms 200 and length 20, the box takes
            // 200 characters.
            if (maxEms > 0) {
                etEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                etEdit.setMinLines(3);
                etEdit.setMaxLines(6);
                // setFilters replaces any filters the layout set.
                etEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxEms)});
            } else {
                etEdit.setInputType(input);
                // A length of 0 or less leaves the box uncapped.
                if (length > 0) {
                    etEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
                }
            }
            etEdit.setHint(hint);
            if (edit != null) {
                etEdit.setText(edit);
                // The cursor goes after the last character, so typing continues the starting text.
                etEdit.setSelection(etEdit.getText().length());
            }
            // GONE rather than INVISIBLE, so an unused check box takes no space.
            cbShow.setVisibility(sureClickShow != null ? View.VISIBLE : View.GONE);
            dialog.findViewById(R.id.tv_dialog_left).setOnClickListener(v -> dialog.dismiss());
            dialog.findViewById(R.id.tv_dialog_right).setOnClickListener(v -> {
                // The EditText keeps its text after dismiss, so the text can be read afterwards.
                dialog.dismiss();
                String text = etEdit.getText().toString();
                // When both callbacks are set, sureClick runs first and sureClickShow second, with
                // the same text.
                if (sureClick != null) {
                    sureClick.sure(text);
                }
                if (sureClickShow != null) {
                    sureClickShow.sure(text, cbShow.isChecked());
                }
            });
            return dialog;
        }
    }
}
