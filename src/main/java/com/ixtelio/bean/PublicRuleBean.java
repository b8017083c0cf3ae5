/*
 * Wraps one nested rule object that holds a day count, on top of BaseResponse.
 */
package com.ixtelio.bean;

public class PublicRuleBean extends BaseResponse {
    /**
     * Null when absent, so chaining to getPublicCustmoerDays needs a check first.
     */
    private CustomersPublicRuleBean customersPublicRuleBean;

    public CustomersPublicRuleBean getCustomersPublicRuleBean() {
        return customersPublicRuleBean;
    }

    public static class CustomersPublicRuleBean {
        /**
         * An int, so it is 0 when missing.
         */
        private int publicCustmoerDays;

        public int getPublicCustmoerDays() {
            return publicCustmoerDays;
        }
    }
}
