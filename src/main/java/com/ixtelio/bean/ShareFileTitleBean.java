/*
 * Holds one folder's contents as two separate lists under data, one of subfolders and one of
 * files. FolderDTO and FileDTO both extend ItemDTO, so id, remarkName, creator and creation time
 * are read the same way for either, and only the name, link and type fields differ. Every field
 * has just a getter.
 */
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
        /**
         * Folders and files arrive apart, so a screen showing both in one list has to join them
         * itself; either list stays null if unset.
         */
        private List<FolderDTO> folder;
        private List<FileDTO> file;

        public List<FolderDTO> getFolder() {
            return folder;
        }

        public List<FileDTO> getFile() {
            return file;
        }

        /** What folders and files both have. */
        public static class ItemDTO {
            /**
             * Code that needs only these values can take any folder or file as an ItemDTO.
             */
            private String id;
            private String remarkName;
            private String createUserName;
            private String createTime;

            public String getId() {
                return id;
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

        public static class FolderDTO extends ItemDTO {
            private String folderName;

            public String getFolderName() {
                return folderName;
            }
        }

        public static class FileDTO extends ItemDTO {
            private String fileName;
            private String fileUrl;
            private String fileType;

            public String getFileName() {
                return fileName;
            }

            public String getFileUrl() {
                return fileUrl;
            }

            public String getFileType() {
                return fileType;
            }
        }
    }
}
