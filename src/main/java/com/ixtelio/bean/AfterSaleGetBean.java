/*
 * Reads one after-sale's detail from under data rather than from flat fields: its text, status,
 * pictures and products.
 */
package com.ixtelio.bean;

import java.util.List;

/**
 * An after-sale's detail: data.
 */
public class AfterSaleGetBean extends NewResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String content;
        private int agentStatus;
        private String agentStatusStr;
        private List<String> pictures;
        /**
         * Uses the same row type as the order product list, so the same reading code fits both.
         */
        private List<OrderProductsBean.RecordsBean> products;

        public String getContent() {
            return content;
        }

        public int getAgentStatus() {
            return agentStatus;
        }

        public String getAgentStatusStr() {
            return agentStatusStr;
        }

        public List<String> getPictures() {
            return pictures;
        }

        public List<OrderProductsBean.RecordsBean> getProducts() {
            return products;
        }
    }
}
