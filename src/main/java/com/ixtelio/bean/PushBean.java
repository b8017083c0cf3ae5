package com.ixtelio.bean;

/**
 * A push's custom payload: its type and two parameters (a flow list's type and title).
 */
public class PushBean {
    private String pushType;
    private String params1;
    private String params2;

    public String getPushType() {
        return pushType;
    }

    public String getParams1() {
        return params1;
    }

    public String getParams2() {
        return params2;
    }

    @Override
    public String toString() {
        return "PushBean{pushType=" + pushType + ", params1=" + params1 + ", params2=" + params2 + "}";
    }
}
