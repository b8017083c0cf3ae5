package com.ixtelio.bean;

public class GetVcodeBean extends BaseResponse {
    private String message_id;
    /**
     * Not from the server: the phone the code was asked for.
     */
    private String phone;

    public String getMessage_id() {
        return message_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
