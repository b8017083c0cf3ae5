/*
 * Holds the detail of one workflow template as plain fields: the template's form items, the
 * data-type and icon options offered alongside them, the template record and a state string. Every
 * method only stores or returns a field, so nothing is validated, copied or derived here. The
 * getters hand back the same list objects the setters received, so changes made through them show
 * up in the bean. Any decoding or checking of a form item's content goes through the
 * DiyFormSubBean instances in the item list.
 */
package com.ixtelio.bean;

import com.ixtelio.view.TypeSelect2Dialog;

import java.util.List;

public class DiyFlowTemplateDetailBean extends BaseResponse {

    /**
     * Form items of the template, in list order; each item keeps its own encoded content and
     * converts it with its own methods, so this bean never touches that content.
     */
    private List<DiyFormSubBean> formItemTemplateList;
    /**
     * Options whose element type is nested in the dialog class TypeSelect2Dialog, which makes this
     * bean package import from the view package.
     */
    private List<TypeSelect2Dialog.SelTypeBean> formDataTypeList;
    /**
     * Icon choices, typed by the list element nested in DiyIconAndTypeBean rather than by a type
     * of their own.
     */
    private List<DiyIconAndTypeBean.IconListBean> iconList;
    /**
     * The template record itself; it stays null until set, so callers must check it before reading
     * its fields.
     */
    private WorkflowCustomTemplateBean workflowCustomTemplate;
    /**
     * Kept as a raw string; no code here interprets or restricts its values.
     */
    private String state;

    public WorkflowCustomTemplateBean getWorkflowCustomTemplate() {
        return workflowCustomTemplate;
    }

