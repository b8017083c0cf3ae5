package com.ixtelio.bean;

/**
 * One record of a flow's history: who handled it, when, the opinion or a programme link, and
 * comma-separated pictures.
 */
public class RecorkBean {
    private String approverName;
    private String insertTime;
    private String approvalOpinion;
    private String programmeId;
    private String programmeName;
    private String imgUrl;

    public String getApproverName() {
        return approverName;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public String getApprovalOpinion() {
        return approvalOpinion;
    }

    public String getProgrammeId() {
        return programmeId;
    }

    public String getProgrammeName() {
        return programmeName;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
