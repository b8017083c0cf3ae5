/*
 * Shows a privacy notice that the user cannot dismiss by back or outside taps. Part of the text is
 * a link that opens AgreementsActivity on a statement page under BC.BASE_URL. The confirm and
 * cancel buttons report true or false through the OnClickButton given to the constructor, then
 * dismiss. The constructor stores the callback, inflates the views and then installs the layout,
 * in that order, because initDialog needs mLayout.
 */
package com.ixtelio.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixtelio.R;
import com.ixtelio.app.BC;
import com.ixtelio.ui.login.AgreementsActivity;

public class AgreenmentDialog extends Dialog {
    private View mLayout;
    private TextView tvSure;
    private TextView tvCancle;
    private TextView tv;
    /**
     * Must be non-null, since both buttons call it without a check.
     */
    OnClickButton clickDate;



    private void initView(Context context)  {

        mLayout = View.inflate(context, R.layout.v_agreentment, null);
         tv = mLayout.findViewById(R.id.tv);
        tvCancle = mLayout.findViewById(R.id.tv_distribution_cancel);
        tvSure = mLayout.findViewById(R.id.tv_distribution_sure);
        tvSure.setOnClickListener(view -> {clickDate.clickButton(true);
            dismiss();});
        tvCancle.setOnClickListener(view -> {clickDate.clickButton(false);
            dismiss();
        });
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append("本应用尊重并保护所有用户的个人隐私权。为了给您提供更准确、更有个性化的服务，本应用会按照隐私政策的规定使用和披露您的个人信息。可阅读《用户协议及隐私政策》");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                AgreementsActivity.launch(getContext(),BC.BASE_URL + "/upframe/src/views/user/statement.html");
            }
        };
        // The link and the colour both cover character offsets 66 to 77 of the appended text.
        // Editing the notice means moving these offsets, and setSpan throws if they pass the text
        // length.
        sb.setSpan(clickableSpan, 66, 77, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(sb);
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#05C160")),66,77, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets the ClickableSpan react to taps. The text is set again because
        // the first setText copied it before the colour span existed.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(sb);
    }

    /**
     * 设置控件默认属性
     */
    private void initDialog() {
        setContentView(mLayout);
        // Back presses and outside taps cannot close it, so only the two buttons dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setBackgroundColor(Color.YELLOW);

    }


    public AgreenmentDialog(Context context,OnClickButton clickDate) {
        super(context);
        this.clickDate=clickDate;
        initView(context);
        initDialog();
    }

    public interface OnClickButton{
        void clickButton(boolean isSure);
    }


    @Override
    public void show() {
        // The window background is replaced with transparent after super.show(), on every show.
        super.show();
        Window window=getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }


}
