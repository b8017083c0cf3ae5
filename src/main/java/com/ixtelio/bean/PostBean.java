/*
 * A role row with an id, a name and a department name, usable wherever an OnnShowListener is
 * expected.
 */
package com.ixtelio.bean;

import com.ixtelio.interfaces.OnnShowListener;

public class PostBean implements OnnShowListener {
    private String role_id;
    private String role_name;
    private String dep_name;

    public String getRole_id() {
        return role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getDep_name() {
        return dep_name;
    }

    @Override
    public String show() {
        // Only role_name shows, so the department name is not part of this text.
        return role_name;
    }
}
