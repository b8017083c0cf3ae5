/*
 * Static wrappers for after-sale endpoints on their own host, built on BSubscribe's generic
 * helpers: JSON body posts, GET requests with query strings, one form post and one multipart image
 * upload. Each method wraps the listener in a NewObserver for the expected response class and
 * passes it as the OkHttp callback. No state is shared, and results arrive asynchronously through
 * the listener.
 */
package com.ixtelio.net.Subscribe;

import com.ixtelio.bean.AfterSaleGetBean;
import com.ixtelio.bean.AfterSaleListBean;
import com.ixtelio.bean.AfterSaleMessageBean;
import com.ixtelio.bean.LogisticsListBean;
import com.ixtelio.bean.NewResponse;
import com.ixtelio.bean.UpOrderPicBean;
import com.ixtelio.net.NewObserver;
import com.ixtelio.net.OnCallbackListener;

import java.io.File;
import java.util.HashMap;

/**
 * Does not extend BSubscribe, so each helper is called by class name; none of these helpers adds
 * the base form fields that ubscribe adds.
 */
public class AftersaleSubscribe {

    //新增售后
    public static void addAftersale(String json, OnCallbackListener<NewResponse> onCallbackListener) {
        // The four-argument bodyPost supplies the stored share-file token as the token header
        // before delegating.
        BSubscribe.bodyPost("https://aftersale.example","/mo/v1/aftersale/agent/add", json, new NewObserver<NewResponse>(onCallbackListener, NewResponse.class));
    }

    //售后消息列表
    public static void messageList(String id,OnCallbackListener<AfterSaleMessageBean> onCallbackListener) {
        // With a null map, get appends no query of its own, so the id concatenated onto the path
        // is the only parameter, and the token header is empty.
        BSubscribe.get("https://aftersale.example","/mo/v1/aftersale/agent/message/get?id="+id,null, new NewObserver<AfterSaleMessageBean>(onCallbackListener, AfterSaleMessageBean.class));
    }

    //售后添加消息
    public static void addMessage(String json, OnCallbackListener<NewResponse> onCallbackListener) {
        BSubscribe.bodyPost("https://aftersale.example","/mo/v1/aftersale/agent/message/agent/add", json, new NewObserver<NewResponse>(onCallbackListener, NewResponse.class));
    }

    //售后list
    public static void aftersaleList(HashMap<String,String> map, OnCallbackListener<AfterSaleListBean> onCallbackListener) {
        BSubscribe.get("https://aftersale.example","/mo/v1/aftersale/agent/page", map, new NewObserver<AfterSaleListBean>(onCallbackListener, AfterSaleListBean.class));
    }

    //售后图片
    public static void upOrderPic(File file, OnCallbackListener<UpOrderPicBean> onCallbackListener) {
        // Unlike the other calls, the upload takes a complete URL instead of a base plus a path,
        // and no connectivity check is made first.
        BSubscribe.orderUpFile(file, "https://aftersale.example/mo/v1/aftersale/agent/image/upload", new NewObserver<UpOrderPicBean>(onCallbackListener, UpOrderPicBean.class));
    }

    //完成售后
    public static void overAfterSale(HashMap<String,String> map,OnCallbackListener<NewResponse> onCallbackListener) {
        // formPost sends only the map's entries; a null value becomes an empty field.
        BSubscribe.formPost("https://aftersale.example","/mo/v1/aftersale/agent/over", map, new NewObserver<NewResponse>(onCallbackListener, NewResponse.class));
    }

    //获取售后详情
    public static void getInfo(String id,OnCallbackListener<AfterSaleGetBean> onCallbackListener) {
        BSubscribe.get("https://aftersale.example","/mo/v1/aftersale/agent/get?id="+id,null, new NewObserver<AfterSaleGetBean>(onCallbackListener, AfterSaleGetBean.class));
    }

    //物流信息
    public static void logistics(String trackingNumber, OnCallbackListener<LogisticsListBean> onCallbackListener) {
        BSubscribe.get("https://aftersale.example","/mo/v1/aftersale/agent/tracking?trackingNumber="+trackingNumber,null, new NewObserver<LogisticsListBean>(onCallbackListener, LogisticsListBean.class));
    }
}
