/*
 * Collects the company registration fields, two of which come from server-backed pick dialogs, and
 * sends them in one companyRegister request. The picks are kept in fields: tradeId from the
 * industry dialog, and addressIds and addressNames, which selectAddress fills level by level
 * through a chain of province, city and district dialogs. The SMS code is requested separately
 * with a phone-based sign. regist then checks every field in order, toasts only the first problem,
 * and finishes the screen on success.
 */
package com.ixtelio.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.BaseResponse;
import com.ixtelio.bean.BusinessListBean;
import com.ixtelio.bean.ConditionBean;
import com.ixtelio.bean.GetVcodeBean;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.LoginSubscribe;
import com.ixtelio.utils.IToast;
import com.ixtelio.utils.StrFormat;
import com.ixtelio.view.CustomSelectDialog;

import java.util.HashMap;

/**
 * A company registers itself: company and admin, the phone confirmed by an SMS code, its industry
 * and address (province, city, district).
 */
public class RegistActivity extends BaseActivity {
    EditText etCompany;
    EditText etName;
    EditText etPhone;
    EditText etVcode;
    EditText etPassword;
    TextView tvVcodeGet;
    TextView tvTrade;
    TextView tvAddress;
    /**
     * Null until an industry is picked; regist refuses to send while it is null.
     */
    String tradeId;
    /**
     * Indexes 0, 1 and 2 hold province, city and district; regist takes a non-null addressIds[2]
     * as a complete address.
     */
    String[] addressIds = new String[3];
    String[] addressNames = new String[3];
    /**
     * Dialog titles indexed by cascade level, matching the arrays above.
     */
    static final String[] ADDRESS_TITLES = {"请选择省份", "请选择城市", "请选择区县"};

    public static void launch(Context context) {
        context.startActivity(new Intent(context, RegistActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("企业注册", R.layout.a_regist);
        etCompany = findViewById(R.id.et_regist_company);
        etName = findViewById(R.id.et_regist_name);
        etPhone = findViewById(R.id.et_regist_phone);
        etVcode = findViewById(R.id.et_regist_vcode);
        etPassword = findViewById(R.id.et_regist_password);
        tvVcodeGet = findViewById(R.id.tv_regist_vcode_get);
        tvTrade = findViewById(R.id.tv_regist_trade);
        tvAddress = findViewById(R.id.tv_regist_address);
        tvVcodeGet.setOnClickListener(v -> getVcode());
        tvTrade.setOnClickListener(v -> selectTrade());
        // Each tap restarts the cascade at level 0 with parent id "0".
        tvAddress.setOnClickListener(v -> selectAddress(0, "0"));
        findViewById(R.id.bt_submit).setOnClickListener(v -> regist());
    }

    void getVcode() {
        String phone = etPhone.getText().toString().trim();
        // The phone format is checked locally before any request, with the same check regist uses.
        if (!StrFormat.isPhone(phone)) {
            IToast.show(getStr(R.string.notice_noformat_password));
            return;
        }
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("phone", phone);
        // type and sign go along with the phone; StrFormat.getVcodeSign builds the sign from the
        // phone alone.
        map.put("type", "1");
        map.put("sign", StrFormat.getVcodeSign(phone));
        LoginSubscribe.getVcode(map, new OnCallbackListener<GetVcodeBean>() {
            @Override
            public void onSuccess(GetVcodeBean responses) {
                IToast.show("发送成功");
                // After a successful send the label stays 已发送 and unclickable, since nothing here
                // re-enables it.
                tvVcodeGet.setText("已发送");
                tvVcodeGet.setClickable(false);
            }

            @Override
            public void onFault(int code, String errorMsg) {
                IToast.show(errorMsg);
            }
        });
    }

    void selectTrade() {
        LoginSubscribe.getBusinessTradeList(BSubscribe.getMap(), new OnCallbackListener<BusinessListBean>() {
            @Override
            public void onSuccess(BusinessListBean responses) {
                // The trade list is fetched on each tap and then offered in a dialog; a pick
                // stores the id for regist and shows its text on the label.
                new CustomSelectDialog<>(getContext(), true, "请选择所属行业", responses.getData(), (BusinessListBean.DataBean bean) -> {
                    tradeId = bean.getTrade_id();
                    tvTrade.setText(bean.show());
                }).show();
            }

            @Override
            public void onFault(int code, String errorMsg) {
                IToast.show(errorMsg);
            }
        });
    }

    /**
     * One level of the cascade: picking a province asks for its cities, a city for its districts.
     */
    void selectAddress(int level, String parentId) {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("parent_id", parentId);
        LoginSubscribe.selectByCondition(map, new OnCallbackListener<ConditionBean>() {
            @Override
            public void onSuccess(ConditionBean responses) {
                new CustomSelectDialog<>(getContext(), true, ADDRESS_TITLES[level], responses.getData(), (ConditionBean.DataBean bean) -> {
                    addressIds[level] = bean.getId();
                    addressNames[level] = bean.show();
                    // Levels 0 and 1 open the next level with the picked id as parent, so a
                    // province pick leads to its cities; level 2 ends the cascade and writes the
                    // full name. Closing a dialog midway leaves the earlier levels stored and the
                    // label unchanged.
                    if (level < 2) {
                        selectAddress(level + 1, bean.getId());
                    } else {
                        tvAddress.setText(addressNames[0] + " " + addressNames[1] + " " + addressNames[2]);
                    }
                }).show();
            }

            @Override
            public void onFault(int code, String errorMsg) {
                IToast.show(errorMsg);
            }
        });
    }

    void regist() {
        String company = etCompany.getText().toString().trim();
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String vcode = etVcode.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (company.isEmpty()) {
            IToast.show("请输入公司名称");
        } else if (name.isEmpty()) {
            IToast.show("请输入姓名");
        } else if (!StrFormat.isPhone(phone)) {
            IToast.show(getStr(R.string.notice_noformat_password));
        } else if (vcode.length() != 6) {
            IToast.show("请输入6位验证码");
        } else if (tradeId == null) {
            IToast.show("请选择所属行业");
        } else if (addressIds[2] == null) {
            IToast.show("请选择所在地区");
        } else if (password.length() < 6) {
            IToast.show("密码至少6位");
        } else {
            showLoading();
            HashMap<String, String> map = BSubscribe.getMap();
            map.put("mobile", phone);
            map.put("vcode", vcode);
            // The registration sign is built from both the phone and the code, unlike the sign of
            // the code request.
            map.put("sign", StrFormat.getRegistSign(phone, vcode));
            map.put("company_name", company);
            map.put("person_name", name);
            // The password is hashed by StrFormat.getPassword, the same call the password change
            // uses.
            map.put("password", StrFormat.getPassword(password, 1024));
            map.put("trade_id", tradeId);
            map.put("province_id", addressIds[0]);
            map.put("city_id", addressIds[1]);
            map.put("district_id", addressIds[2]);
            LoginSubscribe.companyRegister(map, new OnCallbackListener<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse responses) {
                    hideLoading();
                    IToast.show("注册成功，请登录");
                    // No login happens here; the screen closes and the user logs in with the new
                    // account.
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
