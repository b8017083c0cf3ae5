/*
 * Screen for filing a workflow request of kind onlyone "16" that carries a date and a half-day
 * type of "am", "pm" or "apm", built on the shared add-workflow screen. The date either comes
 * fixed in the launch intent or is picked in SelectPatchDateActivity under request code 213 and
 * read back in onActivityResult, while the type is changed by tapping one of three options.
 * getHistoryFlow fills the approver list shmens, uploadBefore rejects a missing date, empty
 * content or no approvers, and submit sends all fields through FlowSubscribe.saveFlow, then closes
 * and posts RefreshFlowListEvent.
 */
package com.ixtelio.ui.workflow.buka;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixtelio.R;
import com.ixtelio.bean.BaseResponse;
import com.ixtelio.bean.HistoryFlowBean;
import com.ixtelio.bean.event.RefreshFlowListEvent;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.FlowSubscribe;
import com.ixtelio.ui.punch.reissue.SelectPatchDateActivity;
import com.ixtelio.ui.workflow.base.WorkFlowAddActivity;
import com.ixtelio.utils.IToast;
import com.ixtelio.utils.TimeFormat;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class BukaFlowAddActivity extends WorkFlowAddActivity {

    @BindView(R.id.tv_senceadd_custome_info)
    TextView tvSenceaddCustomeInfo;
    @BindView(R.id.tv_senceadd_custome_add)
    TextView tvSenceaddCustomeAdd;

    @BindView(R.id.ll_patchcard_apm)
    LinearLayout llApm;
    @BindView(R.id.tv_patchcard_am)
    TextView tvAm;
    @BindView(R.id.tv_patchcard_pm)
    TextView tvPm;
    @BindView(R.id.tv_patchcard_allday)
    TextView tvAPm;

    /**
     * Half-day choice, one of "am", "pm" or "apm" once set; sent as patchCardType.
     */
    String type;
    String date;
    String customerId;
    /**
     * Set in onCreate: false when a date came in the launch intent, which makes the date views
     * ignore taps.
     */
    boolean canChangeDate = true;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, BukaFlowAddActivity.class));
    }
    public static void launch(Context context,String type,String date) {
        Intent intent = new Intent(context, BukaFlowAddActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("date",date);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentWithTitle("新增",R.layout.a_patchcardflow_add);
        // Assigned before super.onCreate so the value is already in place for anything the base
        // onCreate runs.
        onlyone = "16";
        super.onCreate(savedInstanceState);
        // A count of 0 shows the add button and hides the approver list; any other count does the
        // reverse.
        flowAddSView.setChangeListener(count -> {
            tvWorkflowShmanAdd.setVisibility(count == 0 ? View.VISIBLE:View.GONE);
            flowAddSView.setVisibility(count == 0 ? View.GONE:View.VISIBLE);
        });

        customerId = "";
        date = getIntent().getStringExtra("date");
        type = getIntent().getStringExtra("type");
        // A missing or empty date extra leaves the date open to picking; a given date, as from
        // launch(context, "pm", date), is shown at once with its option ticked and cannot be
        // changed.
        canChangeDate = TextUtils.isEmpty(date);
        if (!TextUtils.isEmpty(date)) {
            tvSenceaddCustomeAdd.setVisibility(View.GONE);
            checkAPM(type);
            llApm.setVisibility(View.VISIBLE);
            tvSenceaddCustomeInfo.setText(this.date);

        }
    }

    @Override
    public void getHistoryFlow() {
        FlowSubscribe.selHistoryReferenceFlow(onlyone, new OnCallbackListener<HistoryFlowBean>() {
            @Override
            public void onSuccess(HistoryFlowBean data) {
                // Reference approvers are appended to whatever shmens already holds; the view is
                // refreshed on failure as well, so it still shows the current list.
                if (data.getSHList() != null) shmens.addAll(data.getSHList());
                flowAddSView.setData(shmens, onlyone, bidN,false);
            }
            @Override
            public void onFault(int code, String msg) {
                flowAddSView.setData(shmens, onlyone, bidN,false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the date picker's result is handled, matching request code 213 sent from
        // onViewClicked and result code 200. canChangeDate is left unchanged, so the user can pick
        // again.
        if (resultCode == 200 && requestCode == 213) {
            if(data != null){
                tvSenceaddCustomeAdd.setVisibility(View.GONE);
                date = data.getStringExtra("date");
                type = data.getStringExtra("type");
                llApm.setVisibility(View.VISIBLE);
                checkAPM(type);
                tvSenceaddCustomeInfo.setText(
                    date
                );
            }
        }
    }

    private void checkAPM(String type){
        // A known type ticks exactly one option, e.g. "pm" ticks tvPm and unticks tvAm and tvAPm;
        // any other string unticks all three.
        setDrawable(tvAm, type.equals("am"));
        setDrawable(tvPm, type.equals("pm"));
        setDrawable(tvAPm, type.equals("apm"));
    }

    private void setDrawable(TextView textView, boolean checked) {
        Drawable drawable = getResources().getDrawable(checked ? R.mipmap.xzbq : R.mipmap.wxzbq);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without bounds the icon would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
        setTextColor(textView,checked ? R.color.theme_color: R.color.black2);
    }

    @OnClick({R.id.tv_senceadd_custome_add, R.id.tv_senceadd_custome_info, R.id.tv_patchcard_am, R.id.tv_patchcard_pm, R.id.tv_patchcard_allday})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_senceadd_custome_add:
            case R.id.tv_senceadd_custome_info:
                // Taps are ignored when the date was fixed at launch; the picker gets today's date
                // and the request code that onActivityResult checks.
                if(canChangeDate)SelectPatchDateActivity.launch(getContext(),TimeFormat.getDate(),213);
                break;
            case R.id.tv_patchcard_am:
                // The field is updated along with the icons so submit sends the latest choice.
                type="am";
                checkAPM("am");
                break;
            case R.id.tv_patchcard_pm:
                type="pm";
                checkAPM("pm");
                break;
            case R.id.tv_patchcard_allday:
                type="apm";
                checkAPM("apm");
                break;
        }
    }

    @Override
    protected void submit() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("workContent_img", pics.toString());
        map.put("customerId", customerId);
        map.put("onlyone", onlyone);
        map.put("workContent", getContent());
        map.put("patchCardDateString", date);
        map.put("workContent_fujian", getFujianStr());
        map.put("patchCardType", type);
        // Approver steps are sent as a JSON array built from shmens; readers are added only when
        // persionIds is non-empty, and customerId is always empty on this screen.
        map.put("stepDefines", new Gson().toJson(shmens));
        if(!TextUtils.isEmpty(persionIds))map.put("workflowReaders", persionIds.toString());
        FlowSubscribe.saveFlow(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                // On success the server message is shown, the screen closes and list screens are
                // told to reload; on failure only the loading state is cleared, so the form stays
                // open with its input.
                IToast.show(data.getMsg());
                hideLoading();
                finish();
                EventBus.getDefault().post(new RefreshFlowListEvent());
            }

            @Override
            public void onFault(int code, String msg) {
                hideLoading();
            }
        });
    }

    @Override
    protected boolean uploadBefore() {
        // Checks run in this order and stop at the first failure, which shows a toast and returns
        // false; date, content and at least one approver are all required.
        if(TextUtils.isEmpty(date)){
            IToast.show("请选择日期");
            return false;
        }
        if(TextUtils.isEmpty(getContent())){
            IToast.show("请填写补卡理由");
            return false;
        }
        if (shmens.size() == 0) {
            IToast.show("请选择审核人");
            return false;
        }
        return true;
    }
}
