/*
 * Lists manufacturers as id and name pairs inside a NewResponse.
 */
package com.ixtelio.bean;

import com.ixtelio.interfaces.OnnShowListener;

import java.util.List;

/**
 * The manufacturers the company has signed with: data[].
 */
public class ManuListBean extends NewResponse {
    /**
     * Null when the reply carries no data.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * show() returns only the name, so the id never appears in that text and must be read through
     * getManufacturerId. A null name yields null.
     */
    public static class DataBean implements OnnShowListener {
        private String manufacturerId;
        private String manufacturerName;

        public String getManufacturerId() {
            return manufacturerId;
        }

        public String getManufacturerName() {
            return manufacturerName;
        }

        @Override
        public String show() {
            return manufacturerName;
        }
    }
}
