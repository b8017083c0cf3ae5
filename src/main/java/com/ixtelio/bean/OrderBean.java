/*
 * One order row, the element type of OrderListBean's rows, with an id, status text, creation time
 * and creator name.
 */
package com.ixtelio.bean;

/**
 * An order row of the order list.
 */
public class OrderBean {
    private String id;
    /**
     * statusCHN is the text form only, and OrderDataBean carries the numeric status.
     */
    private String statusCHN;
    private String createTime;
    private String createUserName;

    public String getId() {
        return id;
    }

    public String getStatusCHN() {
        return statusCHN;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUserName() {
        return createUserName;
    }
}
