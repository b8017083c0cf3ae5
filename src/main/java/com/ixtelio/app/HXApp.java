/*
 * Process start: stores the application context for static access, loads the server settings,
 * counts launches, calls WxComponent.getApi and registers with the push agent, saving the device
 * token when registration succeeds.
 */
package com.ixtelio.app;

import android.app.Application;
import android.content.Context;

import com.ixtelio.utils.SpManager;
import com.ixtelio.utils.UMShare;
import com.ixtelio.utils.WxComponent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

public class HXApp extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because BC.readSettings calls HXApp.getContext and would otherwise get null.
        context = this;
        BC.readSettings();
        // Adds one to the stored count on every process start.
        SpManager.setFirsttime(SpManager.getFirsttime() + 1);
        WxComponent.getApi(this);
        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.setNotificationClickHandler(UMShare.getHandler());
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                SpManager.putString(SpManager.DEVICETOKEN, deviceToken);
            }

            // A failed registration is ignored and leaves any earlier stored token in place.
            @Override
            public void onFailure(String s, String s1) {
            }
        });
    }
}
