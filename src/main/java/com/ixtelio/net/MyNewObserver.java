/*
 * OkHttp Callback that parses a JSON body with Gson into the caller-given Type, a BaseResponse
 * subtype, and reports success or failure to an OnCallbackListener on the main thread. Every
 * listener call is posted to the shared main-looper handler and wrapped by throwE or a try, so a
 * listener exception is only logged. Transport errors map to code 0 with a fixed message per
 * exception type. Parsed replies that are not successful carry their server code, except code 4,
 * which is broadcast as a SignInvalidEvent on EventBus instead of reaching the listener.
 */
package com.ixtelio.net;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixtelio.app.HXApp;
import com.ixtelio.bean.BaseResponse;
import com.ixtelio.bean.event.SignInvalidEvent;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 网络请求的观察者
 */

public class MyNewObserver<T extends BaseResponse> implements Callback {




    /**
     * Static, so all instances share one handler bound to the main looper. It is created when the
     * class loads and needs the application context to be available by then.
     */
    public static Handler handler= new Handler(HXApp.getContext().getMainLooper());



    private OnCallbackListener<T> mOnCallbackListener;

    public OnCallbackListener<T> getListener(){
        return mOnCallbackListener;
    }

    /**
     * Target type handed to Gson. It must describe T, because the parsed object is cast to T
     * without a runtime check.
     */
    Type type;



    /**
     * 构造函数
     * @param mOnCallbackListener 结果的回调接口
     */
    public MyNewObserver(OnCallbackListener<T> mOnCallbackListener, Type type) {
        this.mOnCallbackListener = mOnCallbackListener;
        this.type = type;
    }



    /**
     * 请求失败的回调
     */
    @Override
    public void onFailure(Call call, final IOException e) {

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

        // The body can be read once. An IOException while reading it is reported as a failure.
        String responseBodyStr;
        try {
            responseBodyStr = response.body().string();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }

        ILog.test(responseBodyStr);

        try {

            BaseResponse responses= null;




            // An empty body leaves responses null, which reaches the listener as onFault(-23, "").
            if (!TextUtils.isEmpty(responseBodyStr)) {
                responses= new Gson().fromJson(responseBodyStr, type);
            }


            if (null != responses && responses.isSuccess()) {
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
                    int code2;
                    // A missing or literal "null" code becomes -9. A non-numeric code such as
                    // "abc" makes parseInt throw, which the outer catch reports as code 0.
                    if (TextUtils.isEmpty(responses.getCode()) || "null".equals(responses.getCode())) {
                        code2=-9;
                    }else {
                        code2=Integer.parseInt(responses.getCode());
                    }

                    // Code 4 posts SignInvalidEvent(0) from the OkHttp thread and returns, so the
                    // listener gets no callback for this call.
                    if (code2==4){
                        EventBus.getDefault().post(new SignInvalidEvent(0));
                        return;
                    }

                    int finalCode = code2;
                    // responses is reassigned above, so the lambda needs this effectively final
                    // copy.
                    BaseResponse finalResponses = responses;
                    handler.post(()-> throwE(finalCode, finalResponses.getMsg())
                    );


                }

            }

        } catch (Exception e) {

            // Gson syntax errors end here too. The log names the request host and path, and the
            // listener gets code 0 with the exception message.
            ILog.e(response.request().url().host()+response.request().url().url().getPath()+"\n" +e.getMessage());
            handler.post(()->{
                        throwE(0,e.getMessage());
                    }
            );
        }
    }





}
