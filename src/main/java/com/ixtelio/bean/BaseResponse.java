package com.ixtelio.bean;

/**
 * Flat reply of the form routes: code and msg beside the payload fields. 200 is success.
 */
public class BaseResponse {
    private String code;
    private String msg;
    private String codeState;

    public boolean isSuccess() {
        return "200".equals(code) || "911000".equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getCodeState() {
        return codeState;
    }
}
