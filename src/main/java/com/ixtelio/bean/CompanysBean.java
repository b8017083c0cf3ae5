/*
 * Reads the branch companies from the data array, each with an id and a name.
 */
package com.ixtelio.bean;

import com.ixtelio.interfaces.OnnShowListener;

import java.util.List;

public class CompanysBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements OnnShowListener {
        private String branch_business_id;
        private String branch_business_name;

        public String getBranch_business_id() {
            return branch_business_id;
        }

        /**
         * Unlike most rows here, these have setters, so code can fill or change a row after it is
         * parsed.
         */
        public void setBranch_business_id(String branch_business_id) {
            this.branch_business_id = branch_business_id;
        }

        public String getBranch_business_name() {
            return branch_business_name;
        }

        public void setBranch_business_name(String branch_business_name) {
            this.branch_business_name = branch_business_name;
        }

        /**
         * Shown as the branch name, so rows built through the setters need that name set to
         * display anything.
         */
        @Override
        public String show() {
            return branch_business_name;
        }
    }
}
