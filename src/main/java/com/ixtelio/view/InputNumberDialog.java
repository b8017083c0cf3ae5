package com.ixtelio.view;

import android.content.Context;
import android.text.InputType;

/**
 * Asks for a number, e.g. a new position in a list: an EditDialog with a numeric box.
 */
public class InputNumberDialog {

    public interface OnSureClickListener {
        void sure(String num);
    }

    public static class Builder {
        private final EditDialog.Builder builder;

        public Builder(Context context) {
            builder = new EditDialog.Builder(context).setInput(InputType.TYPE_CLASS_NUMBER);
        }

        public Builder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        /**
         * The number the box starts with.
         */
        public Builder setNum(String num) {
            builder.setEdit(num);
            return this;
        }

        /**
         * An InputType; 2 (TYPE_CLASS_NUMBER) takes digits only.
         */
        public Builder setEtType(int type) {
            builder.setInput(type);
            return this;
        }

        public Builder setSureClick(OnSureClickListener sureClick) {
            builder.setSureClick(sureClick::sure);
            return this;
        }

        public EditDialog create() {
            return builder.create();
        }
    }
}
