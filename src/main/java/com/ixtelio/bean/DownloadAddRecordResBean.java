/*
 * Packs four strings given at construction into one object. It has no getters, so nothing outside
 * can read its fields except by reflection.
 */
package com.ixtelio.bean;

/**
 * Body of the record of a material-library download.
 */
public class DownloadAddRecordResBean {
    private String sourceName;
    private String fileUrl;
    private String sourceId;
    private String fileType;

    /**
     * Parameters map by position, with fileName going to sourceName and id going to sourceId.
     */
    public DownloadAddRecordResBean(String fileName, String fileUrl, String id, String fileType) {
        this.sourceName = fileName;
        this.fileUrl = fileUrl;
        this.sourceId = id;
        this.fileType = fileType;
    }
}
