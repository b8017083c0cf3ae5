package com.ixtelio.bean;

import java.util.List;

/**
 * The own product library: each product system (manager) with its categories (middles).
 */
public class ProductTypeBean extends BaseResponse {
    private List<ItemProduct> system;

    public List<ItemProduct> getSystem() {
        return system;
    }

    public static class ItemProduct {
        private String product_manager_id;
        private String product_manager_name;
        private List<MiddlesBean> middles;

        public String getProduct_manager_id() {
            return product_manager_id;
        }

        public String getProduct_manager_name() {
            return product_manager_name;
        }

        public List<MiddlesBean> getMiddles() {
            return middles;
        }

        /**
         * A category; its image is a path under the stored ossaddress.
         */
        public static class MiddlesBean extends ProductListBean.ListBean {
            private String product_manager_id;

            public String getProduct_manager_id() {
                return product_manager_id;
            }
        }
    }
}
