/*
 * Models one workflow-detail response: the outer type adds a single WorkflowDetailBean to whatever
 * BaseResponse carries. The nested type holds the workflow's scalar properties as strings, plus
 * three typed lists with SHMan, DiyFormSubBean and RecorkBean elements, and two int fields. Every
 * accessor stores or returns its value unchanged, so data goes in through the setters and comes
 * out through the getters without any processing. No call order is needed; unset String and List
 * fields read null and the two ints read 0.
 */
package com.ixtelio.bean;

import java.util.List;

/**
 * The only member added to BaseResponse is workflowDetail. It stays null until setWorkflowDetail
 * is called, so callers must check it before reaching into the detail.
 */
public class DiyFlowInfoBean extends BaseResponse{

    private WorkflowDetailBean workflowDetail;

    /**
     * Returns the same WorkflowDetailBean instance that was set, not a copy, so edits through the
     * returned object are seen by every holder of this response.
     */
    public WorkflowDetailBean getWorkflowDetail() {
        return workflowDetail;
    }

    /**
     * Replaces the detail wholesale; passing null removes it, so getWorkflowDetail then returns
     * null.
     */
    public void setWorkflowDetail(WorkflowDetailBean workflowDetail) {
        this.workflowDetail = workflowDetail;
    }

    /**
     * Declared static, so new DiyFlowInfoBean.WorkflowDetailBean() works from any class without an
     * outer instance, and one detail object may be attached to several responses.
     */
    public static class WorkflowDetailBean {

        /**
         * nowApprovers, workflowReaderNames and workflowReaderIds are each a single String, not a
         * List; this class does no splitting or joining of several entries.
         */
        private String nowApprovers;
        private String customerInfo;
        /**
         * The is* and hide* fields are Strings rather than booleans, so they hold whatever text
         * was stored and must be compared as strings. A flag that was never set reads null, which
         * differs from any stored value.
         */
        private String isUpdateAuthority;
        /**
         * updateTime and updateTimeStr, like insertTime and insertTimeStr, are separate fields.
         * Setting one never updates its partner, so both must be set if both are read.
         */
        private String updateTime;
        private String updatePersonId;
        private String thisTimeId;
        private String isReceptionist;
        private String workContent;
        private String rouseState;
        private String isHaveAuthority;
        private String workflowReaderNames;
        private String isCreater;
        private String hideCustomer;
        private String updateTimeStr;
        private String workContentImg;
        private String personIdentity;
        private String isPotentialCustomer;
        private String insertTimeStr;
        private String customerAdd;
        private String isUpdateDetail;
        /**
         * state, myApprovalState, rouseState and customerInfoState are independent strings;
         * nothing here checks their values or keeps them consistent with each other.
         */
        private String state;
        private String templateName;
        private String approvalType;
        private String myApprovalState;
        private String customerName;
        private String businessId;
        private String customerId;
        private String isSeeCustomer;
        /**
         * customWorkflowId, templateId and thisTimeId are independent strings; no setter derives
         * or checks one from another.
         */
        private String templateId;
        /**
         * The customer fields are stored side by side with no link between them; for example,
         * setting hideCustomerTel leaves customerTel unchanged, and the reverse.
         */
        private String hideCustomerTel;
        private String customerDistrict;
        private String updatePersonName;
        private String insertTime;
        private String customerInfoState;
        private String workflowReaderIds;
        private String applicantName;
        private String applicantId;
        private String customerTel;
        private String customWorkflowId;
        /**
         * The three lists are held by reference and start null, so a response that never set them
         * yields null from the getters rather than an empty list.
         */
        private List<SHMan> stepDefineList;
        private List<DiyFormSubBean> formItemList;
        private List<RecorkBean> recorkList;
        /**
         * maxRow and maxColumn are primitive ints, so a missing value reads 0. Nothing here checks
         * them against the contents of formItemList.
         */
        private int maxRow;
        private int maxColumn;

        public String getApprovalType() {
            return approvalType;
        }

        public void setApprovalType(String approvalType) {
            this.approvalType = approvalType;
        }

        public String getIsSeeCustomer() {
            return isSeeCustomer;
        }

        public void setIsSeeCustomer(String isSeeCustomer) {
            this.isSeeCustomer = isSeeCustomer;
        }

        public String getCustomerAdd() {
            return customerAdd;
        }

        public void setCustomerAdd(String customerAdd) {
            this.customerAdd = customerAdd;
        }

        public String getNowApprovers() {
            return nowApprovers;
        }

        public void setNowApprovers(String nowApprovers) {
            this.nowApprovers = nowApprovers;
        }

        public String getMyApprovalState() {
            return myApprovalState;
        }

        public void setMyApprovalState(String myApprovalState) {
            this.myApprovalState = myApprovalState;
        }

        public String getUpdatePersonName() {
            return updatePersonName;
        }

        public void setUpdatePersonName(String updatePersonName) {
            this.updatePersonName = updatePersonName;
        }

        public String getWorkContent() {
            return workContent;
        }

        public void setWorkContent(String workContent) {
            this.workContent = workContent;
        }

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public String getCustomerInfo() {
            return customerInfo;
        }

        public void setCustomerInfo(String customerInfo) {
            this.customerInfo = customerInfo;
        }

        public String getWorkContentImg() {
            return workContentImg;
        }

        public void setWorkContentImg(String workContentImg) {
            this.workContentImg = workContentImg;
        }

        public String getIsReceptionist() {
            return isReceptionist;
        }

        public void setIsReceptionist(String isReceptionist) {
            this.isReceptionist = isReceptionist;
        }

