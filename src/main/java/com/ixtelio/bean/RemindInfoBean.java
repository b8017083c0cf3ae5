/*
 * Holds one reminder record as the data payload of a BaseResponse: the outer class carries a
 * single DataBean, and DataBean is a flat set of fields with plain getters and setters and no
 * logic. Nothing is validated or derived here, so whatever a caller or a mapper stores is returned
 * unchanged. Timestamps here are long values, while the list-shaped RemindListBean keeps the same
 * fields as strings, so code moving values between the two must convert them.
 */
package com.ixtelio.bean;

public class RemindInfoBean extends BaseResponse {


    /**
     * Holds a single record rather than a list. It stays null until setData is called or the field
     * is filled from a response, so callers should check it before reading.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Field names use snake_case, including inser_person_id beside insert_user_id. Under a
     * name-matching mapper such as the Gson that SearchRulesBean uses, each field name is the key
     * it reads, so renaming a field would stop that field from being filled.
     */
    public static class DataBean {

        private String id;
        private String customer_id;
        private String business_id;
        /**
         * Stored as a long, unlike the String of the same name in RemindListBean. A primitive
         * defaults to 0 when never set, so 0 cannot be told apart from a missing value.
         */
        private long remind_time;
        private String remind_person_name;
        private String remind_person_id;
        private String remind_content;
        /**
         * Numeric state code, kept beside the text form in stateStr. These are separate fields,
         * and neither is computed from the other here.
         */
        private int state;
        private String using_flag;
        private String insert_user_id;
        private String inser_person_id;
        private long insert_time;
        private String update_user_id;
        private String update_person_id;
        private long update_time;
        /**
         * frequency and notice are primitive ints, so each defaults to 0 when absent.
         */
        private int frequency;
        private int notice;
        private String next_id;
        /**
         * Typed as Object, so it holds whatever value is assigned. RemindListBean types the same
         * field as String, so callers here must check the type or cast before use.
         */
        private Object parent_id;
        private long remind_next_time;
        private String stateStr;
        /**
         * Plain boolean, so a record with no owner value reads as false.
         */
        private boolean owner;
        private String insert_person_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCustomer_id() {
            return customer_id;
        }

        public void setCustomer_id(String customer_id) {
            this.customer_id = customer_id;
        }

        public String getBusiness_id() {
            return business_id;
        }

        public void setBusiness_id(String business_id) {
            this.business_id = business_id;
        }

        public long getRemind_time() {
            return remind_time;
        }

        public void setRemind_time(long remind_time) {
            this.remind_time = remind_time;
        }

        public String getRemind_person_name() {
            return remind_person_name;
        }

        public void setRemind_person_name(String remind_person_name) {
            this.remind_person_name = remind_person_name;
        }

        public String getRemind_person_id() {
            return remind_person_id;
        }

        public void setRemind_person_id(String remind_person_id) {
            this.remind_person_id = remind_person_id;
        }

        public String getRemind_content() {
            return remind_content;
        }

        public void setRemind_content(String remind_content) {
            this.remind_content = remind_content;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getUsing_flag() {
            return using_flag;
        }

        public void setUsing_flag(String using_flag) {
            this.using_flag = using_flag;
        }

        public String getInsert_user_id() {
            return insert_user_id;
        }

        public void setInsert_user_id(String insert_user_id) {
            this.insert_user_id = insert_user_id;
        }

        public String getInser_person_id() {
            return inser_person_id;
        }

        public void setInser_person_id(String inser_person_id) {
            this.inser_person_id = inser_person_id;
        }

        public long getInsert_time() {
            return insert_time;
        }

        public void setInsert_time(long insert_time) {
            this.insert_time = insert_time;
        }

        public String getUpdate_user_id() {
            return update_user_id;
        }

        public void setUpdate_user_id(String update_user_id) {
            this.update_user_id = update_user_id;
        }

        public String getUpdate_person_id() {
            return update_person_id;
        }

        public void setUpdate_person_id(String update_person_id) {
            this.update_person_id = update_person_id;
        }

        public long getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(long update_time) {
            this.update_time = update_time;
        }

        public int getFrequency() {
            return frequency;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }

        public int getNotice() {
            return notice;
        }

        public void setNotice(int notice) {
            this.notice = notice;
        }

        public String getNext_id() {
            return next_id;
        }

        public void setNext_id(String next_id) {
            this.next_id = next_id;
        }

        public Object getParent_id() {
            return parent_id;
        }

        public void setParent_id(Object parent_id) {
            this.parent_id = parent_id;
        }

        public long getRemind_next_time() {
            return remind_next_time;
        }

        public void setRemind_next_time(long remind_next_time) {
            this.remind_next_time = remind_next_time;
        }

        public String getStateStr() {
            return stateStr;
        }

        public void setStateStr(String stateStr) {
            this.stateStr = stateStr;
        }

        public boolean isOwner() {
            return owner;
        }

        public void setOwner(boolean owner) {
            this.owner = owner;
        }

        public String getInsert_person_name() {
            return insert_person_name;
        }

        public void setInsert_person_name(String insert_person_name) {
            this.insert_person_name = insert_person_name;
        }
    }
}
