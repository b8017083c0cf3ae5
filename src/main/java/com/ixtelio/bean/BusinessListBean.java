/*
 * Reads the industries from the data array, each one with an id and a name.
 */
package com.ixtelio.bean;

import com.ixtelio.interfaces.OnnShowListener;

import java.util.List;

/**
 * The industries a company can register under.
 */
public class BusinessListBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements OnnShowListener {
        private String trade_id;
        private String trade_name;

        public String getTrade_id() {
            return trade_id;
        }

        /**
         * Through OnnShowListener each row gives trade_name as its text, while trade_id is read
         * only through its getter.
         */
        @Override
        public String show() {
            return trade_name;
        }
    }
}
