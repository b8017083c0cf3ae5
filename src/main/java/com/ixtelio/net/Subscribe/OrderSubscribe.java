/*
 * Calls the order host to create, update, cancel and list orders, and to handle their payments,
 * deliveries and manufacturers and a picture upload. Writes use bodyPost with a ready string body
 * or formPost with a map. Reads use get with either a map, or an id joined into the query text
 * with + and a null map; a null id is therefore sent as the word null. The upload uses orderUpFile
 * with one full URL, and every reply goes to a NewObserver built from the listener and the
 * expected bean class.
 */
package com.ixtelio.net.Subscribe;

import com.ixtelio.bean.DeliverListBean;
import com.ixtelio.bean.ManuListBean;
import com.ixtelio.bean.NewResponse;
import com.ixtelio.bean.OrderDataBean;
import com.ixtelio.bean.OrderDeliverListBean;
import com.ixtelio.bean.OrderListBean;
import com.ixtelio.bean.OrderPayListBean;
import com.ixtelio.bean.OrderProductsBean;
import com.ixtelio.bean.PayInfoBean;
import com.ixtelio.bean.ReceivListBean;
import com.ixtelio.bean.UpOrderPicBean;
import com.ixtelio.net.NewObserver;
import com.ixtelio.net.OnCallbackListener;

import java.io.File;
import java.util.HashMap;

/**
 * Each method writes out the same host text instead of reading it from a field, so changing the
 * host means editing every method.
 */
public class OrderSubscribe extends BSubscribe{

    /**
     * 创建订单
     * @param body
     * @param listener
     */
    public static void createOrder(String body, OnCallbackListener<NewResponse> listener){
        // The body is sent exactly as the caller built it, so the caller owns its format; this
        // class does no serialization.
        bodyPost("https://orders.shop.example", "/mo/v1/order/agent/customer/add", body,new NewObserver<NewResponse>(listener,NewResponse.class));
    }

    public static void upOrderPic(File file, OnCallbackListener<UpOrderPicBean> listener){
        // Unlike the other calls, the host and path are passed as one full URL, and the File is
        // handed over as is.
        orderUpFile(file, "https://orders.shop.example/mo/v1/order/picture/upload",new NewObserver<UpOrderPicBean>(listener,UpOrderPicBean.class));

    }

    /**
     * 修改订单
     * @param bodyString
     * @param listener
     */
    public static void updateOrder(String bodyString, OnCallbackListener<NewResponse> listener){
        bodyPost("https://orders.shop.example", "/mo/v1/order/update", bodyString,new NewObserver<NewResponse>(listener,NewResponse.class));
    }
    /**
     * 添加订单付款信息
     * @param bodyString
     * @param listener
     */
    public static void addOrderPayInfo(String bodyString, OnCallbackListener<NewResponse> listener){
        // Adding and updating pay info use sibling agent paths and the same string-body form. Both
        // reply with a plain NewResponse.
        bodyPost("https://orders.shop.example", "/mo/v1/order/pay/agent/add", bodyString,new NewObserver<NewResponse>(listener,NewResponse.class));
    }
    /**
     * 修改订单付款信息
     * @param bodyString
     * @param listener
     */
    public static void updateOrderPayInfo(String bodyString, OnCallbackListener<NewResponse> listener){
        bodyPost("https://orders.shop.example", "/mo/v1/order/pay/agent/update", bodyString,new NewObserver<NewResponse>(listener,NewResponse.class));
    }
    /**
     * 取消订单
     * @param params
     * @param listener
     */
    public static void cancelOrder(HashMap<String, String> params, OnCallbackListener<NewResponse> listener){
        // Cancel sends form fields from the map instead of a string body, so callers put the
        // order's values into params.
        formPost("https://orders.shop.example", "/mo/v1/order/agent/cancel", params,new NewObserver<NewResponse>(listener,NewResponse.class));
    }

