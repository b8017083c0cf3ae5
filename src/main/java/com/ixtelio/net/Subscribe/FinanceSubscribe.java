/*
 * Wraps the invoice-company and payment-method endpoints, which share one pattern: dataList, save
 * with a name, updateByCondition with a caller-built map, and updateList with an ids string. The
 * dataList, save and updateList methods start from the inherited getMap() and add at most one key,
 * so callers pass only the value. Every method hands path, map and a MyNewObserver with the
 * expected reply class to ubscribe.
 */
package com.ixtelio.net.Subscribe;

import com.ixtelio.bean.BaseResponse;
import com.ixtelio.bean.InvoiceCompanyListBean;
import com.ixtelio.bean.PaymentMethodListBean;
import com.ixtelio.net.MyNewObserver;
import com.ixtelio.net.OnCallbackListener;

import java.util.HashMap;

public class FinanceSubscribe extends BSubscribe {

    /**
     * No arguments besides the callback; the request carries only what getMap() returns.
     */
    public static void invoiceCompanyDataList(OnCallbackListener<InvoiceCompanyListBean> callback) {
        ubscribe("/upframe/api/invoiceCompany/dataList", getMap(), new MyNewObserver(callback, InvoiceCompanyListBean.class));
    }


    /**
     * A new map comes from getMap() and gains one key, invoiceCompanyName, before sending.
     */
    public static void invoiceCompanySave(String invoiceCompanyName, OnCallbackListener<BaseResponse> callback) {
        HashMap<String, String> map = getMap();
        map.put("invoiceCompanyName", invoiceCompanyName);
        ubscribe("/upframe/api/invoiceCompany/save", map, new MyNewObserver(callback, BaseResponse.class));
    }

    /**
     * Unlike save, the caller builds the whole map, so any field the server accepts can be sent.
     */
    public static void invoiceCompanyUpdateByCondition(HashMap<String, String> map, OnCallbackListener<BaseResponse> callback) {
        ubscribe("/upframe/api/invoiceCompany/updateByCondition", map, new MyNewObserver(callback, BaseResponse.class));
    }

    /**
     * invoiceCompanyIds is sent as one string exactly as given; any joining of several ids must
     * happen before this call.
     */
    public static void invoiceCompanyUpdateList(String invoiceCompanyIds, OnCallbackListener<BaseResponse> callback) {
        HashMap<String, String> map = getMap();
        map.put("invoiceCompanyIds", invoiceCompanyIds);
        ubscribe("/upframe/api/invoiceCompany/updateList", map, new MyNewObserver(callback, BaseResponse.class));
    }


    public static void paymentMethodDataList(OnCallbackListener<PaymentMethodListBean> callback) {
        ubscribe("/upframe/api/paymentMethod/dataList", getMap(), new MyNewObserver(callback, PaymentMethodListBean.class));
    }


    /**
     * Mirrors invoiceCompanySave with the key paymentMethodName.
     */
    public static void paymentMethodSave(String paymentMethodName, OnCallbackListener<BaseResponse> callback) {
        HashMap<String, String> map = getMap();
        map.put("paymentMethodName", paymentMethodName);
        ubscribe("/upframe/api/paymentMethod/save", map, new MyNewObserver(callback, BaseResponse.class));
    }

    public static void paymentMethodUpdateByCondition(HashMap<String, String> map, OnCallbackListener<BaseResponse> callback) {
        ubscribe("/upframe/api/paymentMethod/updateByCondition", map, new MyNewObserver(callback, BaseResponse.class));
    }

    /**
     * Mirrors invoiceCompanyUpdateList with the key paymentMethodIds, passed through unchanged.
     */
    public static void paymentMethodUpdateList(String paymentMethodIds, OnCallbackListener<BaseResponse> callback) {
        HashMap<String, String> map = getMap();
        map.put("paymentMethodIds", paymentMethodIds);
        ubscribe("/upframe/api/paymentMethod/updateList", map, new MyNewObserver(callback, BaseResponse.class));
    }
}
