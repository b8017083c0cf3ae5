package com.ixtelio.app;

import android.app.Application;
import android.content.Context;

import com.ixtelio.utils.SpManager;
import com.ixtelio.utils.WxComponent;

public class HXApp extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        BC.readSettings();
        SpManager.setFirsttime(SpManager.getFirsttime() + 1);
        WxComponent.getApi(this);
    }
}
