/*
 * Lists an order's deliveries inside a NewResponse. Each delivery gives an id, an expTextName, a
 * tracking number, a time and a status int.
 */
package com.ixtelio.bean;

import java.util.List;

/**
 * An order's deliveries: data[]; status 0 is not received yet.
 */
public class OrderDeliverListBean extends NewResponse {
    /**
     * Null when the reply carries no data.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String expTextName;
        private String trackingNumber;
        private String deliverTime;
        /**
         * An int, so an absent status reads as 0, the same as a delivery whose status is 0.
         */
        private int status;

        public String getId() {
            return id;
        }

        public String getExpTextName() {
            return expTextName;
        }

        public String getTrackingNumber() {
            return trackingNumber;
        }

        public String getDeliverTime() {
            return deliverTime;
        }

        public int getStatus() {
            return status;
        }
    }
}
