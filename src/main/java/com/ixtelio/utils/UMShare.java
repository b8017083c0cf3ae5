/*
 * Builds the Umeng notification click handler that turns a tapped push into in-app navigation. For
 * launch-app and custom-action clicks, the message's custom JSON is parsed into a PushBean with
 * Gson and handed to pushGo. URL and activity clicks keep the library's default behaviour and only
 * add a log line. pushGo does nothing unless the user is logged in. It reopens through
 * MainActivity when that class's static main reference is null, restarts from StartActivity when
 * AppStatusManager reports the app as recycled, and otherwise opens the list screen that matches
 * the push type.
 */
package com.ixtelio.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixtelio.app.AppStatusManager;
import com.ixtelio.bean.PushBean;
import com.ixtelio.ui.StartActivity;
import com.ixtelio.ui.announcement.AnnouncementListActivity;
import com.ixtelio.ui.home.MainActivity;
import com.ixtelio.ui.home.customer.CustomerNoticeListActivity;
import com.ixtelio.ui.test.ExamStartListActivity;
import com.ixtelio.ui.user.AdviceListActivity;
import com.ixtelio.ui.user.MessageListActivity;
import com.ixtelio.ui.workflow.base.FlowListActivity;
import com.ixtelio.ui.worklog.WorkLogMainActivity;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

public class UMShare {
    public static UmengNotificationClickHandler getHandler(){
        return new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage msg) {
                ILog.d("launchApp: "+msg.custom);
                // Gson returns null for a null or empty payload, which the check below catches. A
                // payload without pushType is also dropped, because pushGo switches on that
                // string.
                PushBean bean = new Gson().fromJson(msg.custom,PushBean.class);
                if (bean==null||TextUtils.isEmpty(bean.getPushType())) {
                    ILog.d("bean==null:"+msg.custom);
                    return;
                }
                pushGo(context,bean);
            }

            @Override
            public void openUrl(Context context, UMessage msg) {
                // The library's default handling runs first; this override only logs the URL.
                super.openUrl(context, msg);
                ILog.d("openUrl: "+msg.url);
            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
                ILog.d("openActivity: "+msg.activity);
            }

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                ILog.d("dealWithCustomAction: " + msg.getRaw().toString());
                ILog.d("custom:: " + msg.custom);
                // Uses the same parse-and-guard as launchApp, so both click paths reach pushGo
                // only with a non-empty push type.
                PushBean bean = new Gson().fromJson(msg.custom,PushBean.class);
                if (bean==null||TextUtils.isEmpty(bean.getPushType())) {
                    ILog.d("bean==null:"+msg.custom);
                    return;
                }
                pushGo(context,bean);
            }
        };
    }

    /**
     * True only when a context is given and MainActivity resolves inside the package
     * "com.ixtelio".
     */
    public static boolean isLunchMain(Context context) {
        Intent intent = new Intent();
        intent.setClassName("com.ixtelio", MainActivity.class.getName());
        // The null test runs before getPackageManager, so a null context yields false instead of
        // throwing.
        return context != null && context.getPackageManager().resolveActivity(intent, 0) != null;
    }
    /**
     * The checks run in a fixed order: login, then MainActivity.main, then recycled status, and
     * only then direct navigation. In both fallback branches the bean is re-serialized to JSON and
     * passed to the launched screen.
     */
    public static void pushGo(Context context,PushBean pushBean){
        ILog.d(pushBean.toString());
        if (!SpManager.isLogin()) {
            return;
        }
        // A null static main sends the push through MainActivity.launchFromPush instead of
        // straight to a list screen.
        if (MainActivity.main==null){
            ILog.d("main是空的直接去的首页");
            MainActivity.launchFromPush(context,new Gson().toJson(pushBean));
            return;
        }
        int appStatus = AppStatusManager.getInstance().getAppStatus();
        // -1: the app was recycled, restart from the start screen
        if (appStatus == AppStatusManager.STATUS_RECYCLED){
            ILog.d("被回收处理了");
            StartActivity.start(context,new Gson().toJson(pushBean));
            return;
        }


        // Only "workflow" forwards the bean's two params. Any other unlisted type falls to
        // default, so the tap opens nothing.
        switch (pushBean.getPushType()){
            case "notice":
                MessageListActivity.start(context);
                break;
            case "workflow":
                FlowListActivity.launch(context,pushBean.getParams1(),pushBean.getParams2());
                break;
            case "announcement":
                AnnouncementListActivity.launch(context);
                break;
            case "exam":
                ExamStartListActivity.start(context);
                break;
            case "service":
                CustomerNoticeListActivity.start(context);
                break;
            case "worklog":
                WorkLogMainActivity.start(context);
                break;
            case "opioionFeedback":
                AdviceListActivity.start(context);
                break;
                default:
                    break;
        }
    }
}
