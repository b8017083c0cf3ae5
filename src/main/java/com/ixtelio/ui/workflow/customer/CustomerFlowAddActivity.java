/*
 * Creates a workflow entry tied to a customer. The screen can open with a customer already chosen,
 * or the user picks one through SelectCustomActivity, and the pick comes back in onActivityResult.
 * That method stores customerId and builds a summary line. uploadBefore refuses the form unless a
 * customer, work content and at least one handler are present. submit then sends the customer id
 * with the content, pictures, attachments, step definitions and optional readers to
 * FlowSubscribe.saveFlow.
 */
package com.ixtelio.ui.workflow.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixtelio.R;
import com.ixtelio.app.AuthorityManager;
import com.ixtelio.bean.BaseResponse;
import com.ixtelio.bean.CustomerListBean;
import com.ixtelio.bean.event.RefreshFlowListEvent;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.FlowSubscribe;
import com.ixtelio.ui.common.SelectCustomActivity;
import com.ixtelio.ui.workflow.base.WorkFlowAddActivity;
import com.ixtelio.utils.ILog;
import com.ixtelio.utils.IToast;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class CustomerFlowAddActivity extends WorkFlowAddActivity {

    /**
     * Set from the launch extra in onCreate or from the picker result; if it is null or empty,
     * uploadBefore refuses the form.
     */
    protected String customerId;

    /**
     * Opens the screen with no customer, so the user must pick one before uploadBefore passes.
     */
    public static void launch(Context context, String onlyone) {
        Intent intent = new Intent(context, CustomerFlowAddActivity.class);
        intent.putExtra("onlyone", onlyone);
        context.startActivity(intent);
    }

    /**
     * Opens the screen with a customer already chosen; a non-empty customerShow is shown as the
     * summary and hides the add prompt.
     */
    public static void launch(Context context, String onlyone, String customerId, String customerShow) {
        Intent intent = new Intent(context, CustomerFlowAddActivity.class);
        intent.putExtra("customerId", customerId);
        intent.putExtra("onlyone", onlyone);
        intent.putExtra("customerShow", customerShow);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_senceadd_custome_info)
    TextView tvSenceaddCustomeInfo;
    @BindView(R.id.tv_senceadd_custome_add)
    TextView tvSenceaddCustomeAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentWithTitle("新增", R.layout.a_customerflow_add);
        super.onCreate(savedInstanceState);
        customerId = getIntent().getStringExtra("customerId");
        String show = getIntent().getStringExtra("customerShow");
        if (!TextUtils.isEmpty(show)) {
            tvSenceaddCustomeInfo.setText(show);
            tvSenceaddCustomeAdd.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ILog.d("222");
        // Handles only the customer picker: request code 200 is the one onViewClicked passes to
        // SelectCustomActivity, and the result code must also be 201; a null intent leaves the
        // current customer unchanged.
        if (resultCode == 201 && requestCode == 200) {
            if (data != null) {
                ILog.d("333");
                CustomerListBean.CustomerDraftList customerDraftList = (CustomerListBean.CustomerDraftList) data.getSerializableExtra("c");
                customerId = customerDraftList.getCustomer_id();
                // Builds a slash-joined summary that skips empty parts, so name A, district B,
                // address C and an empty phone give A/B/C.
                StringBuffer sb = new StringBuffer();
                sb.append(customerDraftList.getCustomer_name());
                if (!TextUtils.isEmpty(customerDraftList.getConstruction_district())) {
                    sb.append("/");
                    sb.append(customerDraftList.getConstruction_district());
                }
                // Address and phone of potential or hidden-phone customers are shown only with permission
                if (customerDraftList.getCustomer_state_name().equals("潜在") || (customerDraftList.getHide_customer_tel() == 1)) {
                    // Here the address and phone are added only with the permission code "46" or
                    // when the row's authority is Y; otherwise the summary stops at name and
                    // district.
                    if (AuthorityManager.hasAuth("46") || customerDraftList.getAuthority().equals("Y")) {
                        if (!TextUtils.isEmpty(customerDraftList.getCustomer_add())) {
                            sb.append("/");
                            sb.append(customerDraftList.getCustomer_add());
                        }
                        if (!TextUtils.isEmpty(customerDraftList.getCustomer_tel())) {
                            sb.append("/");
                            sb.append(customerDraftList.getCustomer_tel());
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(customerDraftList.getCustomer_add())) {
                        sb.append("/");
                        sb.append(customerDraftList.getCustomer_add());
                    }
                    if (!TextUtils.isEmpty(customerDraftList.getCustomer_tel())) {
                        sb.append("/");
                        sb.append(customerDraftList.getCustomer_tel());
                    }
                }
                tvSenceaddCustomeInfo.setText(sb.toString());
                // The add prompt's text is cleared rather than hidden, so it still takes clicks
                // that reopen the picker.
                tvSenceaddCustomeAdd.setText("");
            }
        }
    }

    @Override
    protected void submit() {

        HashMap<String, String> map = BSubscribe.getMap();
        map.put("workContent_img", pics.toString());
        map.put("customerId", customerId);
        map.put("onlyone", getIntent().getStringExtra("onlyone"));
        map.put("workContent", getContent());
        map.put("stepDefines", new Gson().toJson(shmens));
        map.put("workContent_fujian", getFujianStr());
        if (!TextUtils.isEmpty(persionIds)) {
            map.put("workflowReaders", persionIds.toString());
        }

        FlowSubscribe.saveFlow(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                IToast.show(response.getMsg());
                hideLoading();
                finish();
                EventBus.getDefault().post(new RefreshFlowListEvent());
            }

            @Override
            public void onFault(int i, String s) {
                hideLoading();
            }
        });
    }

    @Override
    protected boolean uploadBefore() {
        if (TextUtils.isEmpty(customerId)) {
            IToast.show("请填写客户");
            return false;
        }
        if (TextUtils.isEmpty(getContent())) {
            IToast.show("请填写工作内容");
            return false;
        }
        if (shmens.size() == 0) {
            IToast.show("请选择经办人");
            return false;
        }
        return true;
    }


    @OnClick({R.id.tv_senceadd_custome_info, R.id.tv_senceadd_custome_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_senceadd_custome_add:
            case R.id.tv_senceadd_custome_info:
                SelectCustomActivity.launchForSelect(getContext(), 200);
                break;
        }
    }
}
