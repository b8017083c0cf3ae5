/*
 * Reads a page of after-sale rows nested under data.rows.
 */
package com.ixtelio.bean;

import java.util.List;

/**
 * A page of the after-sale list: data.rows.
 */
public class AfterSaleListBean extends NewResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<AfterSaleBean> rows;

        public List<AfterSaleBean> getRows() {
            return rows;
        }
    }
}
