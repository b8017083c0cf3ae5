/*
 * Wraps a list of download rows in a NewResponse, so code and message come with it. Each row
 * carries its own id, a source id, names, a type, a URL and a creation time, all as strings.
 */
package com.ixtelio.bean;

import java.util.List;

/**
 * The downloads of material-library files the server has recorded; sourceId is the file's id.
 */
public class DownloadRecordListBean extends NewResponse {
    /**
     * Null when the reply carries no data.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * id and sourceId are separate fields, and nothing here ties one to the other.
         */
        private String id;
        private String sourceId;
        private String sourceName;
        private String fileType;
        private String fileUrl;
        /**
         * fileWholeName is its own field and is not built from sourceName and fileType.
         */
        private String fileWholeName;
        private String createTime;

        public String getId() {
            return id;
        }

        public String getSourceId() {
            return sourceId;
        }

        public String getSourceName() {
            return sourceName;
        }

        public String getFileType() {
            return fileType;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getFileWholeName() {
            return fileWholeName;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
