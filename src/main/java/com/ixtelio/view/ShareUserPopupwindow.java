/*
 * A full-width popup over the layout v_share_user with a white background. The friend and Moments
 * buttons hand the image URL to WxComponent.shareToWXImage, with true for a friend and false for
 * the Moments, and then close the popup. Cancel only closes it.
 */
package com.ixtelio.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixtelio.R;
import com.ixtelio.utils.WxComponent;

/**
 * Share the app's picture with a WeChat friend or to the Moments.
 */
public class ShareUserPopupwindow extends PopupWindow {

    public ShareUserPopupwindow(Context context, String imageUrl) {
        // The last argument makes the popup focusable, so it receives key input such as back.
        super(LayoutInflater.from(context).inflate(R.layout.v_share_user, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.white)));
        View view = getContentView();
        view.findViewById(R.id.tv_share_friend).setOnClickListener(v -> {
            new WxComponent().shareToWXImage(true, imageUrl);
            dismiss();
        });
        view.findViewById(R.id.tv_share_pyq).setOnClickListener(v -> {
            new WxComponent().shareToWXImage(false, imageUrl);
            dismiss();
        });
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(v -> dismiss());
    }
}
