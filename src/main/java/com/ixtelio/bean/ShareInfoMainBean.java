/*
 * Holds a list of shared-information entries as a response payload; each SsListBean is a flat
 * record of identifiers, names, role visibility, audit fields and an unread count, with plain
 * getters and setters and no logic. Unlike the reminder beans in this package, its fields use
 * camelCase names, and its times stay as strings.
 */
package com.ixtelio.bean;

import java.util.List;

public class ShareInfoMainBean extends BaseResponse {


    /**
     * Null until set. Null and an empty list are distinct states, and this class never converts
     * between them.
     */
    private List<SsListBean> ssList;

    public List<SsListBean> getSsList() {
        return ssList;
    }

    public void setSsList(List<SsListBean> ssList) {
        this.ssList = ssList;
    }

    /**
     * Accessors appear in a different order from the fields. With field-based mapping such as
     * Gson's, only the field names matter, so this order has no effect.
     */
    public static class SsListBean {

        private String sharedinfoSetId;
        /**
         * sharedinfoSetSort and notReadCount are primitive ints, so a missing value reads as 0. An
         * entry with notReadCount 0 looks the same whether the count was sent as 0 or not sent at
         * all.
         */
        private int sharedinfoSetSort;
        private int notReadCount;
        private String sharedinfoName;
        private String usingFlag;
        private String sharedinfoSetType;
        /**
         * createTime and updateTime are kept as strings and returned as stored, with no parsing.
         */
        private String createTime;
        /**
         * visibleRoleId and visibleRoleName are separate strings, and nothing here keeps them in
         * step.
         */
        private String visibleRoleId;
        private String visibleRoleName;
        private String businessId;
        private String updateTime;
        private String updateUserId;
        private String createUserId;

        public String getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public String getVisibleRoleId() {
            return visibleRoleId;
        }

        public void setVisibleRoleId(String visibleRoleId) {
            this.visibleRoleId = visibleRoleId;
        }

        public String getUpdateUserId() {
            return updateUserId;
        }

        public void setUpdateUserId(String updateUserId) {
            this.updateUserId = updateUserId;
        }

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getNotReadCount() {
            return notReadCount;
        }

        public void setNotReadCount(int notReadCount) {
            this.notReadCount = notReadCount;
        }

        public String getSharedinfoName() {
            return sharedinfoName;
        }

        public void setSharedinfoName(String sharedinfoName) {
            this.sharedinfoName = sharedinfoName;
        }

        public String getUsingFlag() {
            return usingFlag;
        }

        public void setUsingFlag(String usingFlag) {
            this.usingFlag = usingFlag;
        }

        public String getSharedinfoSetType() {
            return sharedinfoSetType;
        }

        public void setSharedinfoSetType(String sharedinfoSetType) {
            this.sharedinfoSetType = sharedinfoSetType;
        }

        public int getSharedinfoSetSort() {
            return sharedinfoSetSort;
        }

        public void setSharedinfoSetSort(int sharedinfoSetSort) {
            this.sharedinfoSetSort = sharedinfoSetSort;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getSharedinfoSetId() {
            return sharedinfoSetId;
        }

        public void setSharedinfoSetId(String sharedinfoSetId) {
            this.sharedinfoSetId = sharedinfoSetId;
        }

        public String getVisibleRoleName() {
            return visibleRoleName;
        }

        public void setVisibleRoleName(String visibleRoleName) {
            this.visibleRoleName = visibleRoleName;
        }
    }
}
