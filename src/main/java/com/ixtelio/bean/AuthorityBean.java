/*
 * Reads the authorities from the data array, each one a pair of id and name, beside BaseResponse's
 * code and msg.
 */
package com.ixtelio.bean;

import java.util.List;

public class AuthorityBean extends BaseResponse {
    private List<Authority> data;

    public List<Authority> getData() {
        return data;
    }

    public static class Authority {
        private String authority_id;
        private String authority_name;

        public String getAuthority_id() {
            return authority_id;
        }

        public String getAuthority_name() {
            return authority_name;
        }
    }
}
