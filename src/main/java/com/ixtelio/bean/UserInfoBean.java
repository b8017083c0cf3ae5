/*
 * Holds the user's profile as read-only strings. It is Serializable so it can be stored whole;
 * with no serialVersionUID declared, Java derives one from the class shape, so changing its fields
 * can stop an older stored copy from loading.
 */
package com.ixtelio.bean;

import java.io.Serializable;

/**
 * The user's profile, kept in the settings as a serialised object.
 */
public class UserInfoBean extends BaseResponse implements Serializable {
    private String person_name;
    private String dep_name;
    private String role_name;
    private String mobile;
    private String head;
    private String bname;
    private String originbname;

    public String getPerson_name() {
        return person_name;
    }

    public String getDep_name() {
        return dep_name;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHead() {
        return head;
    }

    public String getBname() {
        return bname;
    }

    public String getOriginbname() {
        return originbname;
    }
}
