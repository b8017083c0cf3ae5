/*
 * Gives a list of exam rows on top of BaseResponse, each with a name, a start time, an end time
 * and a state, all kept as the strings received.
 */
package com.ixtelio.bean;

import java.util.List;

/**
 * The user's exams.
 */
public class ExamListBean extends BaseResponse {
    /**
     * Null rather than empty when the reply lacks the list.
     */
    private List<Exam> list;

    public List<Exam> getList() {
        return list;
    }

    public static class Exam {
        private String exam_name;
        private String start_time;
        private String end_time;
        /**
         * state is raw text, and any mapping of it to a label or check against a value is left to
         * the reader.
         */
        private String state;

        public String getExam_name() {
            return exam_name;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getState() {
            return state;
        }
    }
}
