/*
 * Reads punch records from the data array. Every field stays a string, the time included.
 */
package com.ixtelio.bean;

import java.util.List;

/**
 * Punch records: when, where, the note and the photo.
 */
public class CheckWorkBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String sign_time;
        private String sign_addinfo;
        private String sign_body;

        public String getSign_time() {
            return sign_time;
        }

        public String getSign_addinfo() {
            return sign_addinfo;
        }

        public String getSign_body() {
            return sign_body;
        }
    }
}
