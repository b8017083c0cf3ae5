/*
 * Shows the about screen: a version label, a privacy-policy link, a phone number, and an editable
 * server address that is stored in preferences when the submit button is pressed, after which the
 * screen closes. Long-pressing the icon pops up a toast with the current base address, the stored
 * device token and the permission flag. Views must be bound in onCreate before any listener is
 * attached, because every listener reads bound fields.
 */
package com.ixtelio.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtelio.R;
import com.ixtelio.app.BC;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.ui.login.AgreementsActivity;
import com.ixtelio.utils.IToast;
import com.ixtelio.utils.Lazy;
import com.ixtelio.utils.SpManager;
import com.ixtelio.view.SubmitButton;

public class AboutActivity extends BaseActivity {

    /**
     * Number passed to Lazy.showCall when the phone label is tapped.
     */
    public final static String PHONE = "12300000000";
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_url)
    LinearLayout llRul;
    @BindView(R.id.et_url)
    EditText etUrl;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_perm)
    TextView tvPerm;
    @BindView(R.id.bt_submit)
    SubmitButton sbutton;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("关于我们", R.layout.a_aboutus);
        // Binding has to follow setContentWithTitle, because the views it looks up exist only once
        // the layout is inflated.
        ButterKnife.bind(this);
        tvVersion.setText("当前版本 V2.2.5");

        tvPerm.setOnClickListener(v -> {//        隐私政策
            AgreementsActivity.launch(getContext(),BC.BASE_URL + "/upframe/src/views/user/statement.html");
        });

        ivIcon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                IToast.show(BC.BASE_URL + "\n" + SpManager.getString(SpManager.DEVICETOKEN, null) + "\n是否同意了权限" + SpManager.hasPermission());
                return false;
            }
        });
        // Prefills the field with the address in use, so an unedited submit stores the same value
        // again.
        etUrl.setText(BC.BASE_URL);
        sbutton.setOnClickListener(v -> {
            // Written under the "baseUrl" key with the field text as is, so an empty field stores
            // an empty string.
            SpManager.putString("baseUrl", etUrl.getText().toString());
            finish();
        });

    }

    @OnClick(R.id.tv_phone)
    public void onViewClicked() {
        Lazy.showCall(PHONE,getContext());
    }
}
