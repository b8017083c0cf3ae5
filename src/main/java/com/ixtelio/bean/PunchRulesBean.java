/*
 * Lists time windows on top of BaseResponse. Each entry pairs an in window and an out window, each
 * with its own flag and with start and end times as strings.
 */
package com.ixtelio.bean;

import java.util.List;

/**
 * Today's attendance windows of the user: one entry for a one-period day, am and pm for two.
 */
public class PunchRulesBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * is_in_push_card and is_out_push_card are strings, so callers compare text and get null
         * when a flag is missing.
         */
        private String is_in_push_card;
        /**
         * Times stay text, so checking whether a moment falls between start and end needs both
         * parsed first.
         */
        private String in_time_start;
        private String in_time_end;
        private String is_out_push_card;
        private String out_time_start;
        private String out_time_end;

        public String getIs_in_push_card() {
            return is_in_push_card;
        }

        public String getIn_time_start() {
            return in_time_start;
        }

        public String getIn_time_end() {
            return in_time_end;
        }

        public String getIs_out_push_card() {
            return is_out_push_card;
        }

        public String getOut_time_start() {
            return out_time_start;
        }

        public String getOut_time_end() {
            return out_time_end;
        }
    }
}
