package com.ixtelio.bean;

/**
 * One customer's details; the row fields of the lists plus who owns it and whether it lies in the
 * public pool.
 */
public class CustomerInfoBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends CustomerListBean.CustomerDraftList {
        private String customer_type_name;
        private String customer_level_name;
        private String customer_ly_name;
        private String person_name;
        /**
         * "Y" while the customer lies in the public pool.
         */
        private String is_public;

        public String getCustomer_type_name() {
            return customer_type_name;
        }

        public String getCustomer_level_name() {
            return customer_level_name;
        }

        public String getCustomer_ly_name() {
            return customer_ly_name;
        }

        public String getPerson_name() {
            return person_name;
        }

        public String getIs_public() {
            return is_public;
        }
    }
}
