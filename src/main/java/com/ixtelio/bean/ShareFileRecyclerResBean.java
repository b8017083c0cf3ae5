package com.ixtelio.bean;

/**
 * Body of a move to the recycle bin: type 1 = a file, 2 = a folder.
 */
public class ShareFileRecyclerResBean {
    private String sourceId;
    private int sourceType;

    public ShareFileRecyclerResBean(String id, int type) {
        this.sourceId = id;
        this.sourceType = type;
    }
}
