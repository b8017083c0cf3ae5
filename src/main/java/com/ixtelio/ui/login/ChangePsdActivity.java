/*
 * Checks the three password fields, passes the old and new passwords through StrFormat.getPassword
 * into the change-password request, and closes on success. The isForce extra, read once in
 * onCreate, decides whether success also opens MainActivity on tab 0 before this screen finishes.
 * The loading indicator shown before the request is hidden on both success and failure.
 */
package com.ixtelio.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.BaseResponse;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.LoginSubscribe;
import com.ixtelio.ui.home.MainActivity;
import com.ixtelio.utils.IToast;
import com.ixtelio.utils.StrFormat;

import java.util.HashMap;

/**
 * Change the password, hashed as the login sends it. A change forced at login goes on to the home
 * screen.
 */
public class ChangePsdActivity extends BaseActivity {
    EditText etOld;
    EditText etNew;
    EditText etAgain;
    boolean isForce;

    public static void start(Context context, boolean isForce) {
        Intent starter = new Intent(context, ChangePsdActivity.class);
        starter.putExtra("isForce", isForce);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("修改密码", R.layout.a_changepsd);
        isForce = getIntent().getBooleanExtra("isForce", false);
        etOld = findViewById(R.id.et_psd_old);
        etNew = findViewById(R.id.et_psd_new);
        etAgain = findViewById(R.id.et_psd_again);
        findViewById(R.id.bt_submit).setOnClickListener(v -> submit());
    }

    void submit() {
        // Inputs are trimmed, so surrounding spaces are neither counted toward the 6-character
        // minimum nor hashed.
        String old = etOld.getText().toString().trim();
        String psd = etNew.getText().toString().trim();
        // The checks run in order and only the first failure is toasted; the old password is only
        // checked for being non-empty, and a new password equal to the old one is not rejected
        // here.
        if (old.isEmpty()) {
            IToast.show("请输入原密码");
        } else if (psd.length() < 6) {
            IToast.show("新密码至少6位");
        } else if (!psd.equals(etAgain.getText().toString().trim())) {
            IToast.show("两次输入的新密码不一致");
        } else {
            showLoading();
            HashMap<String, String> map = BSubscribe.getMap();
            map.put("oldPassword", StrFormat.getPassword(old, 1024));
            map.put("newPassword", StrFormat.getPassword(psd, 1024));
            LoginSubscribe.changepsd(map, new OnCallbackListener<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse responses) {
                    hideLoading();
                    IToast.show("修改成功");
                    // Only a forced change goes on to the home screen; otherwise finishing returns
                    // to the screen below.
                    if (isForce) {
                        MainActivity.launch(getContext(), 0);
                    }
                    finish();
                }

                @Override
                public void onFault(int code, String errorMsg) {
                    hideLoading();
                    IToast.show(errorMsg);
                }
            });
        }
    }
}
