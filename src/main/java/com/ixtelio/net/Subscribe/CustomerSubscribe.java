/*
 * Static customer-management requests: each forwards a caller-built parameter map to one fixed
 * server path through the inherited ubscribe, with a MyNewObserver holding the caller's listener
 * and the class the reply is read as. Lookups such as lists, types, levels, details, reminders and
 * the public-pool rule each pair with their own bean class. Writes such as add, update, the
 * reminder actions, claim, distribute and moving a customer to the public pool answer with
 * BaseResponse. Nothing is stored between calls, so any ordering between requests is left to the
 * caller and the server.
 */
package com.ixtelio.net.Subscribe;

import com.ixtelio.bean.BaseResponse;
import com.ixtelio.bean.CustomerFLowInfoBean;
import com.ixtelio.bean.CustomerFromBean;
import com.ixtelio.bean.CustomerInfoBean;
import com.ixtelio.bean.CustomerLevelBean;
import com.ixtelio.bean.CustomerListBean;
import com.ixtelio.bean.CustomerRequestBean;
import com.ixtelio.bean.CustomerServerBean;
import com.ixtelio.bean.CustomerTypeBean;
import com.ixtelio.bean.PublicRuleBean;
import com.ixtelio.bean.RemindInfoBean;
import com.ixtelio.bean.RemindListBean;
import com.ixtelio.net.MyNewObserver;
import com.ixtelio.net.OnCallbackListener;

import java.util.HashMap;

public class CustomerSubscribe extends BSubscribe {

    /**
     * Despite its name this calls selDraftCusList; it reads its reply as CustomerListBean, the
     * same class as getPublicCustomerList, getUndoRemindCustomers and selCustomerList.
     */
    public static void getCostomerList(HashMap<String, String> map, OnCallbackListener<CustomerListBean> callback) {
        ubscribe("/upframe/api/customer/selDraftCusList", map, new MyNewObserver(callback, CustomerListBean.class));
    }

    public static void getPublicCustomerList(HashMap<String, String> map, OnCallbackListener<CustomerListBean> callback) {
        ubscribe("/upframe/api/customer/getPublicCustomerList", map, new MyNewObserver(callback, CustomerListBean.class));
    }

    public static void telCheckRepeat(HashMap<String, String> map, OnCallbackListener<BaseResponse> callback) {
        ubscribe("/upframe/api/customer/telCheckRepeat", map, new MyNewObserver(callback, CustomerListBean.class));
    }

    public static void getUndoRemindCustomers(HashMap<String, String> map, OnCallbackListener<CustomerListBean> callback) {
        ubscribe("/upframe/api/customer/getUndoRemindCustomers", map, new MyNewObserver(callback, CustomerListBean.class));
    }

    /**
     * getCustomerType, selCustomerLevel, selCustomerNeed and selCustomerLys each read their reply
     * into a separate bean class, so a change to one server reply touches only that bean.
     */
    public static void getCustomerType(HashMap<String, String> map, OnCallbackListener<CustomerTypeBean> callback) {
        ubscribe("/upframe/api/customer/getCustomerType", map, new MyNewObserver(callback, CustomerTypeBean.class));
    }

    public static void selCustomerLevel(HashMap<String, String> map, OnCallbackListener<CustomerLevelBean> callback) {
        ubscribe("/upframe/api/customer/selCustomerLevel", map, new MyNewObserver(callback, CustomerLevelBean.class));
    }

    public static void selCustomerNeed(HashMap<String, String> map, OnCallbackListener<CustomerRequestBean> callback) {
        ubscribe("/upframe/api/customer/selCustomerNeed", map, new MyNewObserver(callback, CustomerRequestBean.class));
    }

    public static void selCustomerLys(HashMap<String, String> map, OnCallbackListener<CustomerFromBean> callback) {
        ubscribe("/upframe/api/customer/selCustomerLys", map, new MyNewObserver(callback, CustomerFromBean.class));
    }

    public static void selCustomerList(HashMap<String, String> map, OnCallbackListener<CustomerListBean> callback) {
        ubscribe("/upframe/api/customer/selCustomerList", map, new MyNewObserver(callback, CustomerListBean.class));
    }

    /**
     * addCustomer and updateCustomer differ only in path; which record an update touches depends
     * entirely on what the caller puts in the map.
     */
    public static void addCustomer(HashMap<String, String> map, OnCallbackListener<BaseResponse> callback) {
        ubscribe("/upframe/api/customer/addCustomer", map, new MyNewObserver(callback, BaseResponse.class));
    }

