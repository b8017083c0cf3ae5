/*
 * OrderBean rows come through getData().getRows(), and either step is null when the reply lacks
 * it.
 */
package com.ixtelio.bean;

import java.util.List;

/**
 * A page of the order list: data.rows.
 */
public class OrderListBean extends NewResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<OrderBean> rows;

        public List<OrderBean> getRows() {
            return rows;
        }
    }
}
