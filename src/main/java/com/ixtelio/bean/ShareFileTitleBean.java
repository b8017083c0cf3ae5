package com.ixtelio.bean;

import java.util.List;

/**
 * The folders and files of one folder of the material library ("0" = the root).
 */
public class ShareFileTitleBean extends NewResponse {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private List<FolderDTO> folder;
        private List<FileDTO> file;

        public List<FolderDTO> getFolder() {
            return folder;
        }

        public List<FileDTO> getFile() {
            return file;
        }

        public static class FolderDTO {
            private String id;
            private String folderName;
            private String remarkName;
            private String createUserName;
            private String createTime;

            public String getId() {
                return id;
            }

            public String getFolderName() {
                return folderName;
            }

            public String getRemarkName() {
                return remarkName;
            }

            public String getCreateUserName() {
                return createUserName;
            }

            public String getCreateTime() {
                return createTime;
            }
        }

        public static class FileDTO {
            private String id;
            private String fileName;
            private String fileUrl;
            private String fileType;
            private String remarkName;
            private String createUserName;
            private String createTime;

            public String getId() {
                return id;
            }

            public String getFileName() {
                return fileName;
            }

            public String getFileUrl() {
                return fileUrl;
            }

            public String getFileType() {
                return fileType;
            }

            public String getRemarkName() {
                return remarkName;
            }

            public String getCreateUserName() {
                return createUserName;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
