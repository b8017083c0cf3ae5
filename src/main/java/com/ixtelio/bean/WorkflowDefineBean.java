package com.ixtelio.bean;

/**
 * Detail of a built-in flow.
 */
public class WorkflowDefineBean extends BaseResponse {
    private WorkFlow bean;

    public WorkFlow getBean() {
        return bean;
    }

    public static class WorkFlow {
        private String customerId;
        private String customerInfo;
        /**
         * "Y" when the user may open the customer.
         */
        private String isSeeCustomer;

        public String getCustomerId() {
            return customerId;
        }

        public String getCustomerInfo() {
            return customerInfo;
        }

        public String getIsSeeCustomer() {
            return isSeeCustomer;
        }
    }
}
