/*
 * Holds a work log's replies as DataBean entries, each pairing the replier's name with the reply
 * text, read through getters only.
 */
package com.ixtelio.bean;

import java.util.List;

/**
 * The replies to one work log, oldest first.
 */
public class WorkLogReplayBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String person_name;
        private String content;

        public String getPerson_name() {
            return person_name;
        }

        public String getContent() {
            return content;
        }
    }
}
