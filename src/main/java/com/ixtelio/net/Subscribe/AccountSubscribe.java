/*
 * Static wrappers that each send one form POST for account, billing-period, invoice,
 * receivable/payable or workflow data through BSubscribe.ubscribe, pairing the caller's listener
 * with a MyNewObserver for the expected bean. Callers pass only the endpoint's own parameters in
 * the map. ubscribe adds the platform, version and stored session fields, prefixes BC.BASE_URL to
 * the fixed path and enqueues the call, so results come back later through the listener. No state
 * is kept between calls, and no call depends on another having run first.
 */
package com.ixtelio.net.Subscribe;

import com.ixtelio.bean.AccountBean;
import com.ixtelio.bean.AccountDayBalanceBean;
import com.ixtelio.bean.AccountDayDetailBean;
import com.ixtelio.bean.ArapInfoBean;
import com.ixtelio.bean.ArapListBean;
import com.ixtelio.bean.ArapStatisticsBean;
import com.ixtelio.bean.BaseResponse;
import com.ixtelio.bean.BillAccountListBean;
import com.ixtelio.bean.BillListBean;
import com.ixtelio.bean.BillStatisBean;
import com.ixtelio.bean.EasyBean;
import com.ixtelio.bean.IntegalListBean;
import com.ixtelio.bean.InvoiceDetailBean;
import com.ixtelio.bean.InvoiceListBean;
import com.ixtelio.bean.PayOrderListBean;
import com.ixtelio.bean.PayPriceBean;
import com.ixtelio.bean.QianyueFlowBean;
import com.ixtelio.bean.UnallocatedDaysBean;
import com.ixtelio.net.MyNewObserver;
import com.ixtelio.net.OnCallbackListener;

import java.util.HashMap;

/**
 * Extends BSubscribe only so the static ubscribe helper can be called unqualified; it holds no
 * instance state and is used through its static methods.
 */
public class AccountSubscribe extends BSubscribe {
    //获取账户信息
    public static void getBusinessInfo(HashMap<String, String> map, OnCallbackListener<AccountBean> onCallbackListener){
        // The map carries only endpoint parameters; ubscribe puts platform, version and any stored
        // signTokenKey, uid, pid and bid ahead of them and posts to BC.BASE_URL plus this path.
        // For a map {page=1}, the form body is platform, version, the stored session fields, then
        // page=1.
        ubscribe("/upframe/api/businessAccount/getBusinessInfo",map,new MyNewObserver<AccountBean>(onCallbackListener,AccountBean.class));
    }

    //订单
    public static void queryOrder(HashMap<String, String> map, OnCallbackListener<PayOrderListBean> onCallbackListener){
        // The listener's type argument and the class literal must name the same bean, here
        // PayOrderListBean; every method in this class keeps that pairing.
        ubscribe("/upframe/api/businessAccount/queryOrder",map,new MyNewObserver<PayOrderListBean>(onCallbackListener,PayOrderListBean.class));
    }

    //积分记录
    public static void getScoreList(HashMap<String, String> map, OnCallbackListener<IntegalListBean> onCallbackListener){
        // A null value in the map is sent as an empty field rather than dropped, so leave a key
        // out of the map entirely if it must not appear in the request.
        ubscribe("/upframe/api/businessAccount/getScoreList",map,new MyNewObserver<IntegalListBean>(onCallbackListener,IntegalListBean.class));
    }
    //获取未分配天数列表
    public static void getUnallocatedAvailableDaysList(HashMap<String, String> map, OnCallbackListener<UnallocatedDaysBean> onCallbackListener){
        // If the caller's map repeats a base key such as uid, FormBody keeps both entries, so the
        // body carries the stored uid first and the caller's value after it.
        ubscribe("/upframe/api/businessAccount/getUnallocatedAvailableDaysList",map,new MyNewObserver<UnallocatedDaysBean>(onCallbackListener,UnallocatedDaysBean.class));
    }

