package com.ixtelio.bean;

/**
 * The reimbursement items (报销类别).
 */
public class ReimBursementBean extends ChoiceListBean {
}
