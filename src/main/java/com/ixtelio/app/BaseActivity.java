/*
 * Gives every screen an orientation and keyboard mode fixed from two fields before any layout
 * exists, an optional title-bar layout, a lazily built loading dialog that any thread may show or
 * hide, and small view helpers. Each screen registers with the default EventBus in onCreate and
 * unregisters in onDestroy. Between those calls a SignInvalidEvent reaches every live screen, only
 * the resumed one reacts, and it posts QuitEvent so that all the screens finish before the login
 * opens.
 */
package com.ixtelio.app;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtelio.R;
import com.ixtelio.bean.event.QuitEvent;
import com.ixtelio.bean.event.SignInvalidEvent;
import com.ixtelio.ui.login.LoginActivity;
import com.ixtelio.view.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of every screen: the title bar, the loading dialog, small view helpers, and the EventBus
 * registration that keeps each screen's subscribers live from onCreate to onDestroy.
 */
public class BaseActivity extends FragmentActivity {
    /**
     * Read only once, in onCreate, so a subclass must set this and isShowKeyboard in a field
     * initializer or before calling super.onCreate; a later change does not reorient the screen.
     */
    protected boolean isPortrait = true;
    protected boolean isShowKeyboard = false;
    protected TextView tvTitleRight;
    private LoadingDialog loadingDialog;
    /**
     * True only between onResume and onPause, so only the screen in front answers onSignInvalid.
     */
    private boolean resumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(isPortrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setSoftInputMode(isShowKeyboard ? WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                : WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Registration needs at least one @Subscribe method, and onSignInvalid and onQuit here
        // give one to every subclass.
        EventBus.getDefault().register(this);
    }

    public Activity getContext() {
        return this;
    }

    /**
     * The layout under a title bar with a back button, the title and tvTitleRight (hidden).
     */
    public void setContentWithTitle(String title, @LayoutRes int layout) {
        setContentView(R.layout.a_base_title);
        ((TextView) findViewById(R.id.tv_base_title)).setText(title);
        findViewById(R.id.tv_base_back).setOnClickListener(v -> finish());
        // Stays null on screens that call setContentView directly instead of setContentWithTitle.
        tvTitleRight = findViewById(R.id.tv_base_right);
        LayoutInflater.from(this).inflate(layout, (ViewGroup) findViewById(R.id.fl_base_content), true);
    }

    public void showLoading() {
        // Posted to the UI thread so that network callbacks may call it; the finishing check keeps
        // a dialog off a window that is closing.
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            // Built once per screen and then reused, so repeated calls still show a single dialog.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog.Builder(this).setTitle("加载中...").create();
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        });
    }

    public void hideLoading() {
        runOnUiThread(() -> {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        });
    }

    public String getStr(@StringRes int id) {
        return getString(id);
    }

    public void setTextColor(TextView textView, @ColorRes int color) {
        textView.setTextColor(ContextCompat.getColor(this, color));
    }

    public void setTextsColor(@ColorRes int color, TextView... textViews) {
        for (TextView textView : textViews) {
            setTextColor(textView, color);
        }
    }

    public void setViewsColor(@ColorRes int color, View... views) {
        for (View view : views) {
            view.setBackgroundColor(ContextCompat.getColor(this, color));
        }
    }

    public void setViewsVisible(int visibility, View... views) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }

    public void setEditTextLengthLimit(EditText editText, int length) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * For a list inside a scroll view: the scroll view scrolls, the list only lays out its rows.
     */
    public void fixRecycleView(RecyclerView recyclerView) {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
    }

    public void setBarState() {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.black));
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause so that a SignInvalidEvent delivered during pausing is
        // already ignored.
        resumed = false;
        super.onPause();
    }

    /**
     * The server's code 4: the screen in front sends the user back to the login, whose notice
     * says the session expired; every other screen closes. The login screen itself stays.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onSignInvalid(SignInvalidEvent event) {
        // Example: with three screens open and the top one resumed, all three receive the event
        // but only the top one passes this test. Clearing resumed stops it from acting twice if
        // the event is posted again before it pauses.
        if (resumed && !isFinishing() && !(this instanceof LoginActivity)) {
            resumed = false;
            // MAIN delivery from the main thread runs onQuit at once in every registered screen,
            // this one included. The stack is therefore already finishing when launchAgain opens
            // the login, which registers too late to receive this QuitEvent.
            EventBus.getDefault().post(new QuitEvent());
            LoginActivity.launchAgain(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuit(QuitEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in onCreate; a screen left registered would keep receiving
        // QuitEvent and SignInvalidEvent after it is destroyed.
        EventBus.getDefault().unregister(this);
        // Dismisses a dialog that is still showing so it is not left on the destroyed window;
        // hideLoading also copes with a dialog that was never created.
        hideLoading();
        super.onDestroy();
    }
}
