/*
 * Describes the system-management menu: a string flag isSysMenu and a two-level tree in which each
 * SysMenuListBean column holds its Child entries, both with a name and an id. open is the only
 * value with a setter, so it is the one the client changes on an entry.
 */
package com.ixtelio.bean;

import java.util.List;

public class SystemManagerBean extends BaseResponse {
    private String isSysMenu;
    private List<SysMenuListBean> sysMenuList;

    public String getIsSysMenu() {
        return isSysMenu;
    }

    public List<SysMenuListBean> getSysMenuList() {
        return sysMenuList;
    }

    public static class SysMenuListBean {
        private String columnName;
        private String columnId;
        /**
         * Starts false on every column until setOpen changes it.
         */
        private boolean open;
        private List<Child> children;

        public String getColumnName() {
            return columnName;
        }

        public String getColumnId() {
            return columnId;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public List<Child> getChildren() {
            return children;
        }

        public static class Child {
            private String columnName;
            private String columnId;

            public String getColumnName() {
                return columnName;
            }

            public String getColumnId() {
                return columnId;
            }
        }
    }
}
