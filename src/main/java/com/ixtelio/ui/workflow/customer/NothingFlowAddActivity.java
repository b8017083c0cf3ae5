/*
 * Creates a workflow entry without requiring a customer. uploadBefore checks only the work content
 * and at least one handler. submit sends the same request fields as the customer variant to
 * FlowSubscribe.saveFlow. On success list screens are told to refresh and the screen closes; on
 * failure only loading is hidden.
 */
package com.ixtelio.ui.workflow.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixtelio.R;
import com.ixtelio.bean.BaseResponse;
import com.ixtelio.bean.event.RefreshFlowListEvent;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.FlowSubscribe;
import com.ixtelio.ui.workflow.base.WorkFlowAddActivity;
import com.ixtelio.utils.IToast;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class NothingFlowAddActivity extends WorkFlowAddActivity {

    public static void launch(Context context, String onlyone) {
        Intent intent = new Intent(context, NothingFlowAddActivity.class);
        intent.putExtra("onlyone", onlyone);
        context.startActivity(intent);
    }

    String customerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentWithTitle("新增", R.layout.a_shenpiflow_add);
        super.onCreate(savedInstanceState);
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
                EventBus.getDefault().post(new RefreshFlowListEvent());
                finish();
            }

            @Override
            public void onFault(int i, String s) {
                hideLoading();
            }
        });
    }

    @Override
    protected boolean uploadBefore() {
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
}
