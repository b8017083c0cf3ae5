/*
 * Holds one flow's detail under bean. WorkFlow carries the request content and its customer, the
 * applicant, whose turn it is, the viewer's role and the overall state, plus the step definitions
 * as SHMan entries and the history as RecorkBean records. Every value is a string or a list, read
 * through getters only, so role and state checks are text comparisons.
 */
package com.ixtelio.bean;

import java.util.List;

/**
 * Detail of a built-in flow.
 */
public class WorkflowDefineBean extends BaseResponse {
    /**
     * Null if the reply lacks it, so all detail reads need a check on it first.
     */
    private WorkFlow bean;

    public WorkFlow getBean() {
        return bean;
    }

    /**
     * personIdentity: "approver", "reader" or "applicant"; nowApprovers: the person ids whose turn
     * it is, comma separated; state: "N" under way, "Y" agreed, "R" returned, "E" terminated, "D"
     * withdrawn.
     */
    public static class WorkFlow {
        private String customerId;
        private String customerInfo;
        /**
         * A string flag rather than a boolean.
         */
        private String isSeeCustomer;
        private String workContent;
        private String workContentImg;
        private String workContentFujian;
        private String workflowReaderNames;
        private String applicantId;
        private String applicantName;
        /**
         * Comma separated, so finding whether a person's turn has come means splitting and
         * comparing whole ids; a plain substring test would find "12" inside "112,30".
         */
        private String nowApprovers;
        /**
         * Held apart from state, the flow's overall state.
         */
        private String myApprovalState;
        private String personIdentity;
        /**
         * Null or any value other than the five listed ones matches none, so a check across the
         * states needs a fallback branch.
         */
        private String state;
        private String businessId;
        /**
         * Times are strings, in whatever form the reply gives.
         */
        private String insertTimeStr;
        private String patchCardDateString;
        private String patchCardType;
        /** Typed flows' own fields. */
        private String programmeName;
        /**
         * Which of these typed fields are set depends on the flow's type; each may be null for a
         * given flow.
         */
        private String productName;
        /**
         * num and amount are strings, so any arithmetic on them needs parsing first.
         */
        private String num;
        private String amount;
        private String paymentMethodName;
        private String leaveTypeName;
        private String startTime;
        private String endTime;
        private String carName;
        private String reimbursementName;
        private String invoiceCompanyName;
        /**
         * Steps of the flow, while recorkList below holds one RecorkBean per handling so far.
         */
        private List<SHMan> stepDefineList;
        private List<RecorkBean> recorkList;

        public String getCustomerId() {
            return customerId;
        }

        public String getCustomerInfo() {
            return customerInfo;
        }

        public String getIsSeeCustomer() {
            return isSeeCustomer;
        }

        public String getWorkContent() {
            return workContent;
        }

        public String getWorkContentImg() {
            return workContentImg;
        }

        public String getWorkContentFujian() {
            return workContentFujian;
        }

        public String getWorkflowReaderNames() {
            return workflowReaderNames;
        }

        public String getApplicantId() {
            return applicantId;
        }

        public String getApplicantName() {
            return applicantName;
        }

        public String getNowApprovers() {
            return nowApprovers;
        }

        public String getMyApprovalState() {
            return myApprovalState;
        }

        public String getPersonIdentity() {
            return personIdentity;
        }

        public String getState() {
            return state;
        }

        public String getBusinessId() {
            return businessId;
        }

        public String getInsertTimeStr() {
            return insertTimeStr;
        }

        public String getPatchCardDateString() {
            return patchCardDateString;
        }

        public String getPatchCardType() {
            return patchCardType;
        }

        public List<SHMan> getStepDefineList() {
            return stepDefineList;
        }

        public List<RecorkBean> getRecorkList() {
            return recorkList;
        }
    
        public String getProgrammeName() {
            return programmeName;
        }

        public String getProductName() {
            return productName;
        }

        public String getNum() {
            return num;
        }

        public String getAmount() {
            return amount;
        }

        public String getPaymentMethodName() {
            return paymentMethodName;
        }

        public String getLeaveTypeName() {
            return leaveTypeName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getCarName() {
            return carName;
        }

        public String getReimbursementName() {
            return reimbursementName;
        }

        public String getInvoiceCompanyName() {
            return invoiceCompanyName;
        }
    }
}
