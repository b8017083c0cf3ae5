/*
 * Carries a mix of scalar results in one response type: several counts, a submit string, a PDF
 * link, manager ids and names, a trade number, a data string, a residual amount and a status.
 * Every method only stores or returns a field, and nothing here ties one field to another.
 */
package com.ixtelio.bean;

public class EasyBean extends BaseResponse {

    private String submit;
    /**
     * The count fields are primitive ints, so a count that was never set reads 0 and cannot be
     * told apart from a real zero.
     */
    private int examcount;
    private int customercount;
    private int worklogcount;
    private int notreadcount;
    private int carcount;
    private String pdfUrl;
    /**
     * Ids and names are two separate strings; nothing splits them or checks that they line up.
     */
    private String managerIds;
    private String managerNames;

    private String out_trade_no;
    private String data;
    /**
     * Kept as a string, so no numeric parsing or rounding happens here.
     */
    private String residualAmount;
    private int count;


    /**
     * Also a primitive int, so it reads 0 when never set.
     */
    private int status;


    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getResidualAmount() {
        return residualAmount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setResidualAmount(String residualAmount) {
        this.residualAmount = residualAmount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getManagerIds() {
        return managerIds;
    }

    public void setManagerIds(String managerIds) {
        this.managerIds = managerIds;
    }

    public String getManagerNames() {
        return managerNames;
    }

    public void setManagerNames(String managerNames) {
        this.managerNames = managerNames;
    }


    public String getSubmit() {
        return submit;
    }

    public void setSubmit(String submit) {
        this.submit = submit;
    }

    public int getExamcount() {
        return examcount;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public void setExamcount(int examcount) {
        this.examcount = examcount;
    }

    public int getCustomercount() {
        return customercount;
    }

    public void setCustomercount(int customercount) {
        this.customercount = customercount;
    }

    public int getWorklogcount() {
        return worklogcount;
    }

    public void setWorklogcount(int worklogcount) {
        this.worklogcount = worklogcount;
    }

    public int getNotreadcount() {
        return notreadcount;
    }

    public void setNotreadcount(int notreadcount) {
        this.notreadcount = notreadcount;
    }

    public int getCarcount() {
        return carcount;
    }

    public void setCarcount(int carcount) {
        this.carcount = carcount;
    }
}
