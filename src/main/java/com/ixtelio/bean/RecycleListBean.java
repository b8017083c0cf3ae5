/*
 * Holds one recycle-bin listing as a flat list of entries, files and folders alike, told apart
 * only by sourceType; the file-only values fileType and fileUrl sit on the same entry type. Every
 * field has just a getter, so this class reads values set elsewhere and never changes them.
 */
package com.ixtelio.bean;

import java.util.List;

/**
 * What lies in the recycle bin (or in a folder there): sourceType 1 = a file, 2 = a folder.
 */
public class RecycleListBean extends NewResponse {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * An int, so an entry without the value reads 0, which is neither kind.
         */
        private int sourceType;
        private String sourceId;
        private String sourceName;
        private String sourceRemarkName;
        private String fileType;
        private String fileUrl;
        private String createUserName;
        private String createTime;

        public int getSourceType() {
            return sourceType;
        }

        public String getSourceId() {
            return sourceId;
        }

        public String getSourceName() {
            return sourceName;
        }

        public String getSourceRemarkName() {
            return sourceRemarkName;
        }

        public String getFileType() {
            return fileType;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
