/*
 * Lists rows on top of BaseResponse, each holding a title, a person's name and a count.
 */
package com.ixtelio.bean;

import java.util.List;

/**
 * This month's leader of each figure of the work report.
 */
public class HonorWallBean extends BaseResponse {
    /**
     * Null when the reply carries no data.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String person_name;
        /**
         * count_number is a string, so sorting or summing needs parsing first, and it is null when
         * missing.
         */
        private String count_number;

        public String getTitle() {
            return title;
        }

        public String getPerson_name() {
            return person_name;
        }

        public String getCount_number() {
            return count_number;
        }
    }
}
