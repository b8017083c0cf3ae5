package com.ixtelio.bean;

/**
 * Reply of the JSON routes: {code, message, data}. 200 or 911000 is success.
 */
public class NewResponse {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
