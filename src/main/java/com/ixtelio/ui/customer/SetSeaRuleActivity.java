/*
 * Lets the user read and change the day count stored as public_custmoer_days in the public
 * customer rule. onCreate styles the intro text and calls getRule, which puts the server's current
 * value into the day field. The submit click runs setting, which posts the field text and closes
 * the screen on success.
 */
package com.ixtelio.ui.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.BaseResponse;
import com.ixtelio.bean.PublicRuleBean;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.CustomerSubscribe;
import com.ixtelio.utils.IToast;

import java.util.HashMap;

/**
 * 设置公海规则
 */
public class SetSeaRuleActivity extends BaseActivity {

    @BindView(R.id.tv_setpublicsearule_introduce)
    TextView tvSetpublicsearuleIntroduce;
    @BindView(R.id.et_setpublicsearule_daynum)
    EditText etSetpublicsearuleDaynum;

    public static void start(Context context) {
        Intent intent = new Intent(context, SetSeaRuleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentWithTitle("公海规则设置", R.layout.a_setpublicsearule);
        ButterKnife.bind(this);
        String str = tvSetpublicsearuleIntroduce.getText().toString();
        // This splits the intro into characters 0–5, 6–9 and the rest. setTextSpan needs the intro
        // to have at least 10 characters, or setSpan throws.
        tvSetpublicsearuleIntroduce.setText(setTextSpan(str, 6, 10));
        getRule();
    }

    void getRule() {
        HashMap<String, String> map = BSubscribe.getMap();
        CustomerSubscribe.getPublicCustomerRule(map, new OnCallbackListener<PublicRuleBean>() {
            @Override
            public void onSuccess(PublicRuleBean data) {
                // The cursor is moved to the end of the loaded number so typing appends to it.
                etSetpublicsearuleDaynum.setText(String.valueOf(data.getCustomersPublicRuleBean().getPublicCustmoerDays()));
                etSetpublicsearuleDaynum.setSelection(etSetpublicsearuleDaynum.getText().length());

            }

            @Override
            public void onFault(int errCode, String errMsg) {
                // On failure the server's message is shown and the field keeps its layout text.
                IToast.show(errMsg);
            }
        });
    }

    /**
     * Gives [0,end) and [end2,length) 13dip grey text and [end,end2) 16dip orange text. For
     * example, "ABCDEFGHIJKL" with 6 and 10 gives "ABCDEF" small grey, "GHIJ" large orange and
     * "KL" small grey.
     */
    public Spannable setTextSpan(String str, int end, int end2) {
        Spannable spanText = new SpannableString(str);
        // The true flag makes the sizes dip rather than pixels.
        spanText.setSpan(new AbsoluteSizeSpan(13, true), 0, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanText.setSpan(new AbsoluteSizeSpan(16, true), end, end2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanText.setSpan(new AbsoluteSizeSpan(13, true), end2, str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanText.setSpan(new ForegroundColorSpan(android.graphics.Color.parseColor("#6E7370")), 0, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanText.setSpan(new ForegroundColorSpan(android.graphics.Color.parseColor("#FF7C00")), end, end2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanText.setSpan(new ForegroundColorSpan(android.graphics.Color.parseColor("#6E7370")), end2, str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spanText;
    }

    @OnClick(R.id.tv_setpublicsearule_submit)
    public void onViewClicked() {
        setting();
    }

    public void setting() {
        // Only emptiness is checked here, and the text is sent exactly as typed.
        if (TextUtils.isEmpty(etSetpublicsearuleDaynum.getText().toString())) {
            IToast.show("请填写最少天数");
            return;
        }
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("public_custmoer_days", etSetpublicsearuleDaynum.getText().toString());
        CustomerSubscribe.setPublicCustomerRule(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                IToast.show("设置成功");
                // The screen closes only on success, so after a failure the user can edit and
                // submit again.
                finish();
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                IToast.show(errMsg);
            }
        });
    }
}
