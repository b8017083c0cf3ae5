package com.ixtelio.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Customer lists: my customers (list), the public sea (publicCustomerList) and the customers due
 * for a reminder (data, with their count).
 */
public class CustomerListBean extends BaseResponse {
    private List<CustomerDraftList> list;
    private List<CustomerDraftList> publicCustomerList;
    private List<CustomerDraftList> data;
    private int count;

    public List<CustomerDraftList> getList() {
        return list;
    }

    public List<CustomerDraftList> getPublicCustomerList() {
        return publicCustomerList;
    }

    public List<CustomerDraftList> getData() {
        return data;
    }

    public void setData(List<CustomerDraftList> data) {
        this.data = data;
    }

    public int getCount() {
        return count;
    }

    /**
     * One customer row. Serializable: the customer picker hands it back in an intent extra.
     */
    public static class CustomerDraftList implements Serializable {
        private String customer_id;
        private String customer_name;
        private String customer_tel;
        private String customer_add;
        private String construction_district;
        private String customer_state_name;
        /**
         * 1 when the phone is hidden from people without the right.
         */
        private int hide_customer_tel;
        /**
         * "Y" when this user may see the hidden address and phone.
         */
        private String authority;

        public String getCustomer_id() {
            return customer_id;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public String getCustomer_tel() {
            return customer_tel;
        }

        public String getCustomer_add() {
            return customer_add;
        }

        public String getConstruction_district() {
            return construction_district;
        }

        public String getCustomer_state_name() {
            return customer_state_name;
        }

        public int getHide_customer_tel() {
            return hide_customer_tel;
        }

        public String getAuthority() {
            return authority;
        }
    }
}
