/*
 * Describes one flow setup row with names, update info and several string flags. It stands alone,
 * not under BaseResponse, and usingFlag is its only field with a setter.
 */
package com.ixtelio.bean;

public class FlowSysBean {
    private String showName;
    private String updatePersonName;
    private String updateTime;
    /**
     * isDel, isUpdate and usingFlag are strings, so callers compare text and get null when a flag
     * is absent.
     */
    private String isDel;
    private String isUpdate;
    private String referenceFlowId;
    private String onlyone;
    private String usingFlag;

    public String getShowName() {
        return showName;
    }

    public String getUpdatePersonName() {
        return updatePersonName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getIsDel() {
        return isDel;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    public String getReferenceFlowId() {
        return referenceFlowId;
    }

    public String getOnlyone() {
        return onlyone;
    }

    public String getUsingFlag() {
        return usingFlag;
    }

    /**
     * Changes only this object's value.
     */
    public void setUsingFlag(String usingFlag) {
        this.usingFlag = usingFlag;
    }
}
