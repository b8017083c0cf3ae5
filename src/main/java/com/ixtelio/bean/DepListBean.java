/*
 * Holds a department list on top of BaseResponse. getData gives the rows, and each row carries a
 * department's id, its name and two separate rule ids.
 */
package com.ixtelio.bean;

import java.util.List;

/**
 * The company's departments with the attendance rule each uses (empty when none).
 */
public class DepListBean extends BaseResponse {
    /**
     * Stays null, not empty, when the reply has no data, so callers check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String dep_id;
        private String dep_name;
        /**
         * usingRuleId and orderRuleId are separate strings, and neither getter falls back to the
         * other.
         */
        private String usingRuleId;
        private String orderRuleId;

        public String getDep_id() {
            return dep_id;
        }

        public String getDep_name() {
            return dep_name;
        }

        public String getUsingRuleId() {
            return usingRuleId;
        }

        public String getOrderRuleId() {
            return orderRuleId;
        }
    }
}