    public void setWorkflowCustomTemplate(WorkflowCustomTemplateBean workflowCustomTemplate) {
        this.workflowCustomTemplate = workflowCustomTemplate;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<TypeSelect2Dialog.SelTypeBean> getFormDataTypeList() {
        return formDataTypeList;
    }

    public void setFormDataTypeList(List<TypeSelect2Dialog.SelTypeBean> formDataTypeList) {
        this.formDataTypeList = formDataTypeList;
    }

    public List<DiyIconAndTypeBean.IconListBean> getIconList() {
        return iconList;
    }

    public void setIconList(List<DiyIconAndTypeBean.IconListBean> iconList) {
        this.iconList = iconList;
    }

    public List<DiyFormSubBean> getFormItemTemplateList() {
        return formItemTemplateList;
    }

    /**
     * Stores the caller's list itself, so later edits the caller makes to that list also change
     * this bean's items.
     */
    public void setFormItemTemplateList(List<DiyFormSubBean> formItemTemplateList) {
        this.formItemTemplateList = formItemTemplateList;
    }

    /**
     * The template's own record. Every field but one is a string, including times, flags and ids,
     * so nothing is parsed or checked on the way in. workflowSort is the only int and reads 0 when
     * it was never set.
     */
    public static class WorkflowCustomTemplateBean {

        private String updateAuthorityId;
        /**
         * There is both a raw time and a formatted time string for insert and for update; they are
         * stored independently and nothing keeps each pair in step.
         */
        private String updateTime;
        private String isUpdateDetail;
        private String fixedStep;
        private String templateIcon;
        private String templateIconId;
        /**
         * Role ids and role names are separate strings; no code here checks that they describe the
         * same roles or splits them into lists.
         */
        private String usingAuthorityRoleIds;
        private String templateId;
        private String usingFlag;
        private String updateAuthorityRoleName;
        private String usingAuthorityId;
        private String insertPersonId;
        private String insertTime;
        private String templateName;
        private String insertPersonName;
        private String updateAuthorityRoleIds;
        private String isDel;
        private String updatePersonId;
        private String updatePersonName;
        /**
         * Primitive, so an absent value cannot be told apart from a real 0.
         */
        private int workflowSort;
        private String approvalType;
        private String businessId;
        private String templateIconUrl;
        private String usingAuthorityRoleNames;
        private String updateTimeStr;
        private String insertTimeStr;
        private String customerState;
        /**
         * Has the same name as the field on each DiyFormSubBean form item, but no code here copies
         * one into the other.
         */
        private String thisTimeId;

        public String getThisTimeId() {
            return thisTimeId;
        }

        public void setThisTimeId(String thisTimeId) {
            this.thisTimeId = thisTimeId;
        }

        public String getCustomerState() {
            return customerState;
        }

        public void setCustomerState(String customerState) {
            this.customerState = customerState;
        }

        public String getUpdatePersonName() {
            return updatePersonName;
        }

        public void setUpdatePersonName(String updatePersonName) {
            this.updatePersonName = updatePersonName;
        }

        public String getApprovalType() {
            return approvalType;
        }

        public void setApprovalType(String approvalType) {
            this.approvalType = approvalType;
        }

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public String getUsingAuthorityRoleIds() {
            return usingAuthorityRoleIds;
        }

        public void setUsingAuthorityRoleIds(String usingAuthorityRoleIds) {
            this.usingAuthorityRoleIds = usingAuthorityRoleIds;
        }

        public String getTemplateId() {
            return templateId;
        }

        public void setTemplateId(String templateId) {
            this.templateId = templateId;
        }

        public String getUsingFlag() {
            return usingFlag;
        }

        public void setUsingFlag(String usingFlag) {
            this.usingFlag = usingFlag;
        }

        public String getUpdateAuthorityId() {
            return updateAuthorityId;
        }

        public void setUpdateAuthorityId(String updateAuthorityId) {
            this.updateAuthorityId = updateAuthorityId;
        }

        public String getInsertTimeStr() {
            return insertTimeStr;
        }

        public void setInsertTimeStr(String insertTimeStr) {
            this.insertTimeStr = insertTimeStr;
        }

        public String getTemplateIcon() {
            return templateIcon;
        }

        public void setTemplateIcon(String templateIcon) {
            this.templateIcon = templateIcon;
        }

        public String getUpdateTimeStr() {
            return updateTimeStr;
        }

        public void setUpdateTimeStr(String updateTimeStr) {
            this.updateTimeStr = updateTimeStr;
        }

        public String getUsingAuthorityRoleNames() {
            return usingAuthorityRoleNames;
        }

        public void setUsingAuthorityRoleNames(String usingAuthorityRoleNames) {
            this.usingAuthorityRoleNames = usingAuthorityRoleNames;
        }

        public String getTemplateIconUrl() {
            return templateIconUrl;
        }

        public void setTemplateIconUrl(String templateIconUrl) {
            this.templateIconUrl = templateIconUrl;
        }

        public String getUpdateAuthorityRoleName() {
            return updateAuthorityRoleName;
        }

        public void setUpdateAuthorityRoleName(String updateAuthorityRoleName) {
            this.updateAuthorityRoleName = updateAuthorityRoleName;
        }

        public String getUsingAuthorityId() {
            return usingAuthorityId;
        }

        public void setUsingAuthorityId(String usingAuthorityId) {
            this.usingAuthorityId = usingAuthorityId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getIsUpdateDetail() {
            return isUpdateDetail;
        }

        public void setIsUpdateDetail(String isUpdateDetail) {
            this.isUpdateDetail = isUpdateDetail;
        }

        public String getFixedStep() {
            return fixedStep;
        }

        public void setFixedStep(String fixedStep) {
            this.fixedStep = fixedStep;
        }

        public String getTemplateIconId() {
            return templateIconId;
        }

        public void setTemplateIconId(String templateIconId) {
            this.templateIconId = templateIconId;
        }

        public String getInsertPersonId() {
            return insertPersonId;
        }

        public void setInsertPersonId(String insertPersonId) {
            this.insertPersonId = insertPersonId;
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

        public String getInsertPersonName() {
            return insertPersonName;
        }

        public void setInsertPersonName(String insertPersonName) {
            this.insertPersonName = insertPersonName;
        }

        public String getUpdateAuthorityRoleIds() {
            return updateAuthorityRoleIds;
        }

        public void setUpdateAuthorityRoleIds(String updateAuthorityRoleIds) {
            this.updateAuthorityRoleIds = updateAuthorityRoleIds;
        }

        public String getIsDel() {
            return isDel;
        }

        public void setIsDel(String isDel) {
            this.isDel = isDel;
        }

        public String getUpdatePersonId() {
            return updatePersonId;
        }

        public void setUpdatePersonId(String updatePersonId) {
            this.updatePersonId = updatePersonId;
        }

        public int getWorkflowSort() {
            return workflowSort;
        }

        public void setWorkflowSort(int workflowSort) {
            this.workflowSort = workflowSort;
        }
    }
}
