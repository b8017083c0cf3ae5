package com.ixtelio.bean;

/**
 * An attachment: its name, where it is, and the id of a downloaded copy.
 */
public class UpFujianBean {
    public String name;
    public String url;
    public String id = "";
    public String downPath;
    public String type;
    public long time;

    public UpFujianBean(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
