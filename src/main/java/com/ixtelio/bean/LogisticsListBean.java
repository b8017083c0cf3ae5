/*
 * Reaches the entries through three levels: getData(), then getShowapi_res_body(), then getData()
 * again. Any of these levels may be null.
 */
package com.ixtelio.bean;

import java.util.List;

/**
 * A tracking trail: data.showapi_res_body {expTextName, data[] {time, context}}.
 */
public class LogisticsListBean extends NewResponse {
    /**
     * DataBeanX is the outer data object, while the innermost DataBean, one time and context
     * entry, is a different class.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private ShowapiResBodyBean showapi_res_body;

        public ShowapiResBodyBean getShowapi_res_body() {
            return showapi_res_body;
        }

        public static class ShowapiResBodyBean {
            /**
             * expTextName sits beside the entry list, so it appears once per trail and not once
             * per entry.
             */
            private String expTextName;
            private List<DataBean> data;

            public String getExpTextName() {
                return expTextName;
            }

            public List<DataBean> getData() {
                return data;
            }

            public static class DataBean {
                private String time;
                private String context;

                public String getTime() {
                    return time;
                }

                public String getContext() {
                    return context;
                }
            }
        }
    }
}
