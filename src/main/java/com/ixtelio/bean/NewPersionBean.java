/*
 * Returns people in groups plus a maximum user number. getPersonList gives the groups, each
 * group's getPerList gives its people, and each person carries a name, role, leave date, picture,
 * phone and several ids.
 */
package com.ixtelio.bean;

import java.util.List;

public class NewPersionBean extends BaseResponse {
    private List<PersonListBean> personList;
    /**
     * An int, so it reads 0 when the reply lacks it.
     */
    private int userMaxNumber;

    public List<PersonListBean> getPersonList() {
        return personList;
    }

    public int getUserMaxNumber() {
        return userMaxNumber;
    }

    public static class PersonListBean {
        /**
         * thisName labels the group, and perList may be null for a group the reply sent without
         * members.
         */
        private String thisName;
        private List<PerListBean> perList;

        public String getThisName() {
            return thisName;
        }

        public List<PerListBean> getPerList() {
            return perList;
        }

        public static class PerListBean {
            private String person_name;
            private String roleName;
            private String leaveDateString;
            private String pic;
            private String mobiletelephone;
            private String userId;
            /**
             * personId and person_id are two separate fields. Neither getter falls back to the
             * other, so callers read whichever one the reply filled.
             */
            private String personId;
            private String person_id;
            private String businessId;

            public String getPerson_name() {
                return person_name;
            }

            public String getRoleName() {
                return roleName;
            }

            public String getLeaveDateString() {
                return leaveDateString;
            }

            public String getPic() {
                return pic;
            }

            public String getMobiletelephone() {
                return mobiletelephone;
            }

            public String getUserId() {
                return userId;
            }

            public String getPersonId() {
                return personId;
            }

            public String getPerson_id() {
                return person_id;
            }

            public String getBusinessId() {
                return businessId;
            }
        }
    }
}
