/*
 * Lists receiving accounts inside a NewResponse.
 */
package com.ixtelio.bean;

import com.ixtelio.interfaces.OnnShowListener;

import java.util.List;

/**
 * A manufacturer's receiving accounts: data[].
 */
public class ReceivListBean extends NewResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Only id has a getter, so the name, bank and account number are read only through show().
     */
    public static class DataBean implements OnnShowListener {
        private String id;
        private String accountName;
        private String bankName;
        private String account;

        public String getId() {
            return id;
        }

        @Override
        public String show() {
            // Joins the three parts with single spaces, e.g. "Sales", "Bank A" and "1234" give
            // "Sales Bank A 1234". A null part prints as "null".
            return accountName + " " + bankName + " " + account;
        }
    }
}
