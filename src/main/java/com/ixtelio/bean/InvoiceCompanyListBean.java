package com.ixtelio.bean;

/**
 * The invoice companies (开票公司).
 */
public class InvoiceCompanyListBean extends ChoiceListBean {
}
