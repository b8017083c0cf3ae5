/*
 * Holds one page of work logs, each DataBean giving the log's id, author, creation time, summary,
 * plan and reply count; which logs the page holds is set by the request, not by any field here.
 */
package com.ixtelio.bean;

import java.util.List;

/**
 * A page of work logs: mine, my subordinates' or those replied to me.
 */
public class WorklogListBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String worklog_id;
        private String person_name;
        private String create_time;
        private String summary;
        private String plan;
        /**
         * An int, so a missing value reads 0, like a log with no replies.
         */
        private int reply_count;

        public String getWorklog_id() {
            return worklog_id;
        }

        public String getPerson_name() {
            return person_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getSummary() {
            return summary;
        }

        public String getPlan() {
            return plan;
        }

        public int getReply_count() {
            return reply_count;
        }
    }
}
