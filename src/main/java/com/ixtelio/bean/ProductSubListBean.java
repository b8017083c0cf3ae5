/*
 * Lists products on top of BaseResponse, each with an id, name, model, unit and price as strings.
 */
package com.ixtelio.bean;

import java.util.List;

/**
 * Products matched for a flow: by condition, the user's unreturned borrows, or a customer's changes.
 */
public class ProductSubListBean extends BaseResponse {
    /**
     * Null rather than empty when no list came back.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String product_id;
        private String product_name;
        private String product_model;
        private String product_unit;
        /**
         * product_price is text, so a value such as "12.50" must be parsed before any totals, and
         * it is null when missing.
         */
        private String product_price;

        public String getProduct_id() {
            return product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getProduct_model() {
            return product_model;
        }

        public String getProduct_unit() {
            return product_unit;
        }

        public String getProduct_price() {
            return product_price;
        }
    }
}
