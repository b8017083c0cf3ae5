/*
 * Holds product records inside a NewResponse under data.records. RecordsBean is nested in the
 * outer class, not inside DataBean, which lets OrderDataBean reuse it for order lines.
 */
package com.ixtelio.bean;

import com.ixtelio.interfaces.OnnShowListener;

import java.util.List;

/**
 * A page of a manufacturer's products: data.records. A record with its num is also an order's or
 * an after-sale's product line.
 */
public class OrderProductsBean extends NewResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }
    }

    public static class RecordsBean implements OnnShowListener {
        private String productId;
        private String productName;
        private String productModel;
        private String productUnit;
        /**
         * The price stays a string, so multiplying it by num needs parsing first.
         */
        private String productPrice;
        /**
         * An int that stays 0 unless the reply or setNum sets it.
         */
        private int num;

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductModel() {
            return productModel;
        }

        public String getProductUnit() {
            return productUnit;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public int getNum() {
            return num;
        }

        /**
         * The only setter here, so a caller can change the quantity on the same object that show()
         * renders.
         */
        public void setNum(int num) {
            this.num = num;
        }

        @Override
        public String show() {
            // Plain concatenation: a productName of "Bolt" with num 3 gives "Bolt x3", and a null
            // name shows as "null x3".
            return productName + " x" + num;
        }
    }
}
