/*
 * OkHttp Callback that expects a JSON array of strings and reports the outcome to an OnnListString
 * listener. Transport errors in onFailure become onFault with code 0 and a message chosen by
 * exception type. onResponse reads the body once, parses it with Gson and calls onSuccess, or
 * calls onFault when parsing fails. Listener calls run directly on the thread OkHttp uses for the
 * callback, with no hand-off to another thread.
 */
package com.ixtelio.net;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtelio.utils.ILog;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 网络请求的观察者
 */

public class ListNewObserver implements Callback {


    private OnnListString mOnCallbackListener;


    /**
     * 构造函数
     * @param mOnCallbackListener 结果的回调接口
     */
    public ListNewObserver(OnnListString mOnCallbackListener) {
        this.mOnCallbackListener = mOnCallbackListener;
    }



    /**
     * 请求失败的回调
     */
    @Override
    public void onFailure(Call call, final IOException e) {
        ILog.e(e.getMessage());

        // Listener exceptions are caught here so they do not escape into OkHttp, and the finally
        // block logs the message a second time either way.
        try {
            if (e instanceof SocketTimeoutException) {
                mOnCallbackListener.onFault(0,"请求超时");
            } else if (e instanceof ConnectException) {
                mOnCallbackListener.onFault(0,"网络连接超时");
            } else if (e instanceof SSLHandshakeException) {
                mOnCallbackListener.onFault(0,"安全证书异常");
            } else if (e instanceof UnknownHostException) {
                mOnCallbackListener.onFault(0,"域名解析失败");
            } else {
                mOnCallbackListener.onFault(0,e.getMessage());
            }

        } catch (Exception event) {
            event.printStackTrace();
        }finally {
            ILog.e("error:" + e.getMessage());
        }

    }

    /**
     * 成功的call
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Read outside the try; an IOException here is reported as a failure.
        String responseBodyStr;
        try {
            responseBodyStr = response.body().string();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        try {


                List<String> list;
                Gson gJson = new Gson();
                Type jsonType = new TypeToken<List<String>>() {
                }.getType();
                // Gson returns null for an empty body, so onSuccess can receive null. A JSON
                // object instead of an array throws and ends in onFault.
                list = gJson.fromJson(responseBodyStr, jsonType);
                mOnCallbackListener.onSuccess(list);



        } catch (Exception e) {
            // An exception thrown by onSuccess also lands here, so the listener then gets onFault
            // as well.
            ILog.e(e.getMessage());
            try {
                mOnCallbackListener.onFault(0,"未知错误");
            } catch (Exception e2) {
                ILog.e(e2.getMessage());
            }
            e.printStackTrace();
        }
    }


    public interface OnnListString{
         void onSuccess(List<String> list);
         void onFault(int code, String errorMsg);
    }
}
