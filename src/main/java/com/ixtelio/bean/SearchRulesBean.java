/*
 * Carries a department's attendance rules as a response: DepRuleBean holds department-level
 * settings plus a list of per-week entries, each with a list of RuleBean time windows. The
 * approver setting clock_approver is kept as a raw JSON string and is parsed into SHMan objects
 * only when getSHList is called. RuleBean's four time getters return just the first five
 * characters of the stored text, and its copy constructor goes through those getters, so copies
 * hold the shortened values.
 */
package com.ixtelio.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SearchRulesBean extends BaseResponse {

    /**
     * Null until set or filled; getDepRule returns it as is.
     */
    private DepRuleBean depRule;
    public DepRuleBean getDepRule() {
        return depRule;
    }

    public void setDepRule(DepRuleBean depRule) {
        this.depRule = depRule;
    }

    public static class DepRuleBean {

        private String department_id;
        private String clock_approver;
        private String attendance_rules_id;
        private String take_time;
        private String attendance_rules_department_id;
        private String status;
        private List<RuleListBean> ruleList;

        public String getDepartment_id() {
            return department_id;
        }

        public void setDepartment_id(String department_id) {
            this.department_id = department_id;
        }

        public String getClock_approver() {
            return clock_approver;
        }

        /**
         * Parses clock_approver with a new Gson instance on every call, so each call returns a
         * fresh list, and changes to that list are not written back into the string. Gson returns
         * null for a null or empty string and throws JsonSyntaxException on malformed JSON. Array
         * elements are matched to SHMan fields by name, such as row, column and stepDefineId.
         */
        public List<SHMan> getSHList() {
            Gson gson = new Gson();
            return gson.fromJson(clock_approver, new TypeToken<List<SHMan>>() {}.getType());
        }

        public void setClock_approver(String clock_approver) {
            this.clock_approver = clock_approver;
        }

        public String getAttendance_rules_id() {
            return attendance_rules_id;
        }

        public void setAttendance_rules_id(String attendance_rules_id) {
            this.attendance_rules_id = attendance_rules_id;
        }

        public String getTake_time() {
            return take_time;
        }

        public void setTake_time(String take_time) {
            this.take_time = take_time;
        }

        public String getAttendance_rules_department_id() {
            return attendance_rules_department_id;
        }

        public void setAttendance_rules_department_id(String attendance_rules_department_id) {
            this.attendance_rules_department_id = attendance_rules_department_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public List<RuleListBean> getRuleList() {
            return ruleList;
        }

        public void setRuleList(List<RuleListBean> ruleList) {
            this.ruleList = ruleList;
        }

        public static class RuleListBean {

            /**
             * week appears both here and on each RuleBean, and nothing in this class keeps the two
             * equal.
             */
            private int week;
            private List<RuleBean> rule;

            public int getWeek() {
                return week;
            }

            public void setWeek(int week) {
                this.week = week;
            }

            public List<RuleBean> getRule() {
                return rule;
            }

            public void setRule(List<RuleBean> rule) {
                this.rule = rule;
            }

            public static class RuleBean {


                private String in_time_end;
                private String out_time_end;
                private int week;
                private String is_out_push_card;
                private String is_public_holiday;
                private String attendance_rules_detail_id;
                private String is_in_push_card;
                private String type;
                private String attendance_rules_id;
                private String in_time_start;
                private String out_time_start;

                /**
                 * Leaves every String null and week at 0, so the time getters throw until values
                 * are set.
                 */
                public RuleBean() {

                }

                /**
                 * Copies each field by calling the getters rather than reading the fields, so the
                 * four time values arrive already cut to five characters; for example, 08:30:00
                 * becomes 08:30. Copying a rule whose time fields are null or shorter than five
                 * characters throws, because those getters do.
                 */
                public RuleBean(RuleBean ruleBean) {
                    this.in_time_end = ruleBean.getIn_time_end();
                    this.out_time_end = ruleBean.getOut_time_end();
                    this.week = ruleBean.getWeek();
                    this.is_out_push_card = ruleBean.getIs_out_push_card();
                    this.is_public_holiday = ruleBean.getIs_public_holiday();
                    this.attendance_rules_detail_id = ruleBean.getAttendance_rules_detail_id();
                    this.is_in_push_card = ruleBean.getIs_in_push_card();
                    this.type = ruleBean.getType();
                    this.attendance_rules_id = ruleBean.getAttendance_rules_id();
                    this.in_time_start = ruleBean.getIn_time_start();
                    this.out_time_start = ruleBean.getOut_time_start();
                }

                /**
                 * Keeps the first five characters, so 18:00:00 is returned as 18:00. The stored
                 * text must be non-null with at least five characters, or substring throws
                 * NullPointerException or StringIndexOutOfBoundsException.
                 */
                public String getIn_time_end() {
                    return in_time_end.substring(0, 5);
                }

                /**
                 * Stores the value untouched; truncation happens only on read, so the field still
                 * holds seconds if they were given.
                 */
                public void setIn_time_end(String in_time_end) {
                    this.in_time_end = in_time_end;
                }

                /**
                 * Follows the same five-character rule as getIn_time_end.
                 */
                public String getOut_time_end() {
                    return out_time_end.substring(0, 5);
                }

                public void setOut_time_end(String out_time_end) {
                    this.out_time_end = out_time_end;
                }

                public int getWeek() {
                    return week;
                }

                public void setWeek(int week) {
                    this.week = week;
                }

                public String getIs_out_push_card() {
                    return is_out_push_card;
                }

                public void setIs_out_push_card(String is_out_push_card) {
                    this.is_out_push_card = is_out_push_card;
                }

                public String getIs_public_holiday() {
                    return is_public_holiday;
                }

                public void setIs_public_holiday(String is_public_holiday) {
                    this.is_public_holiday = is_public_holiday;
                }

                public String getAttendance_rules_detail_id() {
                    return attendance_rules_detail_id;
                }

                public void setAttendance_rules_detail_id(String attendance_rules_detail_id) {
                    this.attendance_rules_detail_id = attendance_rules_detail_id;
                }

                public String getIs_in_push_card() {
                    return is_in_push_card;
                }

                public void setIs_in_push_card(String is_in_push_card) {
                    this.is_in_push_card = is_in_push_card;
                }

                public String getAttendance_rules_id() {
                    return attendance_rules_id;
                }

                public void setAttendance_rules_id(String attendance_rules_id) {
                    this.attendance_rules_id = attendance_rules_id;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                /**
                 * Applies the same five-character cut, so a stored 09:00 is returned unchanged and
                 * a copy made from it keeps it whole.
                 */
                public String getIn_time_start() {
                    return in_time_start.substring(0, 5);
                }

                public void setIn_time_start(String in_time_start) {
                    this.in_time_start = in_time_start;
                }

                /**
                 * Applies the same five-character cut as the other time getters.
                 */
                public String getOut_time_start() {
                    return out_time_start.substring(0, 5);
                }

                public void setOut_time_start(String out_time_start) {
                    this.out_time_start = out_time_start;
                }
            }
        }
    }
}
