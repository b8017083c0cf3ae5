package com.ixtelio.bean;

/**
 * The leave types (请假类型).
 */
public class LeaveTypeBean extends ChoiceListBean {

    public static class LeaveBean {
    }
}
