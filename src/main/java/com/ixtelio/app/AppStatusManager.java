package com.ixtelio.app;

/**
 * -1 until StartActivity has run in this process: the process was recycled and the app restarts
 * through StartActivity.
 */
public class AppStatusManager {
    public static final int STATUS_RECYCLED = -1;
    public static final int STATUS_NORMAL = 1;
    private static final AppStatusManager instance = new AppStatusManager();
    private int appStatus = STATUS_RECYCLED;

    public static AppStatusManager getInstance() {
        return instance;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
