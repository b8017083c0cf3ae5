package com.ixtelio.bean;

/**
 * One entry of a customer setting column (类别, 来源, 需求, 级别).
 */
public class SysItemBean {
    private String id;
    private String name;

    public SysItemBean(String id, String name) {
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
