/*
 * Reads a customer's service records from recordList. Each row carries the author, time, a
 * description and a record kind, plus further fields whose use lies with the code that reads them.
 */
package com.ixtelio.bean;

import java.util.List;

public class CustomerServerBean extends BaseResponse {
    private List<RecordListBean> recordList;

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    /**
     * One service record. is_record: "Y" a written record, "N" a flow, "D" a point map, else a
     * quotation.
     */
    public static class RecordListBean {
        /**
         * Every field stays a string as sent, so the time and the kind flag are not parsed here.
         */
        private String person_name;
        private String insert_time;
        private String is_record;
        private String recept_describe;
        private String recept_id;
        /**
         * These three are read only through their getters, and nothing here ties them to one kind
         * of is_record.
         */
        private String programmestate;
        private String programme_file;
        private String onlyone;

        public String getPerson_name() {
            return person_name;
        }

        public String getInsert_time() {
            return insert_time;
        }

        public String getIs_record() {
            return is_record;
        }

        public String getRecept_describe() {
            return recept_describe;
        }

        public String getRecept_id() {
            return recept_id;
        }

        public String getProgrammestate() {
            return programmestate;
        }

        public String getProgramme_file() {
            return programme_file;
        }

        public String getOnlyone() {
            return onlyone;
        }
    }
}
