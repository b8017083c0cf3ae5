/*
 * A plain row holding a person's name, a content text and a creation time. It is not a reply
 * subclass, so it carries no code or message.
 */
package com.ixtelio.bean;

/**
 * One row of the login log.
 */
public class LoginLogBean {
    private String person_name;
    private String content;
    private String create_time;

    public String getPerson_name() {
        return person_name;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