    /**
     * 确认收货
     * @param body
     * @param listener
     */
    public static void sureDeliver(String body, OnCallbackListener<NewResponse> listener){
        // sureDeliver posts a string body to the agent receipt path. confirmRecieve below posts
        // form fields to the receipt path that has no agent segment.
        bodyPost("https://orders.shop.example", "/mo/v1/order/deliver/agent/confirm/receipt", body,new NewObserver<NewResponse>(listener,NewResponse.class));
    }

    /**
     * 订单列表
     * @param params
     * @param listener
     */
    public static void orderList(HashMap<String, String> params, OnCallbackListener<OrderListBean> listener){
        get("https://orders.shop.example", "/mo/v1/order/agent/list", params,new NewObserver<OrderListBean>(listener,OrderListBean.class));
    }
    /**
     * 获取产品信息
     * @param params
     * @param listener
     */
    public static void productsList(HashMap<String, String> params, OnCallbackListener<OrderProductsBean> listener){
        get("https://orders.shop.example", "/mo/version1/cloudproduct/agent/product/page/manufacturerId", params,new NewObserver<OrderProductsBean>(listener,OrderProductsBean.class));
    }
    /**
     * 获取订单详情
     * @param id
     * @param listener
     */
    public static void orderInfo(String id, OnCallbackListener<OrderDataBean> listener){
        get("https://orders.shop.example", "/mo/v1/order/agent/get?id=" + id, null, new NewObserver<OrderDataBean>(listener,OrderDataBean.class));
    }
    /**
     * 订单付款信息
     * @param id
     * @param listener
     */
    public static void orderPayInfo(String id, OnCallbackListener<PayInfoBean> listener){
        get("https://orders.shop.example", "/mo/v1/order/pay/list?id=" + id, null, new NewObserver<PayInfoBean>(listener,PayInfoBean.class));
    }

    public static void confirmRecieve(HashMap<String, String> params, OnCallbackListener<NewResponse> listener){
        // This is the form-field version of the receipt confirmation: the map goes out as given
        // and the reply is a NewResponse.
        formPost("https://orders.shop.example", "/mo/v1/order/deliver/confirm/receipt", params,new NewObserver<NewResponse>(listener,NewResponse.class));
    }

    /**
     * 获取物流信息
     * @param id
     * @param listener
     */
    public static void orderDeliverInfo(String id, OnCallbackListener<DeliverListBean> listener){
        get("https://orders.shop.example", "/mo/v1/order/deliver/list?orderId=" + id, null, new NewObserver<DeliverListBean>(listener,DeliverListBean.class));
    }

    /**
     * 获取列表
     * @param params
     * @param listener
     */
    public static void manufacturerList(HashMap<String, String> params, OnCallbackListener<ManuListBean> listener){
        get("https://orders.shop.example", "/mo/v1/customer/agent/sign/list", params,new NewObserver<ManuListBean>(listener,ManuListBean.class));
    }
    /**
     * 付款信息列表
     * @param id
     * @param listener
     */
    public static void orderPayList(String id, OnCallbackListener<OrderPayListBean> listener){
        get("https://orders.shop.example", "/mo/v1/order/pay/agent/list?id=" + id, null,new NewObserver<OrderPayListBean>(listener,OrderPayListBean.class));
    }

    /**
     * 获取收款信息
     * @param manufacturerId
     * @param listener
     */
    public static void paymentList(String manufacturerId, OnCallbackListener<ReceivListBean> listener){
        get("https://orders.shop.example", "/pc/payment/agent/list?manufacturerId=" + manufacturerId, null,new NewObserver<ReceivListBean>(listener,ReceivListBean.class));
    }
    /**
     * 物流列表
     * @param id
     * @param listener
     */
    public static void deliverList(String id, OnCallbackListener<OrderDeliverListBean> listener){
        get("https://orders.shop.example", "/mo/v1/order/deliver/agent/list?orderId=" + id, null,new NewObserver<OrderDeliverListBean>(listener,OrderDeliverListBean.class));
    }
}
