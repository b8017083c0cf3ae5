/*
 * OkHttp Callback that parses a JSON body with Gson into a caller-given NewResponse subtype and
 * reports the result to an OnCallbackListener through a main-looper handler. It follows the same
 * flow as MyNewObserver, but success means an integer code of 911000 or 200. Any other code goes
 * to onFault with the response's message, and no event is broadcast. Transport failures map to
 * code 0 with a fixed message per exception type.
 */
package com.ixtelio.net;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixtelio.app.HXApp;
import com.ixtelio.bean.NewResponse;
import com.ixtelio.utils.ILog;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 网络请求的观察者
 */

public class NewObserver<T extends NewResponse> implements Callback {



    /**
     * A separate static handler from MyNewObserver's that all instances of this class share, and
     * its lambdas run on the main thread in posting order.
     */
    public static Handler handler= new Handler(HXApp.getContext().getMainLooper());



    private OnCallbackListener<T> mOnCallbackListener;

    public OnCallbackListener<T> getListener(){
        return mOnCallbackListener;
    }

    Type type;

    /**
     * 构造函数
     * @param mOnCallbackListener 结果的回调接口
     */
    public NewObserver(OnCallbackListener<T> mOnCallbackListener,Type type) {
        this.mOnCallbackListener = mOnCallbackListener;
        this.type=type;
    }



    /**
     * 请求失败的回调
     */
    @Override
    public void onFailure(Call call, final IOException e) {

        // Unlike ListNewObserver, an unrecognised IOException gets a fixed generic message instead
        // of its own text.
        try {
            if (e instanceof SocketTimeoutException) {
                handler.post(()->{
                    throwE(0,"请求超时");
                });
            } else if (e instanceof ConnectException) {
                handler.post(()->{
                    throwE(0,"网络连接超时");
                });
            } else if (e instanceof SSLHandshakeException) {
                handler.post(()->{
                    throwE(0,"安全证书异常");
                });
            } else if (e instanceof UnknownHostException) {
                handler.post(()->{
                    throwE(0,"域名解析失败");
                });
            } else {
                handler.post(()->{
                    throwE(0,"网络异常");
                });
            }

        } catch (Exception event) {
            event.printStackTrace();
            ILog.e("error2:" + event.getMessage());
        }finally {
            ILog.e("error:" + e.getMessage());
        }

    }

    /**
     * Runs on the main thread via the handler, and a listener exception is logged instead of
     * propagating into the Looper.
     */
    private void throwE(int code,String msg){
        try {
            mOnCallbackListener.onFault(code,msg);
        } catch (Exception event) {
            ILog.e(event.getMessage());
        }

    }



    /**
     * 成功的call
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException {

        // Read before the try, and an IOException reported as a failure. Unlike in MyNewObserver,
        // the body is not logged.
        String responseBodyStr;
        try {
            responseBodyStr = response.body().string();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }

        try {

            NewResponse responses= null;




            // An empty body skips parsing and leaves responses null, which becomes onFault(-23,
            // "").
            if (!TextUtils.isEmpty(responseBodyStr)) {
                responses= new Gson().fromJson(responseBodyStr, type);
            }


            // For example, a code of 404 fails this test and is passed as-is to onFault together
            // with getMessage().
            if (null != responses&&(911000==responses.getCode()||200==responses.getCode())) {
                T responses2=(T)responses;
                handler.post(()->{
                    try {
                        mOnCallbackListener.onSuccess(responses2);
                    } catch (Exception event) {
                        ILog.e(event.getMessage());
                    }

                });

            }
            else {
                if (null == responses) {
                    handler.post(()->{
                                throwE(-23,"");
                            }
                    );

                }else {

                    NewResponse finalResponses = responses;
                    handler.post(()-> throwE(finalResponses.getCode(), finalResponses.getMessage())
                    );


                }
            }

        } catch (Exception e) {
            // Parse errors and other exceptions end here, and the listener gets code 0 with the
            // exception message.
            ILog.e(e.getMessage());
            handler.post(()->{
                        throwE(0,e.getMessage());
                    }
            );
        }



    }


}
