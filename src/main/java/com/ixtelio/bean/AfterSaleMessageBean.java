/*
 * Reads an after-sale's messages from the data array, each with its text, author, time and
 * pictures.
 */
package com.ixtelio.bean;

import java.util.List;

/**
 * An after-sale's messages, oldest first: data[].
 */
public class AfterSaleMessageBean extends NewResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String content;
        private String createUserName;
        private String createTime;
        /**
         * Picture addresses as strings, one list per message.
         */
        private List<String> pictures;

        public String getContent() {
            return content;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public List<String> getPictures() {
            return pictures;
        }
    }
}
