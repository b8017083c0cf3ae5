/*
 * Reads outward announcements nested under data.records.
 */
package com.ixtelio.bean;

import java.util.List;

/**
 * A page of the outward announcements.
 */
public class AnnouncementOutListBean extends NewResponse {
    private Page data;

    public Page getData() {
        return data;
    }

    public static class Page {
        /**
         * Shares the Notice type with the internal list.
         */
        private List<AnnouncementListBean.Notice> records;

        public List<AnnouncementListBean.Notice> getRecords() {
            return records;
        }
    }
}
