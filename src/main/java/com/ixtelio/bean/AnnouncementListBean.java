package com.ixtelio.bean;

import java.util.List;

/**
 * A page of the company's internal announcements.
 */
public class AnnouncementListBean extends BaseResponse {
    private List<Notice> list;

    public List<Notice> getList() {
        return list;
    }

    /**
     * One announcement, internal or outward; the lists leave content empty, the details fill it.
     */
    public static class Notice {
        private String id;
        private String title;
        private String content;
        private String insert_time;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getInsert_time() {
            return insert_time;
        }
    }
}
