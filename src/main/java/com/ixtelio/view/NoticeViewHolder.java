package com.ixtelio.view;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * The empty, no-network and no-permission notice of a list screen: NoticeView under the name the
 * Java screens use.
 */
public class NoticeViewHolder {
    private final NoticeView noticeView;

    public interface OnNoNetListener {
        void tryAgain();
    }

    public NoticeViewHolder(Activity activity, OnNoNetListener listener) {
        noticeView = new NoticeView((FragmentActivity) activity);
        noticeView.bindWithBase(() -> {
            listener.tryAgain();
            return null;
        });
    }

    public NoticeViewHolder(View view, OnNoNetListener listener) {
        noticeView = new NoticeView(view);
        noticeView.bindWithBase(() -> {
            listener.tryAgain();
            return null;
        });
    }

    public void setState(int state) {
        noticeView.setState(state);
    }
}
