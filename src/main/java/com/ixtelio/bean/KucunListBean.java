/*
 * Wraps stock rows on top of BaseResponse. Each row names a product by id, name and model, plus a
 * storage name and a stock count.
 */
package com.ixtelio.bean;

import java.util.List;

/**
 * The product stock list (库存): one row per product and storage.
 */
public class KucunListBean extends BaseResponse {
    /**
     * Null rather than empty when the reply lacks the list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String product_id;
        private String product_name;
        private String product_model;
        private String storage_name;
        /**
         * stock_num is a string, so totals need parsing first, e.g. "3" and "5" give 8 only after
         * conversion, while joining them as text gives "35".
         */
        private String stock_num;

        public String getProduct_id() {
            return product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getProduct_model() {
            return product_model;
        }

        public String getStorage_name() {
            return storage_name;
        }

        public String getStock_num() {
            return stock_num;
        }
    }
}
