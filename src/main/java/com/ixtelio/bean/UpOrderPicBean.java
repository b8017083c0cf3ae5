package com.ixtelio.bean;

/**
 * Reply of an order or after-sale picture upload: data is the stored picture's path.
 */
public class UpOrderPicBean extends NewResponse {
    private String data;

    public String getData() {
        return data;
    }
}
