package com.ixtelio.bean;

import java.util.List;

/**
 * A list of choices a typed flow picks one of (leave types, programmes, cars, ...): id and name.
 */
public class ChoiceListBean extends BaseResponse {
    private List<Choice> list;

    public List<Choice> getList() {
        return list;
    }

    public static class Choice {
        private String id;
        private String name;

        public Choice(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
