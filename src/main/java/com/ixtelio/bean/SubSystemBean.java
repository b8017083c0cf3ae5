/*
 * Holds the rows of one system-management column in the list field named after that column, with
 * every other list left null; the caller reads the getter that matches the column it asked for.
 * Post, flow, department, brand, system, customer-setting and log rows each have their own element
 * type.
 */
package com.ixtelio.bean;

import java.util.List;

/**
 * One system-management column: the rows of the asked column arrive under its own key.
 */
public class SubSystemBean extends BaseResponse {
    /**
     * Untyped, so any reader must cast it.
     */
    private Object data;
    private List<PostBean> post;
    private List<FlowSysBean> flow;
    private List<DepartmentBean> department;
    private List<ProductListBean.ListBean> productBrand;
    private List<SystemListBean.DataBean> productSys;
    private List<SysItemBean> customerSet;
    private List<LoginLogBean> log;

    public Object getData() {
        return data;
    }

    public List<PostBean> getPost() {
        return post;
    }

    public List<FlowSysBean> getFlow() {
        return flow;
    }

    public List<DepartmentBean> getDepartment() {
        return department;
    }

    public List<ProductListBean.ListBean> getProductBrand() {
        return productBrand;
    }

    public List<SystemListBean.DataBean> getProductSys() {
        return productSys;
    }

    public List<SysItemBean> getCustomerSet() {
        return customerSet;
    }

    public List<LoginLogBean> getLog() {
        return log;
    }
}