    //开票记录
    public static void invoiceList(HashMap<String, String> map, OnCallbackListener<InvoiceListBean> onCallbackListener){
        ubscribe("/upframe/api/businessAccount/invoiceManagement/list",map,new MyNewObserver<InvoiceListBean>(onCallbackListener,InvoiceListBean.class));
    }
    //开票和发票详情
    public static void invoiceSave(HashMap<String, String> map, OnCallbackListener<InvoiceListBean> onCallbackListener){
        // Saving replies with InvoiceListBean, while the update call below expects
        // InvoiceDetailBean for the same invoice module.
        ubscribe("/upframe/api/businessAccount/invoiceManagement/save",map,new MyNewObserver<InvoiceListBean>(onCallbackListener,InvoiceListBean.class));
    }
    //获取可开票金额和金额并获取省集合
    public static void selResidualAmountAndAllProvince(HashMap<String, String> map, OnCallbackListener<EasyBean> onCallbackListener){
        // EasyBean is the reply type here and for payindexAli, so both the invoiceable-amount
        // request and the payment call reach their listeners as the same bean type.
        ubscribe("/upframe/api/businessAccount/invoiceManagement/selResidualAmountAndAllProvince",map,new MyNewObserver<EasyBean>(onCallbackListener,EasyBean.class));
    }
    //发票详情
    public static void invoiceDetail(HashMap<String, String> map, OnCallbackListener<InvoiceDetailBean> onCallbackListener){
        ubscribe("/upframe/api/businessAccount/invoiceManagement/detail",map,new MyNewObserver<InvoiceDetailBean>(onCallbackListener,InvoiceDetailBean.class));
    }
    //修改发票
    public static void invoiceUpdate(HashMap<String, String> map, OnCallbackListener<InvoiceDetailBean> onCallbackListener){
        ubscribe("/upframe/api/businessAccount/invoiceManagement/update",map,new MyNewObserver<InvoiceDetailBean>(onCallbackListener,InvoiceDetailBean.class));
    }
    //获取充值价格配置
    public static void getPaymentsFee(HashMap<String, String> map, OnCallbackListener<PayPriceBean> onCallbackListener){
        // When the device reports no network, ubscribe calls onFault(-1, ...) on this listener at
        // once on the calling thread, and the request is never enqueued.
        ubscribe("/upframe/api/businessAccount/getPaymentsFee",map,new MyNewObserver<PayPriceBean>(onCallbackListener,PayPriceBean.class));
    }
    //支付宝
    public static void payindexAli(HashMap<String, String> map, OnCallbackListener<EasyBean> onCallbackListener){
        ubscribe("/upframe/api/businessAccount/pay/payindexAli",map,new MyNewObserver<EasyBean>(onCallbackListener, EasyBean.class));
    }
    //获取账期列表
    public static void accountdayList(HashMap<String, String> map, OnCallbackListener<BillListBean> onCallbackListener){
        ubscribe("/upframe/api/finace/accountday/getList",map,new MyNewObserver<BillListBean>(onCallbackListener,BillListBean.class));
    }
    //新保存确认账期
    public static void accountDetailSave(HashMap<String, String> map, OnCallbackListener<BaseResponse> onCallbackListener){
        // This call and the capital save, capital delete, record-list and detail-get calls under
        // accountday all declare plain BaseResponse rather than an endpoint-specific bean.
        ubscribe("/upframe/api/finace/accountday/accountDetail/save",map,new MyNewObserver<BaseResponse>(onCallbackListener,BaseResponse.class));
    }
    //获取回款账户列表
    public static void accountCapitalList(HashMap<String, String> map, OnCallbackListener<BillAccountListBean> onCallbackListener){
        ubscribe("/upframe/api/finace/accountday/accountCapital/getList",map,new MyNewObserver<BillAccountListBean>(onCallbackListener,BillAccountListBean.class));
    }
    //新保存回款账户确认
    public static void accountCapitalSave(HashMap<String, String> map, OnCallbackListener<BaseResponse> onCallbackListener){
        ubscribe("/upframe/api/finace/accountday/accountCapital/save",map,new MyNewObserver<BaseResponse>(onCallbackListener,BaseResponse.class));
    }
    //删除回款账户
    public static void accountCapitalDelete(HashMap<String, String> map, OnCallbackListener<BaseResponse> onCallbackListener){
        ubscribe("/upframe/api/finace/accountday/accountCapital/delete",map,new MyNewObserver<BaseResponse>(onCallbackListener,BaseResponse.class));
    }
    //获取账期回款列表
    public static void accountDayDetailRecordList(HashMap<String, String> map, OnCallbackListener<BaseResponse> onCallbackListener){
        ubscribe("/upframe/api/finace/accountday/accountDayDetailRecord/getAllList",map,new MyNewObserver<BaseResponse>(onCallbackListener,BaseResponse.class));
    }
    //查询账请内容详情
    public static void accountDetailGet(HashMap<String, String> map, OnCallbackListener<BaseResponse> onCallbackListener){
        ubscribe("/upframe/api/finace/accountday/accountDetail/get",map,new MyNewObserver<BaseResponse>(onCallbackListener,BaseResponse.class));
    }
    /**
     * No key is checked before sending; the map is forwarded after the base fields exactly as
     * given, and the reply is delivered as BillStatisBean.
     */
    public static void accountDayDetailByRange(HashMap<String, String> map, OnCallbackListener<BillStatisBean> onCallbackListener){
        ubscribe("/upframe/api/finace/accountday/accountDayDetailByRange",map,new MyNewObserver<BillStatisBean>(onCallbackListener,BillStatisBean.class));
    }
    //获取未到账和已到账
    public static void accountDayDetailBalance(HashMap<String, String> map, OnCallbackListener<AccountDayBalanceBean> onCallbackListener){
        ubscribe("/upframe/api/finace/accountday/accountDayDetailBalance",map,new MyNewObserver<AccountDayBalanceBean>(onCallbackListener,AccountDayBalanceBean.class));
    }
    /**
     * Same flow as the range query, but the reply type is AccountDayDetailBean; a wrong or missing
     * key still reaches the server unchanged.
     */
    public static void accountDayDetailByDay(HashMap<String, String> map, OnCallbackListener<AccountDayDetailBean> onCallbackListener){
        ubscribe("/upframe/api/finace/accountday/accountDayDetailByDay",map,new MyNewObserver<AccountDayDetailBean>(onCallbackListener,AccountDayDetailBean.class));
    }

