/*
 * Shows the layout v_dialog_pic with three choices. Camera and gallery close the dialog before
 * calling the listener, and cancel only closes it. The listener must not be null, since both taps
 * call it directly.
 */
package com.ixtelio.view;

import android.app.Dialog;
import android.content.Context;

import com.ixtelio.R;

/**
 * Take a picture or pick one from the gallery.
 */
public class PicSelectDialog extends Dialog {

    public interface onSelcteListener {
        void camera();

        void gallery();
    }

    public PicSelectDialog(Context context, onSelcteListener listener) {
        super(context);
        setContentView(R.layout.v_dialog_pic);
        findViewById(R.id.tv_pic_camera).setOnClickListener(v -> {
            dismiss();
            listener.camera();
        });
        findViewById(R.id.tv_pic_gallery).setOnClickListener(v -> {
            dismiss();
            listener.gallery();
        });
        findViewById(R.id.tv_pic_cancel).setOnClickListener(v -> dismiss());
    }
}
