/*
 * Holds a list of reminder records as the data payload of a BaseResponse; each DataBean is a flat
 * record with plain getters and setters and no logic. The fields mirror RemindInfoBean.DataBean,
 * but every time value and parent_id are kept as String here. No parsing or formatting happens in
 * this class, so callers handle whatever text is stored.
 */
package com.ixtelio.bean;

import java.util.List;

public class RemindListBean extends BaseResponse {

    /**
     * Null until set. An empty list and a null list are different states, and this class never
     * turns one into the other.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Has the same name as RemindInfoBean.DataBean but is a separate nested type, so the two
     * cannot be assigned to each other. Values must be copied field by field, converting the time
     * fields between String and long.
     */
    public static class DataBean {

        private String id;
        private String customer_id;
        private String business_id;
        /**
         * remind_time, insert_time, update_time and remind_next_time are Strings here. They are
         * null rather than 0 when never set, and they are returned as stored with no date
         * handling.
         */
        private String remind_time;
        private String remind_person_name;
        private String remind_person_id;
        private String remind_content;
        /**
         * state, frequency and notice stay primitive ints as in RemindInfoBean, so each defaults
         * to 0 when never set.
         */
        private int state;
        private String using_flag;
        private String insert_user_id;
        /**
         * Spelled inser_person_id, as in RemindInfoBean. With a name-matching mapper such as Gson,
         * the field name is the key it reads, so the spelling must match the incoming data.
         */
        private String inser_person_id;
        private String insert_time;
        private String update_user_id;
        private String update_person_id;
        private String update_time;
        private int frequency;
        private int notice;
        private String next_id;
        /**
         * String here, while RemindInfoBean holds the same field as Object.
         */
        private String parent_id;
        private String remind_next_time;
        /**
         * Text form of state, kept as its own field; setState does not update it, and setStateStr
         * does not update state.
         */
        private String stateStr;
        /**
         * Defaults to false when never set.
         */
        private boolean owner;
        private String insert_person_name;

        public boolean isOwner() {
            return owner;
        }

        public void setOwner(boolean owner) {
            this.owner = owner;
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

        public String getRemind_person_name() {
            return remind_person_name;
        }

        public void setRemind_person_name(String remind_person_name) {
            this.remind_person_name = remind_person_name;
        }

        public String getInsert_time() {
            return insert_time;
        }

        public void setInsert_time(String insert_time) {
            this.insert_time = insert_time;
        }

        public String getRemind_content() {
            return remind_content;
        }

        public void setRemind_content(String remind_content) {
            this.remind_content = remind_content;
        }

        public String getUpdate_person_id() {
            return update_person_id;
        }

        public void setUpdate_person_id(String update_person_id) {
            this.update_person_id = update_person_id;
        }

        public int getFrequency() {
            return frequency;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }

        public String getInser_person_id() {
            return inser_person_id;
        }

        public void setInser_person_id(String inser_person_id) {
            this.inser_person_id = inser_person_id;
        }

        public String getStateStr() {
            return stateStr;
        }

        public void setStateStr(String stateStr) {
            this.stateStr = stateStr;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }


        public String getRemind_person_id() {
            return remind_person_id;
        }

        public void setRemind_person_id(String remind_person_id) {
            this.remind_person_id = remind_person_id;
        }

        public String getRemind_next_time() {
            return remind_next_time;
        }

        public void setRemind_next_time(String remind_next_time) {
            this.remind_next_time = remind_next_time;
        }

        public String getRemind_time() {
            return remind_time;
        }

        public void setRemind_time(String remind_time) {
            this.remind_time = remind_time;
        }


        public String getUpdate_user_id() {
            return update_user_id;
        }

        public void setUpdate_user_id(String update_user_id) {
            this.update_user_id = update_user_id;
        }


        public String getInsert_person_name() {
            return insert_person_name;
        }

        public void setInsert_person_name(String insert_person_name) {
            this.insert_person_name = insert_person_name;
        }


        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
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


        public String getNext_id() {
            return next_id;
        }

        public void setNext_id(String next_id) {
            this.next_id = next_id;
        }

        public int getNotice() {
            return notice;
        }

        public void setNotice(int notice) {
            this.notice = notice;
        }


    }
}