        public String getTemplateId() {
            return templateId;
        }

        public void setTemplateId(String templateId) {
            this.templateId = templateId;
        }

        public String getWorkflowReaderIds() {
            return workflowReaderIds;
        }

        public void setWorkflowReaderIds(String workflowReaderIds) {
            this.workflowReaderIds = workflowReaderIds;
        }

        public String getRouseState() {
            return rouseState;
        }

        public void setRouseState(String rouseState) {
            this.rouseState = rouseState;
        }

        public String getCustomerDistrict() {
            return customerDistrict;
        }

        public void setCustomerDistrict(String customerDistrict) {
            this.customerDistrict = customerDistrict;
        }

        public String getHideCustomerTel() {
            return hideCustomerTel;
        }

        public void setHideCustomerTel(String hideCustomerTel) {
            this.hideCustomerTel = hideCustomerTel;
        }

        public String getIsCreater() {
            return isCreater;
        }

        public void setIsCreater(String isCreater) {
            this.isCreater = isCreater;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        /**
         * Returns 0 until setMaxRow is called; negative values are accepted and returned as
         * stored.
         */
        public int getMaxRow() {
            return maxRow;
        }

        public void setMaxRow(int maxRow) {
            this.maxRow = maxRow;
        }

        public String getInsertTimeStr() {
            return insertTimeStr;
        }

        public void setInsertTimeStr(String insertTimeStr) {
            this.insertTimeStr = insertTimeStr;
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

        public int getMaxColumn() {
            return maxColumn;
        }

        /**
         * No bounds check: any int, 0 or negative included, is stored and later returned by
         * getMaxColumn.
         */
        public void setMaxColumn(int maxColumn) {
            this.maxColumn = maxColumn;
        }

        public String getUpdateTimeStr() {
            return updateTimeStr;
        }

        public void setUpdateTimeStr(String updateTimeStr) {
            this.updateTimeStr = updateTimeStr;
        }

        public String getIsPotentialCustomer() {
            return isPotentialCustomer;
        }

        public void setIsPotentialCustomer(String isPotentialCustomer) {
            this.isPotentialCustomer = isPotentialCustomer;
        }

        public String getWorkflowReaderNames() {
            return workflowReaderNames;
        }

        public void setWorkflowReaderNames(String workflowReaderNames) {
            this.workflowReaderNames = workflowReaderNames;
        }

        public String getIsHaveAuthority() {
            return isHaveAuthority;
        }

        public void setIsHaveAuthority(String isHaveAuthority) {
            this.isHaveAuthority = isHaveAuthority;
        }

        public String getHideCustomer() {
            return hideCustomer;
        }

        public void setHideCustomer(String hideCustomer) {
            this.hideCustomer = hideCustomer;
        }

        public String getIsUpdateAuthority() {
            return isUpdateAuthority;
        }

        public void setIsUpdateAuthority(String isUpdateAuthority) {
            this.isUpdateAuthority = isUpdateAuthority;
        }

        public String getCustomWorkflowId() {
            return customWorkflowId;
        }

        public void setCustomWorkflowId(String customWorkflowId) {
            this.customWorkflowId = customWorkflowId;
        }

        public String getPersonIdentity() {
            return personIdentity;
        }

        public void setPersonIdentity(String personIdentity) {
            this.personIdentity = personIdentity;
        }

        public String getThisTimeId() {
            return thisTimeId;
        }

        public void setThisTimeId(String thisTimeId) {
            this.thisTimeId = thisTimeId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getApplicantName() {
            return applicantName;
        }

        /**
         * applicantName and applicantId are set separately; nothing ties a name to an id, so
         * changing one leaves the other as it was.
         */
        public void setApplicantName(String applicantName) {
            this.applicantName = applicantName;
        }

        public String getIsUpdateDetail() {
            return isUpdateDetail;
        }

        public void setIsUpdateDetail(String isUpdateDetail) {
            this.isUpdateDetail = isUpdateDetail;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
        }

        public String getTemplateName() {
            return templateName;
        }

        public void setTemplateName(String templateName) {
            this.templateName = templateName;
        }

        public String getCustomerInfoState() {
            return customerInfoState;
        }

        public void setCustomerInfoState(String customerInfoState) {
            this.customerInfoState = customerInfoState;
        }

        public String getCustomerTel() {
            return customerTel;
        }

        public void setCustomerTel(String customerTel) {
            this.customerTel = customerTel;
        }

        public String getUpdatePersonId() {
            return updatePersonId;
        }

        public void setUpdatePersonId(String updatePersonId) {
            this.updatePersonId = updatePersonId;
        }

        /**
         * Returns the live list, so adding or removing elements through it (if the list is
         * modifiable) changes this bean.
         */
        public List<SHMan> getStepDefineList() {
            return stepDefineList;
        }

        /**
         * Keeps the given list reference; passing null makes getStepDefineList return null.
         */
        public void setStepDefineList(List<SHMan> stepDefineList) {
            this.stepDefineList = stepDefineList;
        }

        public List<DiyFormSubBean> getFormItemList() {
            return formItemList;
        }

        /**
         * Same as setStepDefineList: it stores the reference, and later changes to the caller's
         * list show through getFormItemList.
         */
        public void setFormItemList(List<DiyFormSubBean> formItemList) {
            this.formItemList = formItemList;
        }

        public List<RecorkBean> getRecorkList() {
            return recorkList;
        }

        /**
         * Replaces recorkList outright; the previous list is dropped, not merged with the new one.
         */
        public void setRecorkList(List<RecorkBean> recorkList) {
            this.recorkList = recorkList;
        }
    }

}