    //查询应收应付列表
    public static void receivablePayableList(HashMap<String, String> map, OnCallbackListener<ArapListBean> onCallbackListener){
        // Calls from here on use paths outside businessAccount and finace, but ubscribe prefixes
        // them with the same BC.BASE_URL.
        ubscribe("/upframe/api/receivablePayable/receivablePayableList",map,new MyNewObserver<ArapListBean>(onCallbackListener,ArapListBean.class));
    }
    //保存应收应付
    public static void saveReceivablePayable(HashMap<String, String> map, OnCallbackListener<BaseResponse> onCallbackListener){
        ubscribe("/upframe/api/receivablePayable/saveReceivablePayable",map,new MyNewObserver<BaseResponse>(onCallbackListener,BaseResponse.class));
    }
    //根据id查询应收应付详情
    public static void selReceivablePayableDetail(HashMap<String, String> map, OnCallbackListener<ArapInfoBean> onCallbackListener){
        ubscribe("/upframe/api/receivablePayable/selReceivablePayableDetail",map,new MyNewObserver<ArapInfoBean>(onCallbackListener,ArapInfoBean.class));
    }
    //修改该条应收应付详情的所有详情数据
    public static void updateReceivablePayableList(HashMap<String, String> map, OnCallbackListener<ArapInfoBean> onCallbackListener){
        // Updating the whole detail list replies with ArapInfoBean, whereas
        // updateReceivablePayableDetail below replies with BaseResponse.
        ubscribe("/upframe/api/receivablePayable/updateReceivablePayableList",map,new MyNewObserver<ArapInfoBean>(onCallbackListener,ArapInfoBean.class));
    }
    //应收应付统计
    public static void receivablePayableStatistics(HashMap<String, String> map, OnCallbackListener<ArapStatisticsBean> onCallbackListener){
        ubscribe("/upframe/api/receivablePayable/receivablePayableStatistics",map,new MyNewObserver<ArapStatisticsBean>(onCallbackListener,ArapStatisticsBean.class));
    }
    //根据客户id查询该客户下有没有合同已经通过的需求
    public static void selCustomerWorkflowListByCondition(HashMap<String, String> map, OnCallbackListener<QianyueFlowBean> onCallbackListener){
        // Although it sits among the receivable/payable calls, this one posts to the workflow path
        // and expects QianyueFlowBean.
        ubscribe("/upframe/api/workflow/selCustomerWorkflowListByCondition",map,new MyNewObserver<QianyueFlowBean>(onCallbackListener,QianyueFlowBean.class));
    }
    //修改应收应付的详情实体数据
    public static void updateReceivablePayableDetail(HashMap<String, String> map, OnCallbackListener<BaseResponse> onCallbackListener){
        ubscribe("/upframe/api/receivablePayable/updateReceivablePayableDetail",map,new MyNewObserver<BaseResponse>(onCallbackListener,BaseResponse.class));
    }
}
