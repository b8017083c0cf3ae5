package com.ixtelio.bean;

import java.util.List;

/**
 * The periods that have a work report, newest first: "yyyy-MM" for a month, "yyyy" for a year.
 */
public class WorkBriefingListBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String date;

        public String getDate() {
            return date;
        }
    }
}
