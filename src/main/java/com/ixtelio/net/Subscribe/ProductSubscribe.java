package com.ixtelio.net.Subscribe;

import com.ixtelio.bean.CloudProductBean;
import com.ixtelio.bean.ProductTypeBean;
import com.ixtelio.net.MyNewObserver;
import com.ixtelio.net.OnCallbackListener;

import java.util.HashMap;

/**
 * The product tab's two libraries: the company's own (systems and their categories) and the cloud
 * library (brands by initial).
 */
public class ProductSubscribe extends BSubscribe {

    public static void getProductSystemType(HashMap<String, String> map, OnCallbackListener<ProductTypeBean> callback) {
        ubscribe("/upframe/api/product/getProductSystemType", map, new MyNewObserver(callback, ProductTypeBean.class));
    }

    public static void cloudProductSystem(HashMap<String, String> map, OnCallbackListener<CloudProductBean> callback) {
        ubscribe("/upframe/api/product/cloudProductSystem", map, new MyNewObserver(callback, CloudProductBean.class));
    }
}
