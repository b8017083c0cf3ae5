package com.ixtelio.bean;

import com.ixtelio.interfaces.OnnShowListener;

/**
 * A choice in a pick-one dialog: its id and the text shown.
 */
public class DialogBean implements OnnShowListener {
    private final String id;
    private final String name;

    public DialogBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String show() {
        return name;
    }
}
