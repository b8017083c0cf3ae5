/*
 * Holds a list of workflow entries as plain fields, each entry carrying ids, the applicant, the
 * customer, a state, its content and a formatted insert time. All values are strings and every
 * method only stores or returns a field, so no parsing or validation happens here.
 */
package com.ixtelio.bean;

import java.util.List;

public class DiyWorkFlowListBean extends BaseResponse {

    /**
     * Null until set; the getter returns this same list, so callers should check for null before
     * iterating.
     */
    private List<WorkflowListBean> workflowList;

    public List<WorkflowListBean> getWorkflowList() {
        return workflowList;
    }

    public void setWorkflowList(List<WorkflowListBean> workflowList) {
        this.workflowList = workflowList;
    }

    /**
     * One workflow entry. customerId with customerInfo, and applicantId with applicantName, are
     * separate fields that nothing here keeps consistent.
     */
    public static class WorkflowListBean {
        private String customerId;
        private String customerInfo;
        private String insertTimeStr;
        private String applicantName;
        /**
         * Kept as raw text; no code here limits or interprets its values.
         */
        private String state;
        private String workflowId;
        private String workContent;
        private String applicantId;

        public String getWorkContent() {
            return workContent;
        }

        public void setWorkContent(String workContent) {
            this.workContent = workContent;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getCustomerInfo() {
            return customerInfo;
        }

        public void setCustomerInfo(String customerInfo) {
            this.customerInfo = customerInfo;
        }

        public String getInsertTimeStr() {
            return insertTimeStr;
        }

        public void setInsertTimeStr(String insertTimeStr) {
            this.insertTimeStr = insertTimeStr;
        }

        public String getApplicantName() {
            return applicantName;
        }

        public void setApplicantName(String applicantName) {
            this.applicantName = applicantName;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getApplicantId() {
            return applicantId;
        }

        public void setApplicantId(String applicantId) {
            this.applicantId = applicantId;
        }

        public String getWorkflowId() {
            return workflowId;
        }

        public void setWorkflowId(String workflowId) {
            this.workflowId = workflowId;
        }
    }
}
