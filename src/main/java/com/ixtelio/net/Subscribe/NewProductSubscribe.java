/*
 * Reads product types, product lists, product details and prices from a separate product host.
 * Queries go through productGet and the price request through productPost. Replies go to
 * NewObserver rather than MyNewObserver.
 */
package com.ixtelio.net.Subscribe;

import com.google.gson.Gson;
import com.ixtelio.bean.NewResponse;
import com.ixtelio.bean.nproduct.GetProductPriceResBean;
import com.ixtelio.bean.nproduct.ProductDetailBean;
import com.ixtelio.bean.nproduct.ProductListBean;
import com.ixtelio.bean.nproduct.ProductTypeBean;
import com.ixtelio.net.NewObserver;
import com.ixtelio.net.OnCallbackListener;

import java.util.HashMap;

public class NewProductSubscribe extends BSubscribe{

    public static void productType(OnCallbackListener<ProductTypeBean> listener){
        productGet("https://product-api.shop.example", "/productType/getProductTypeList", getMap(),new NewObserver<ProductTypeBean>(listener,ProductTypeBean.class));
    }

    /**
     * page and size are turned into decimal text, so page 2 with size 20 sends current=2 and
     * size=20. Nothing here keeps either value positive.
     */
    public static void productListByTypeId(String productTypeId, int page, int size,OnCallbackListener<ProductListBean> listener){
        HashMap<String, String> map = getMap();
        map.put("productTypeId", productTypeId);
        map.put("current", page + "");
        map.put("size", size + "");
        productGet("https://product-api.shop.example",
                "/productType/byProductTypeIdQueryProductInfo",map,
                new NewObserver<ProductListBean>(listener,ProductListBean.class));

    }
    public static void getProductDetails(String prdId, OnCallbackListener<ProductDetailBean> listener){
        HashMap<String, String> map = getMap();
        map.put("productId", prdId);
        productGet("https://product-api.shop.example", "/productInfo/getProductDetails",map,new NewObserver<ProductDetailBean>(listener,ProductDetailBean.class));

    }

    public static void getPrice(GetProductPriceResBean priceBody, OnCallbackListener<NewResponse> listener){
        // Gson turns the whole priceBody into JSON text before posting, so every field it
        // serializes ends up in the body. A null priceBody becomes the text null.
        productPost("https://product-api.shop.example", "/productInfo/getSpecificationsPrice", new Gson().toJson(priceBody),new NewObserver<NewResponse>(listener,NewResponse.class));

    }


}