    public static void updateCustomer(HashMap<String, String> map, OnCallbackListener<BaseResponse> callback) {
        ubscribe("/upframe/api/customer/updateCustomer", map, new MyNewObserver(callback, BaseResponse.class));
    }

    /**
     * Detail reads use CustomerInfoBean rather than the list bean, so a detail screen cannot reuse
     * a CustomerListBean reply.
     */
    public static void selCustomerDetailList(HashMap<String, String> map, OnCallbackListener<CustomerInfoBean> callback) {
        ubscribe("/upframe/api/customer/selCustomerDetailList", map, new MyNewObserver(callback, CustomerInfoBean.class));
    }

    /**
     * getRemindList returns RemindListBean and getRemind one RemindInfoBean; the save, delete and
     * done actions below all answer with BaseResponse.
     */
    public static void getRemindList(HashMap<String, String> map, OnCallbackListener<RemindListBean> callback) {
        ubscribe("/upframe/api/customer/getRemindList", map, new MyNewObserver(callback, RemindListBean.class));
    }

    public static void getRemind(HashMap<String, String> map, OnCallbackListener<RemindInfoBean> callback) {
        ubscribe("/upframe/api/customer/getRemind", map, new MyNewObserver(callback, RemindInfoBean.class));
    }

    public static void saveRemind(HashMap<String, String> map, OnCallbackListener<BaseResponse> callback) {
        ubscribe("/upframe/api/customer/saveRemind", map, new MyNewObserver(callback, BaseResponse.class));
    }

    public static void deleteRemind(HashMap<String, String> map, OnCallbackListener<BaseResponse> callback) {
        ubscribe("/upframe/api/customer/deleteRemind", map, new MyNewObserver(callback, BaseResponse.class));
    }

    /**
     * doneRemind is separate from deleteRemind; the two paths are distinct server actions even
     * though both return only BaseResponse.
     */
    public static void doneRemind(HashMap<String, String> map, OnCallbackListener<BaseResponse> callback) {
        ubscribe("/upframe/api/customer/doneRemind", map, new MyNewObserver(callback, BaseResponse.class));
    }

    /**
     * This path lives under workflow rather than customer, so it shares the server prefix used by
     * CommonSubscribe.getFlowWork.
     */
    public static void selReferenceFlowListByCustomer(HashMap<String, String> map, OnCallbackListener<CustomerFLowInfoBean> callback) {
        ubscribe("/upframe/api/workflow/selReferenceFlowListByCustomer", map, new MyNewObserver(callback, CustomerFLowInfoBean.class));
    }

    /**
     * selectByCustomerId reads CustomerServerBean, and addByCustomerId writes through the matching
     * customer path returning BaseResponse.
     */
    public static void selectByCustomerId(HashMap<String, String> map, OnCallbackListener<CustomerServerBean> callback) {
        ubscribe("/upframe/api/customer/selectByCustomerId", map, new MyNewObserver(callback, CustomerServerBean.class));
    }

    public static void addByCustomerId(HashMap<String, String> map, OnCallbackListener<BaseResponse> callback) {
        ubscribe("/upframe/api/customer/addByCustomerId", map, new MyNewObserver(callback, BaseResponse.class));
    }

    /**
     * Read half of the public-pool rule; setPublicCustomerRule sends the caller's map to the
     * matching set path.
     */
    public static void getPublicCustomerRule(HashMap<String, String> map, OnCallbackListener<PublicRuleBean> callback) {
        ubscribe("/upframe/api/customer/getPublicCustomerRule", map, new MyNewObserver(callback, PublicRuleBean.class));
    }

    /**
     * claim and distribute send only what the map holds; choosing the customer and, for
     * distribute, the recipient is up to the caller.
     */
    public static void claim(HashMap<String, String> map, OnCallbackListener<BaseResponse> callback) {
        ubscribe("/upframe/api/customer/claim", map, new MyNewObserver(callback, BaseResponse.class));
    }

    public static void distribute(HashMap<String, String> map, OnCallbackListener<BaseResponse> callback) {
        ubscribe("/upframe/api/customer/distribute", map, new MyNewObserver(callback, BaseResponse.class));
    }

    public static void setPublicCustomerRule(HashMap<String, String> map, OnCallbackListener<BaseResponse> callback) {
        ubscribe("/upframe/api/customer/setPublicCustomerRule", map, new MyNewObserver(callback, BaseResponse.class));
    }

    /**
     * Returns BaseResponse like claim, so callers refresh lists themselves if they need the new
     * state.
     */
    public static void putInPublic(HashMap<String, String> map, OnCallbackListener<BaseResponse> callback) {
        ubscribe("/upframe/api/customer/putInPublic", map, new MyNewObserver(callback, BaseResponse.class));
    }
}
