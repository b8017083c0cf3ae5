package com.ixtelio.bean;

import com.ixtelio.interfaces.OnnShowListener;

import java.util.List;

/**
 * One level of the address cascade: the provinces, or the cities or districts under a parent.
 */
public class ConditionBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements OnnShowListener {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        @Override
        public String show() {
            return name;
        }
    }
}
