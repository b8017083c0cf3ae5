/*
 * Holds one order inside a NewResponse. getData gives the order with its status as both an int and
 * a text, plus its manufacturer, creator, remark, picture list and product lines.
 */
package com.ixtelio.bean;

import java.util.List;

/**
 * An order's detail: data.
 */
public class OrderDataBean extends NewResponse {
    /**
     * Null when the reply carries no data.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        /**
         * An int, so a missing status reads as 0. statusCHN is a separate string and is not
         * derived from it.
         */
        private int status;
        private String statusCHN;
        private String manufacturerId;
        private String manufacturerName;
        private String createUserName;
        private String createTime;
        private String remark;
        /**
         * Picture entries are plain strings, and the list is null when absent.
         */
        private List<String> pictures;
        /**
         * Reuses OrderProductsBean.RecordsBean, so each line carries its num and show() renders
         * it, e.g. "Bolt x3".
         */
        private List<OrderProductsBean.RecordsBean> products;

        public String getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusCHN() {
            return statusCHN;
        }

        public String getManufacturerId() {
            return manufacturerId;
        }

        public String getManufacturerName() {
            return manufacturerName;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getRemark() {
            return remark;
        }

        public List<String> getPictures() {
            return pictures;
        }

        public List<OrderProductsBean.RecordsBean> getProducts() {
            return products;
        }
    }
}
