/*
 * Connects LoginActivity's fields to views in its layout and routes clicks to it. The constructor
 * looks up each view by id, assigns it to the matching field, and gives the four clickable views
 * listeners that pass the clicked view to onViewClicked. unbind runs in reverse: it nulls the
 * fields, removes those listeners and drops the target, so the binding can be cleared only once.
 */
package com.ixtelio.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtelio.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that is how a second unbind is detected.
     */
    private LoginActivity target;

    /**
     * The four click sources are held here only so unbind can remove their listeners.
     */
    private View viewSelectPhone;

    private View viewSelectVcode;

    private View viewAgreements;

    private View viewRegist;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Without an explicit root, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // The "field ..." texts are only used in the error raised when a required view is missing
        // or has the wrong type.
        target.tvGou = Utils.findRequiredViewAsType(source, R.id.tv_login_agreementbefore, "field 'tvGou'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_login_select_phone, "field 'tvLoginSelectPhone' and method 'onViewClicked'");
        target.tvLoginSelectPhone = Utils.castView(view, R.id.tv_login_select_phone, "field 'tvLoginSelectPhone'", TextView.class);
        viewSelectPhone = view;
        // Each click listener forwards the clicked view, and onViewClicked tells the four apart by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_select_vcode, "field 'tvLoginSelectVcode' and method 'onViewClicked'");
        target.tvLoginSelectVcode = Utils.castView(view, R.id.tv_login_select_vcode, "field 'tvLoginSelectVcode'", TextView.class);
        viewSelectVcode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
        target.etLoginPhonePassword = Utils.findRequiredViewAsType(source, R.id.et_login_phone_password, "field 'etLoginPhonePassword'", EditText.class);
        target.rlLoginPasswordlogin = Utils.findRequiredViewAsType(source, R.id.rl_login_passwordlogin, "field 'rlLoginPasswordlogin'", RelativeLayout.class);
        target.etLoginVcodePassword = Utils.findRequiredViewAsType(source, R.id.et_login_vcode_vcode, "field 'etLoginVcodePassword'", EditText.class);
        target.tvLoginVcodeGet = Utils.findRequiredViewAsType(source, R.id.tv_login_vcode_get, "field 'tvLoginVcodeGet'", TextView.class);
        target.rlLoginVcodelogin = Utils.findRequiredViewAsType(source, R.id.rl_login_vcodelogin, "field 'rlLoginVcodelogin'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_login_agreements, "field 'tvLoginAgreements' and method 'onViewClicked'");
        target.tvLoginAgreements = Utils.castView(view, R.id.tv_login_agreements, "field 'tvLoginAgreements'", TextView.class);
        viewAgreements = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvLoginLoginbt = Utils.findRequiredViewAsType(source, R.id.tv_login_loginbt, "field 'tvLoginLoginbt'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_login_icon, "field 'ivIcon'", ImageView.class);
        // The register view has no field; it is bound only for its click, which opens
        // RegistActivity through onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_login_regist, "method 'onViewClicked'");
        viewRegist = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Calling unbind twice fails here instead of clearing views a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGou = null;
        target.tvLoginSelectPhone = null;
        target.tvLoginSelectVcode = null;
        target.etLoginPhone = null;
        target.etLoginPhonePassword = null;
        target.rlLoginPasswordlogin = null;
        target.etLoginVcodePassword = null;
        target.tvLoginVcodeGet = null;
        target.rlLoginVcodelogin = null;
        target.tvLoginAgreements = null;
        target.tvLoginLoginbt = null;
        target.ivIcon = null;

        // Removing the listeners stops later clicks from calling onViewClicked on the released
        // activity.
        viewSelectPhone.setOnClickListener(null);
        viewSelectPhone = null;
        viewSelectVcode.setOnClickListener(null);
        viewSelectVcode = null;
        viewAgreements.setOnClickListener(null);
        viewAgreements = null;
        viewRegist.setOnClickListener(null);
        viewRegist = null;
    }
}
