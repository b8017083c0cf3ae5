/*
 * Lists payment orders on top of BaseResponse, each with a trade number, fee name, total, state
 * and creation time, all strings.
 */
package com.ixtelio.bean;

import java.util.List;

/**
 * The merchant's renewal orders.
 */
public class PayOrderListBean extends BaseResponse {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String out_trade_no;
        private String fee_name;
        /**
         * total_amount stays text, so sums need parsing.
         */
        private String total_amount;
        /**
         * state is raw text with no mapping here.
         */
        private String state;
        private String createtime;

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public String getFee_name() {
            return fee_name;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getState() {
            return state;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}
