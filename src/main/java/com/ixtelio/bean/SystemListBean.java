/*
 * Lists product systems: each DataBean pairs a product manager, held in PmBean, with an update
 * flag and a list of categories, each CBean giving a name, an image and a remark. Flags such as
 * isUpdate and is_show are strings rather than booleans, so any test on them is a text comparison.
 */
package com.ixtelio.bean;

import java.util.List;

public class SystemListBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private PmBean pm;
        private String isUpdate;
        /**
         * CBean is declared on SystemListBean, not inside DataBean, and its getter is spelled
         * getcList.
         */
        private List<CBean> cList;

        public PmBean getPm() {
            return pm;
        }

        public String getIsUpdate() {
            return isUpdate;
        }

        public List<CBean> getcList() {
            return cList;
        }

        public static class PmBean {
            /**
             * Snake-case names, unlike the camel-case fields of DataBean.
             */
            private String product_manager_id;
            private String product_manager_name;
            private String is_show;

            public String getProduct_manager_id() {
                return product_manager_id;
            }

            public String getProduct_manager_name() {
                return product_manager_name;
            }

            public String getIs_show() {
                return is_show;
            }
        }
    }

    public static class CBean {
        private String product_classification_name;
        private String product_classification_image;
        private String product_classification_remark;

        public String getProduct_classification_name() {
            return product_classification_name;
        }

        public String getProduct_classification_image() {
            return product_classification_image;
        }

        public String getProduct_classification_remark() {
            return product_classification_remark;
        }
    }
}
