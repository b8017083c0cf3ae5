/*
 * Adds no fields to BaseResponse itself. Its nested ListBean carries a product classification's
 * id, name, image, remark and update flag.
 */
package com.ixtelio.bean;

public class ProductListBean extends BaseResponse {

    /**
     * Base class of ProductTypeBean.ItemProduct.MiddlesBean, so any field added here also appears
     * on those categories.
     */
    public static class ListBean {
        private String product_classification_id;
        private String product_classification_name;
        private String product_classification_image;
        private String product_classification_remark;
        /**
         * isUpdate is a string flag, and it is null when absent.
         */
        private String isUpdate;

        public String getProduct_classification_id() {
            return product_classification_id;
        }

        public String getProduct_classification_name() {
            return product_classification_name;
        }

        public String getProduct_classification_image() {
            return product_classification_image;
        }

        public String getProduct_classification_remark() {
            return product_classification_remark;
        }

        public String getIsUpdate() {
            return isUpdate;
        }
    }
}
