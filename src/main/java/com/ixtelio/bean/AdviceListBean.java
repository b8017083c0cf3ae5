/*
 * Reads a list of advice rows, each with an id, the author, the time and the text.
 */
package com.ixtelio.bean;

import java.util.List;

public class AdviceListBean extends BaseResponse {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Same fields as AdviceInfoBean.DetailBean plus the id.
     */
    public static class ListBean {
        private String id;
        private String person_name;
        private String create_time;
        private String description;

        public String getId() {
            return id;
        }

        public String getPerson_name() {
            return person_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getDescription() {
            return description;
        }
    }
}
