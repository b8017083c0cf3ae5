/*
 * Holds one report in two parts: WorkBriefingDetailBean gives each of eleven figures a number and
 * a ranking, and eleven DetailListBean lists give the per-person counts behind each figure. A
 * figure's name ties its parts together, as addCustomerNumber and addCustomerRanking pair with
 * addCustomerDetailList; the same holds for transactionCustomer, maintainCustomer, addWorkflow,
 * handleWorkflow, submissionWorklog, worklogTotalWord, studyNumber, studyTimeLength, studyResults
 * and attendance. Every value is text, and every field has just a getter.
 */
package com.ixtelio.bean;

import java.util.List;

/**
 * A month's or a year's work report, of the company or of the one asking: each figure with its
 * ranking (as text), and per figure the count of each person.
 */
public class WorkbfInfoBean extends BaseResponse {
    /**
     * Stays null if the reply lacks it, so reading any figure needs a check on this object first.
     */
    private WorkBriefingDetailBean workBriefingDetail;
    /**
     * Each list has one entry per person, a name and a count, for the figure its name carries; any
     * list stays null if unset.
     */
    private List<DetailListBean> addCustomerDetailList;
    /**
     * transactionCustomer and maintainCustomer follow the same pattern as addCustomer.
     */
    private List<DetailListBean> transactionCustomerDetailList;
    private List<DetailListBean> maintainCustomerDetailList;
    /**
     * The workflow figures: workflows added and workflows handled.
     */
    private List<DetailListBean> addWorkflowDetailList;
    private List<DetailListBean> handleWorkflowDetailList;
    /**
     * The work-log figures: logs submitted and the total word count of logs.
     */
    private List<DetailListBean> submissionWorklogDetailList;
    private List<DetailListBean> worklogTotalWordDetailList;
    /**
     * The three study figures share the study prefix; their number and ranking pairs sit under the
     * same names in the detail bean.
     */
    private List<DetailListBean> studyNumberDetailList;
    private List<DetailListBean> studyTimeLengthDetailList;
    private List<DetailListBean> studyResultsDetailList;
    /**
     * Per-person attendance counts; the six extra attendance fields in the detail bean have no
     * list of their own.
     */
    private List<DetailListBean> attendanceDetailList;

    public WorkBriefingDetailBean getWorkBriefingDetail() {
        return workBriefingDetail;
    }

    public List<DetailListBean> getAddCustomerDetailList() {
        return addCustomerDetailList;
    }

    public List<DetailListBean> getTransactionCustomerDetailList() {
        return transactionCustomerDetailList;
    }

    public List<DetailListBean> getMaintainCustomerDetailList() {
        return maintainCustomerDetailList;
    }

    public List<DetailListBean> getAddWorkflowDetailList() {
        return addWorkflowDetailList;
    }

    public List<DetailListBean> getHandleWorkflowDetailList() {
        return handleWorkflowDetailList;
    }

    public List<DetailListBean> getSubmissionWorklogDetailList() {
        return submissionWorklogDetailList;
    }

    public List<DetailListBean> getWorklogTotalWordDetailList() {
        return worklogTotalWordDetailList;
    }

    public List<DetailListBean> getStudyNumberDetailList() {
        return studyNumberDetailList;
    }

    public List<DetailListBean> getStudyTimeLengthDetailList() {
        return studyTimeLengthDetailList;
    }

    public List<DetailListBean> getStudyResultsDetailList() {
        return studyResultsDetailList;
    }

    public List<DetailListBean> getAttendanceDetailList() {
        return attendanceDetailList;
    }

    public static class WorkBriefingDetailBean {
        /**
         * Number and ranking are strings, so summing, comparing or sorting them needs parsing
         * first, and a value that is not a number has to be handled.
         */
        private String addCustomerNumber;
        private String addCustomerRanking;
        private String transactionCustomerNumber;
        private String transactionCustomerRanking;
        private String maintainCustomerNumber;
        private String maintainCustomerRanking;
        private String addWorkflowNumber;
        private String addWorkflowRanking;
        private String handleWorkflowNumber;
        private String handleWorkflowRanking;
        private String submissionWorklogNumber;
        private String submissionWorklogRanking;
        private String worklogTotalWordNumber;
        private String worklogTotalWordRanking;
        /**
         * studyNumberNumber is the Number half of the studyNumber figure; the pairing rule doubles
         * the word.
         */
        private String studyNumberNumber;
        private String studyNumberRanking;
        private String studyTimeLengthNumber;
        private String studyTimeLengthRanking;
        private String studyResultsNumber;
        private String studyResultsRanking;
        /**
         * attendanceNumber and attendanceRanking head the attendance block, which the six fields
         * below extend.
         */
        private String attendanceNumber;
        private String attendanceRanking;
        /**
         * The six fields from rest to reissue_card_count stand alone, with no Ranking partner and
         * no detail list.
         */
        private String rest;
        private String belate;
        private String leavearly;
        private String absenteeism;
        private String lackcard;
        /**
         * The only snake-case name here; its getter keeps the underscore.
         */
        private String reissue_card_count;

        public String getAddCustomerNumber() {
            return addCustomerNumber;
        }

        public String getAddCustomerRanking() {
            return addCustomerRanking;
        }

        public String getTransactionCustomerNumber() {
            return transactionCustomerNumber;
        }

        public String getTransactionCustomerRanking() {
            return transactionCustomerRanking;
        }

        public String getMaintainCustomerNumber() {
            return maintainCustomerNumber;
        }

        public String getMaintainCustomerRanking() {
            return maintainCustomerRanking;
        }

        public String getAddWorkflowNumber() {
            return addWorkflowNumber;
        }

        public String getAddWorkflowRanking() {
            return addWorkflowRanking;
        }

        public String getHandleWorkflowNumber() {
            return handleWorkflowNumber;
        }

        public String getHandleWorkflowRanking() {
            return handleWorkflowRanking;
        }

        public String getSubmissionWorklogNumber() {
            return submissionWorklogNumber;
        }

        public String getSubmissionWorklogRanking() {
            return submissionWorklogRanking;
        }

        public String getWorklogTotalWordNumber() {
            return worklogTotalWordNumber;
        }

        public String getWorklogTotalWordRanking() {
            return worklogTotalWordRanking;
        }

        public String getStudyNumberNumber() {
            return studyNumberNumber;
        }

        public String getStudyNumberRanking() {
            return studyNumberRanking;
        }

        public String getStudyTimeLengthNumber() {
            return studyTimeLengthNumber;
        }

        public String getStudyTimeLengthRanking() {
            return studyTimeLengthRanking;
        }

        public String getStudyResultsNumber() {
            return studyResultsNumber;
        }

        public String getStudyResultsRanking() {
            return studyResultsRanking;
        }

        public String getAttendanceNumber() {
            return attendanceNumber;
        }

        public String getAttendanceRanking() {
            return attendanceRanking;
        }

        public String getRest() {
            return rest;
        }

        public String getBelate() {
            return belate;
        }

        public String getLeavearly() {
            return leavearly;
        }

        public String getAbsenteeism() {
            return absenteeism;
        }

        public String getLackcard() {
            return lackcard;
        }

        public String getReissue_card_count() {
            return reissue_card_count;
        }
    }

    /**
     * One type serves all eleven lists, so a single row layout can show any figure's per-person
     * counts.
     */
    public static class DetailListBean {
        private String personName;
        /**
         * Text, so sorting people by count needs parsing: as strings "9" sorts after "10".
         */
        private String countNumber;

        public String getPersonName() {
            return personName;
        }

        public String getCountNumber() {
            return countNumber;
        }
    }
}
