/*
 * Carries one UserInfoBean in a final field set only by its constructor.
 */
package com.ixtelio.bean.event;

import com.ixtelio.bean.UserInfoBean;

public class UserInfoEvent {
    private final UserInfoBean userInfo;

    public UserInfoEvent(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }
}
