/*
 * Lists fees on top of BaseResponse, each as an id, a name and a price string.
 */
package com.ixtelio.bean;

import java.util.List;

/**
 * The renewal fees.
 */
public class PayPriceBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String fee_id;
        private String fee_name;
        /**
         * price is text, so a caller parses it before any arithmetic, and it is null when missing.
         */
        private String price;

        public String getFee_id() {
            return fee_id;
        }

        public String getFee_name() {
            return fee_name;
        }

        public String getPrice() {
            return price;
        }
    }
}
