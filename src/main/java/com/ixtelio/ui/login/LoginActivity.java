/*
 * Runs the login screen, which signs a user in with a phone number plus either a password or an
 * SMS code, and routes them onward. Text watchers enable the login button, and its click
 * dispatches to phoneLogin or vCodeLogin depending on isPhoneLogin. Both login calls save the
 * response and stop at an expiry dialog if the merchant has expired; otherwise they call setAligns
 * and getUserAuthority, which saves authority data and opens the next screen. getVcode stores
 * vcodeBean, which vCodeLogin needs for the same number. A PayStatsEvent from the pay flow
 * restarts login after the order is confirmed.
 */
package com.ixtelio.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtelio.R;
import com.ixtelio.app.BC;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.AuthorityBean;
import com.ixtelio.bean.BaseResponse;
import com.ixtelio.bean.GetVcodeBean;
import com.ixtelio.bean.PhoneLoginBean;
import com.ixtelio.bean.VcodeLoginBean;
import com.ixtelio.bean.event.PayStatsEvent;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.CommonSubscribe;
import com.ixtelio.net.Subscribe.LoginSubscribe;
import com.ixtelio.net.Subscribe.UserSubscibe;
import com.ixtelio.ui.account.PayActivity;
import com.ixtelio.ui.home.MainActivity;
import com.ixtelio.ui.user.AboutActivity;
import com.ixtelio.utils.IToast;
import com.ixtelio.utils.OnnClickListener;
import com.ixtelio.utils.SpManager;
import com.ixtelio.utils.StrFormat;
import com.ixtelio.view.AgreenmentDialog;
import com.ixtelio.view.LoadingDialog;
import com.ixtelio.view.MyAlertDialog;
import com.ixtelio.view.MySureDialog;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fields are filled by ButterKnife.bind in onCreate, so they are null before that call.
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.tv_login_agreementbefore)
    CheckBox tvGou;
    @BindView(R.id.tv_login_select_phone)
    TextView tvLoginSelectPhone;
    @BindView(R.id.tv_login_select_vcode)
    TextView tvLoginSelectVcode;
    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.et_login_phone_password)
    EditText etLoginPhonePassword;
    @BindView(R.id.rl_login_passwordlogin)
    RelativeLayout rlLoginPasswordlogin;
    @BindView(R.id.et_login_vcode_vcode)
    EditText etLoginVcodePassword;
    @BindView(R.id.tv_login_vcode_get)
    TextView tvLoginVcodeGet;
    @BindView(R.id.rl_login_vcodelogin)
    RelativeLayout rlLoginVcodelogin;
    @BindView(R.id.tv_login_agreements)
    TextView tvLoginAgreements;
    @BindView(R.id.tv_login_loginbt)
    TextView tvLoginLoginbt;
    @BindView(R.id.iv_login_icon)
    ImageView ivIcon;
    /**
     * Read by the phone field's watcher and by the login button to pick which second field and
     * which login call apply; onViewClicked is the only place that changes it.
     */
    boolean isPhoneLogin = true;//密码登录为true，验证码登录为false
    /**
     * Set in onCreate from the launchAgain extra; true makes onCreate clear stored user data and
     * show an expired-session dialog.
     */
    boolean isSignInvalid;//登录过期重定向

    /**
     * Normal entry: no extra, so isSignInvalid reads false.
     */
    public static void launch(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        context.startActivity(starter);
    }

    /**
     * Entry used when a session has expired: the "isSignInvalid" extra leads onCreate to clear
     * user info and tell the user to sign in again.
     */
    public static void launchAgain(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        starter.putExtra("isSignInvalid", true);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_login);
        // Read before the views are bound because the dialog later in onCreate depends on it.
        isSignInvalid = getIntent().getBooleanExtra("isSignInvalid", false);
        ButterKnife.bind(this);
        // Long-pressing the icon opens AboutActivity; returning false leaves the long click
        // unconsumed.
        ivIcon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AboutActivity.start(getContext());
                return false;
            }
        });
        // Every time this screen is created, these two stored preference keys are removed, so a
        // new login starts without them.
        SpManager.removeSF(SpManager.SELBNAME);
        SpManager.removeSF(SpManager.SELBID);

        etLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only when the phone has at least 11 characters and the
                // field of the current mode has at least 6; for example, 11 digits plus a
                // 5-character password leaves it grey and not clickable.
                if (s.length() > 10 && (isPhoneLogin ? etLoginPhonePassword.getText().toString().length() > 5 : etLoginVcodePassword.getText().toString().length() > 5)) {
                    tvLoginLoginbt.setBackgroundResource(R.drawable.selector_login_click);
                    tvLoginLoginbt.setClickable(true);
                } else {
                    tvLoginLoginbt.setBackgroundResource(R.drawable.cornerbig_bg_ce);
                    tvLoginLoginbt.setClickable(false);
                }
            }
        });
        etLoginVcodePassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This watcher checks only its own field and the phone; it does not read
                // isPhoneLogin, so the last field edited decides the button state.
                if (s.length() > 5 && etLoginPhone.getText().toString().length() > 10) {
                    tvLoginLoginbt.setBackgroundResource(R.drawable.selector_login_click);
                    tvLoginLoginbt.setClickable(true);
                } else {
                    tvLoginLoginbt.setBackgroundResource(R.drawable.cornerbig_bg_ce);
                    tvLoginLoginbt.setClickable(false);
                }
            }
        });
        etLoginPhonePassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the code field: 6 or more characters here and 11 or more in the
                // phone field enable the button.
                if (s.length() > 5 && etLoginPhone.getText().toString().length() > 10) {
                    tvLoginLoginbt.setBackgroundResource(R.drawable.selector_login_click);
                    tvLoginLoginbt.setClickable(true);
                } else {
                    tvLoginLoginbt.setBackgroundResource(R.drawable.cornerbig_bg_ce);
                    tvLoginLoginbt.setClickable(false);
                }
            }
        });

        tvLoginLoginbt.setOnClickListener(new OnnClickListener() {

            @Override
            protected void onSingleClick(View v) {
                // The mode chosen with the tabs decides which request is sent; each path checks
                // the agreement box again.
                if (isPhoneLogin) {
                    phoneLogin();
                } else {
                    vCodeLogin();
                }
            }


        });
        tvLoginVcodeGet.setOnClickListener(new OnnClickListener() {
            @Override
            protected void onSingleClick(View v) {
                getVcode();
            }
        });
        // Expired-session path: stored user info is cleared before the dialog is shown, so nothing
        // from the old session remains.
        if (isSignInvalid) {
            SpManager.clearUserInfo();
            new MySureDialog.Builder(getContext()).setTitle("您的登录状态已过期，请重新登录").create().show();
        }
        // The agreement dialog appears until the user accepts once, because acceptance stores
        // "agree_agreement" as true.
        boolean isFirst = !SpManager.getBoolean("agree_agreement", false);
        if (isFirst) {
            showAgreeDialog();
        }

    }

    /**
     * Accepting ticks the agreement box and saves the flag; declining closes the screen, so login
     * cannot go on without acceptance.
     */
    void showAgreeDialog() {
        new AgreenmentDialog(this, aBoolean -> {
            if (aBoolean) {
                tvGou.setChecked(true);
                SpManager.putBoolean("agree_agreement", true);
            } else {
                finish();
            }

        }).show();
    }


    /**
     * Posts the fixed value "android" as the push registration id; both callbacks are empty, so
     * the login flow goes on whatever the result.
     */
    void setAligns(String phone) {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("jpush_registration_id", "android");
        CommonSubscribe.updateJPushRegistrationId(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
            }

            @Override
            public void onFault(int fault, String err_msg) {
            }
        });
    }

    /**
     * Kept in a field so that a new countdown and onDestroy can cancel the running one.
     */
    CountDownTimer countDownTimer;

    /**
     * Disables and greys the get-code button, replaces any running countdown, then counts down
     * once per second until onFinish enables it again.
     */
    public void startCount(long duration) {
        tvLoginVcodeGet.setClickable(false);
        setTextColor(tvLoginVcodeGet, R.color.cd);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 59500 ms left shows "59s".
                tvLoginVcodeGet.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                tvLoginVcodeGet.setText("重新获取");
                setTextColor(tvLoginVcodeGet, R.color.theme_color);
                tvLoginVcodeGet.setClickable(true);
            }
        };
        countDownTimer.start();
    }

    /**
     * Last successful code response, with the phone it was sent to; vCodeLogin uses its message id
     * and will only send a login for that same phone.
     */
    public GetVcodeBean vcodeBean;

    /**
     * The trimmed phone must be exactly 11 characters; any other length only shows a toast and
     * sends no request.
     */
    public void getVcode() {
        String phone = etLoginPhone.getText()
                                   .toString()
                                   .trim();
        if (phone.length() == 11) {
            showLoading();
            HashMap<String, String> map = BSubscribe.getMap();
            map.put("phone", phone);
            map.put("sign", StrFormat.getVcodeSign(phone));
            LoginSubscribe.getVcode(map, new OnCallbackListener<GetVcodeBean>() {
                @Override
                public void onSuccess(GetVcodeBean getVcodeBean) {
                    hideLoading();
                    IToast.show("发送成功");
                    // The phone is added to the response so a later code login can check that the
                    // number was not changed after the code was sent.
                    getVcodeBean.setPhone(phone);
                    vcodeBean = getVcodeBean;
                    // 2 * 60 * 1000 = 120000 ms, so the button stays locked for two minutes.
                    startCount(2 * 60 * 1000);
                }

                @Override
                public void onFault(int fault, String err_msg) {
                    hideLoading();
                    IToast.show(err_msg);
                }
            });
        } else {
            IToast.show(getStr(R.string.notice_noformat_password));
        }
    }

    //密码登录
    public void phoneLogin() {
        // The agreement box must be ticked; otherwise a toast is shown and no request is sent.
        if (!tvGou.isChecked()) {
            IToast.show("请详细阅读《用户协议及隐私政策》并同意");
            return;
        }
        String phone = etLoginPhone.getText()
                                   .toString()
                                   .trim();
        String password = etLoginPhonePassword.getText()
                                              .toString()
                                              .trim();
        // Only the phone length is checked here; the password length limit comes from the
        // watchers, which keep the button disabled below 6 characters.
        if (phone.length() == 11) {
            showLoading();
            HashMap<String, String> map = BSubscribe.getMap();
            map.put("hxcrm_name", phone);
            // The password is sent after StrFormat.getPassword with the argument 1024, not as
            // typed.
            map.put("hxcrm_password", StrFormat.getPassword(password, 1024));
            LoginSubscribe.numberLogin(map, new OnCallbackListener<PhoneLoginBean>() {
                @Override
                public void onSuccess(PhoneLoginBean loginBean) {
                    // The response is saved before the expiry check, so it is stored even when
                    // login stops at the expiry dialog.
                    SpManager.savePhoneLogin(loginBean);
                    // An expire value of 1 ends the flow here with the loading hidden; users
                    // allowed to pay get a dialog that opens PayActivity, whose result comes back
                    // through payState, and others only get a notice.
                    if (loginBean.getExpire() == 1) {
                        hideLoading();
                        if (loginBean.isHasAuthToPay()) {
                            new MyAlertDialog.Builder(getContext()).setTitle("商户已到期，请及时续费")
                                                                   .setSureClick(v -> PayActivity.start(getContext()))
                                                                   .create()
                                                                   .show();
                        } else {
                            new MySureDialog.Builder(getContext()).setTitle("商户已到期，请联系商户管理员续费")
                                                                  .setSureClick(view -> {
                                                                  })
                                                                  .create()
                                                                  .show();
                        }
                        return;
                    }
                    // The loading dialog stays up until getUserAuthority finishes.
                    setAligns(phone);
                    getUserAuthority(loginBean.getIsneed());
                }

                @Override
                public void onFault(int fault, String err_msg) {
                    hideLoading();
                    IToast.show(err_msg);
                }
            });
        } else {
            IToast.show(getStr(R.string.notice_noformat_password));
        }
    }

    //验证码登录
    public void vCodeLogin() {
        // Same agreement gate as phoneLogin.
        if (!tvGou.isChecked()) {
            IToast.show("请详细阅读《用户协议及隐私政策》并同意");
            return;
        }
        String phone = etLoginPhone.getText()
                                   .toString()
                                   .trim();
        String password = etLoginVcodePassword.getText()
                                              .toString()
                                              .trim();
        // The phone must be exactly 11 characters and the code exactly 6; if not, or if no code
        // was sent to this phone, the method returns without any message.
        if (phone.length() == 11 && password.length() == 6) {
            if (vcodeBean != null && vcodeBean.getPhone().equals(phone)) {
                showLoading();
                HashMap<String, String> map = BSubscribe.getMap();
                map.put("phone", phone);
                map.put("smsCode", password);
                map.put("messageId", vcodeBean.getMessage_id());
                // The sign is built from the phone, the code and the message id of the stored
                // response, so all three must match what the server sent.
                map.put("sign", StrFormat.getVcodeLoginSign(phone, password, vcodeBean.getMessage_id()));
                LoginSubscribe.vcodeLogin(map, new OnCallbackListener<VcodeLoginBean>() {
                    @Override
                    public void onSuccess(VcodeLoginBean loginBean) {
                        // After this point the flow matches the password path: save, expiry check,
                        // then push registration and authority.
                        SpManager.savePhoneLogin(loginBean);
                        if (loginBean.getExpire() == 1) {
                            hideLoading();
                            if (loginBean.isHasAuthToPay()) {
                                new MyAlertDialog.Builder(getContext()).setTitle("商户已到期，请及时续费")
                                                                       .setSureClick(v -> PayActivity.start(getContext()))
                                                                       .create()
                                                                       .show();
                            } else {
                                new MySureDialog.Builder(getContext()).setTitle("商户已到期，请联系商户管理员续费")
                                                                      .setSureClick(view -> {
                                                                      })
                                                                      .create()
                                                                      .show();
                            }
                            return;
                        }
                        setAligns(phone);
                        getUserAuthority(loginBean.getIsneed());
                    }

                    @Override
                    public void onFault(int fault, String err_msg) {
                        hideLoading();
                        IToast.show(err_msg);
                    }
                });
            }
        }

    }

    /**
     * Final step shared by both logins and payState: the authority data is saved, then the screen
     * is replaced.
     */
    private void getUserAuthority(String isneed) {
        HashMap<String, String> map = BSubscribe.getMap();
        UserSubscibe.getUserAuthority(map, new OnCallbackListener<AuthorityBean>() {
            @Override
            public void onSuccess(AuthorityBean authorityBean) {
                SpManager.saveAuthority(authorityBean.getData());
                hideLoading();
                IToast.show("登录成功");
                // "Y" sends the user to ChangePsdActivity with true; any other value opens
                // MainActivity at index 0. payState passes "N", which takes the main route.
                if (isneed.equals("Y")) {
                    ChangePsdActivity.start(getContext(), true);
                } else {
                    MainActivity.launch(getContext(), 0);
                }
                // Called in both branches, so this screen leaves the back stack once login
                // succeeds.
                finish();

            }

            @Override
            public void onFault(int fault, String err_msg) {
                // On failure only the loading dialog is hidden; the user stays here with no
                // message.
                hideLoading();
            }
        });
    }

    @OnClick({R.id.tv_login_select_phone, R.id.tv_login_select_vcode, R.id.tv_login_agreements,
                     R.id.tv_login_regist})
    public void onViewClicked(View view) {
        // Handles the two mode tabs, the agreement link and the register link, bound by id through
        // the view binding.
        switch (view.getId()) {
            case R.id.tv_login_regist:
                RegistActivity.launch(getContext());
                break;
            case R.id.tv_login_select_phone:
                // Switching to password mode clears the password field and greys the button;
                // INVISIBLE hides the code layout but keeps its space.
                isPhoneLogin = true;
                setTextColor(tvLoginSelectVcode, R.color.cd);
                setTextColor(tvLoginSelectPhone, R.color.black);
                rlLoginPasswordlogin.setVisibility(View.VISIBLE);
                etLoginPhonePassword.setText("");
                tvLoginLoginbt.setBackgroundResource(R.drawable.cornerbig_bg_ce);
                rlLoginVcodelogin.setVisibility(View.INVISIBLE);
                tvLoginSelectPhone.getPaint()
                                  .setFakeBoldText(true);
                tvLoginSelectVcode.getPaint()
                                  .setFakeBoldText(false);
                break;
            case R.id.tv_login_select_vcode:
                // Mirror of the password case: the code field is cleared and the code layout is
                // shown.
                isPhoneLogin = false;
                setTextColor(tvLoginSelectVcode, R.color.black);
                setTextColor(tvLoginSelectPhone, R.color.cd);
                rlLoginPasswordlogin.setVisibility(View.INVISIBLE);
                etLoginVcodePassword.setText("");
                tvLoginLoginbt.setBackgroundResource(R.drawable.cornerbig_bg_ce);
                rlLoginVcodelogin.setVisibility(View.VISIBLE);
                tvLoginSelectPhone.getPaint()
                                  .setFakeBoldText(false);
                tvLoginSelectVcode.getPaint()
                                  .setFakeBoldText(true);
                break;
            case R.id.tv_login_agreements:
                // Opens the statement page under BC.BASE_URL.
                AgreementsActivity.launch(getContext(),
                        BC.BASE_URL + "/upframe/src/views/user/statement.html"
                );
                break;
        }
    }

    /**
     * Created lazily and reused, so repeated queries show one dialog.
     */
    LoadingDialog payLoadingDialog;

    public void showPayLoading() {
        if (payLoadingDialog == null) {
            payLoadingDialog = new LoadingDialog.Builder(getContext()).setTitle("正在处理订单...")
                                                                      .create();
        }
        // The isShowing check means retries from payState do not call show again on a dialog
        // already visible.
        if (!payLoadingDialog.isShowing()) {
            payLoadingDialog.show();
        }
    }

    /**
     * Handles pay results on the main thread; the posts are queued in order, so the UI calls below
     * run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void payState(PayStatsEvent event) {
        // Only a successful event with a non-empty pay id starts the order query.
        if (!event.isSuccess()) return;
        if (TextUtils.isEmpty(event.getPayId())) return;
        showPayLoading();
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("pay_order_no", event.getPayId());
        CommonSubscribe.getPayindexAliState(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (payLoadingDialog != null && payLoadingDialog.isShowing()) {
                    payLoadingDialog.dismiss();
                }
                // On confirmation the stored expire flag is set to 0 locally, then login resumes
                // through setAligns and getUserAuthority with "N", which opens MainActivity.
                SpManager.putInterger(SpManager.EXPIRE, 0);
                setAligns(etLoginPhone.getText()
                                      .toString()
                                      .trim());
                getUserAuthority("N");
            }

            @Override
            public void onFault(int fault, String err_msg) {
                // 订单未确认时每2秒重新查询
                tvGou.postDelayed(() -> {
                    // Re-enters with the same event, so the pay id and the loading dialog carry
                    // over to the next query.
                    payState(event);
                }, 2000);
            }
        });
    }

    /**
     * Picks zt1 when selected and zt2 otherwise; setBounds is needed because setCompoundDrawables
     * draws using the bounds already set on the drawable.
     */
    private void setDrawable(boolean isSelect) {
        Drawable unselect = getResources().getDrawable(isSelect ? R.mipmap.zt1 : R.mipmap.zt2);
        unselect.setBounds(0, 0, unselect.getMinimumWidth(), unselect.getMinimumHeight());
        tvGou.setCompoundDrawables(unselect, null, null, null);
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps the timer from updating the button text after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
