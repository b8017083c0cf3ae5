/*
 * Lists messages on top of BaseResponse, each with a title, content and creation time as strings.
 */
package com.ixtelio.bean;

import java.util.List;

public class MessageBean extends BaseResponse {
    /**
     * Null rather than empty when the reply has no list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String message_title;
        private String message_content;
        private String createtime;

        public String getMessage_title() {
            return message_title;
        }

        public String getMessage_content() {
            return message_content;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}
