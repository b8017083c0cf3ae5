/*
 * Fills the profile labels from the user data saved through SpManager, and offers a password
 * change and a logout behind a confirm dialog. The logout clears that saved data, posts a
 * QuitEvent and opens the login screen.
 */
package com.ixtelio.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.UserInfoBean;
import com.ixtelio.bean.event.QuitEvent;
import com.ixtelio.ui.login.ChangePsdActivity;
import com.ixtelio.ui.login.LoginActivity;
import com.ixtelio.utils.SpManager;
import com.ixtelio.view.MyAlertDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * The user's profile, with the password change and the logout.
 */
public class UserInfoActivity extends BaseActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, UserInfoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("个人信息", R.layout.a_userinfo);
        UserInfoBean bean = (UserInfoBean) SpManager.getDeviceData(SpManager.USERINFO);
        // With no saved user bean, the name, department and mobile labels keep the layout's
        // defaults, while the company label is set in every case.
        if (bean != null) {
            ((TextView) findViewById(R.id.tv_userinfo_name)).setText(bean.getPerson_name());
            ((TextView) findViewById(R.id.tv_userinfo_dep)).setText(bean.getDep_name() + "——" + bean.getRole_name());
            ((TextView) findViewById(R.id.tv_userinfo_mobile)).setText(bean.getMobile());
        }
        ((TextView) findViewById(R.id.tv_userinfo_company)).setText(SpManager.getBName());
        findViewById(R.id.tv_userinfo_psd).setOnClickListener(v -> ChangePsdActivity.start(getContext(), false));
        findViewById(R.id.bt_submit).setOnClickListener(v -> new MyAlertDialog.Builder(getContext())
                .setTitle("确定退出登录吗?")
                .setSureClick(view -> {
                    // The saved user data is cleared before the QuitEvent is posted and the login
                    // screen opened, so any handler of that event already finds it gone.
                    SpManager.clearUserInfo();
                    EventBus.getDefault().post(new QuitEvent());
                    LoginActivity.launch(getContext());
                }).create().show());
    }
}
