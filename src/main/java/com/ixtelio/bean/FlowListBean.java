package com.ixtelio.bean;

/**
 * One row of the built-in flow list. state is the label for the user: "待审批", "阅知", "退回",
 * "审批中", "已完成" ...
 */
public class FlowListBean {
    private String id;
    private String onlyone;
    private String applicantName;
    private String insertTimeStr;
    private String workContent;
    private String customerInfo;
    private String state;

    public String getId() {
        return id;
    }

    public String getOnlyone() {
        return onlyone;
    }

    public String getApplicantName() {
        return applicantName;
    }

    public String getInsertTimeStr() {
        return insertTimeStr;
    }

    public String getWorkContent() {
        return workContent;
    }

    public String getCustomerInfo() {
        return customerInfo;
    }

    public String getState() {
        return state;
    }
}
