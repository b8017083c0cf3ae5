package com.ixtelio.bean;

import java.util.List;

/**
 * Today's follow-ups of the one who writes the log.
 */
public class WorkTraceListBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String description;

        public String getDescription() {
            return description;
        }
    }
}
