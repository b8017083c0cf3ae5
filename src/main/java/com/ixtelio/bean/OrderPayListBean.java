/*
 * Lists payments inside a NewResponse, each with an amount, an account name and a pay time.
 */
package com.ixtelio.bean;

import java.util.List;

/**
 * An order's payments: data[].
 */
public class OrderPayListBean extends NewResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * amount is a string, so adding payments needs parsing, and a null amount has to be
         * handled by the caller.
         */
        private String amount;
        private String accountName;
        private String payTime;

        public String getAmount() {
            return amount;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getPayTime() {
            return payTime;
        }
    }
}
