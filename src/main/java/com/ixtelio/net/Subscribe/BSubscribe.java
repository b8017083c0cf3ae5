/*
 * Builds and enqueues every HTTP request for the app on one shared, lazily created OkHttpClient,
 * with each observer passed to enqueue as the OkHttp callback. The client rewrites each request
 * URL through BC.host, rewrites Cache-Control depending on connectivity and can add a logging
 * interceptor. Form, JSON, GET and multipart helpers differ in the body they build, the base URL
 * and token they use, and whether they check MobleInfo.isNetworkConnected first and report
 * onFault(-1, ...) instead of sending. ubscribe and formPostWithBaseParams put platform, version
 * and stored SpManager session fields ahead of the caller's map, and getMap returns the same
 * fields as a map.
 */
package com.ixtelio.net.Subscribe;

import com.ixtelio.app.BC;
import com.ixtelio.net.ListNewObserver;
import com.ixtelio.net.LogInterceptor;
import com.ixtelio.net.MyNewObserver;
import com.ixtelio.net.NewObserver;
import com.ixtelio.utils.ILog;
import com.ixtelio.utils.MobleInfo;
import com.ixtelio.utils.SpManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BSubscribe {

    /**
     * All three timeouts are 20 and are applied in seconds when the client is built.
     */
    private static final int DEFAULT_CONNECT_TIMEOUT = 20;
    private static final int DEFAULT_READ_TIMEOUT = 20;
    private static final int DEFAULT_WRITE_TIMEOUT = 20;
    /**
     * Built once by getClient and then returned to every helper, so the isLog argument only has an
     * effect on the call that first creates it.
     */
    private static OkHttpClient okHttp;
    /**
     * Used only as a header name that both Cache-Control branches remove from responses.
     */
    public static final String CACHE_NAME = "hx_http_cache";

    /**
     * The no-argument form asks for the logging interceptor; the upload helpers call
     * getClient(false).
     */
    static OkHttpClient getClient() {
        return getClient(true);
    }

    static OkHttpClient getClient(boolean isLog) {
        if (okHttp != null) {
            return okHttp;
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Added first, so it runs before the cache and logging interceptors: each request's URL is
        // replaced by whatever BC.host returns for the original URL string.
        builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(BC.host(chain.request().url().toString())).build()));
        builder.addInterceptor(chain -> {
            Request request = chain.request();

            //网络判断
            if (!MobleInfo.isNetworkConnected()) {
                // FORCE_CACHE tells OkHttp to answer from its cache without going to the network.
                request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
            }
            Response originalResponse = chain.proceed(request);
            // Connectivity is checked again after the response returns, so the header written
            // reflects the state at that moment, not when the request left.
            if (!MobleInfo.isNetworkConnected()) {
                //无网络时设置缓存超时时间0个小时
                int maxAge = 0 * 60;
                originalResponse = originalResponse.newBuilder()
                        .header("Cache-Control", "public, max-age=" + maxAge)
                        .removeHeader(CACHE_NAME)
                        .build();
            } else {
                //有网络时，设置超时为4周
                int maxStale = 60 * 60 * 24 * 28;
                originalResponse = originalResponse.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .removeHeader(CACHE_NAME)
                        .build();
            }
            return originalResponse;
        });
        // Added last, so the logger sees the request after the URL rewrite and any FORCE_CACHE
        // change, and its response passes back out through the cache interceptor.
        if (isLog) {
            ILog.d("使用了log");
            builder.addInterceptor(new LogInterceptor());
        }
        builder.connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.SECONDS);
        // OkHttp may repeat a request on a connection failure before reporting it to the observer.
        builder.retryOnConnectionFailure(true);

        okHttp = builder.build();
        return okHttp;
    }

    /**
     * Delegates with BC.BASE_URL as the base.
     */
    public static void formPostWithBaseParams(String url, Map<String, String> map, MyNewObserver newObserver) {
        formPostWithBaseParams(BC.BASE_URL, url, map, newObserver);
    }


    public static void formPostWithBaseParams(String baseUrl, String url, Map<String, String> map, MyNewObserver newObserver) {
        // When offline, the fault goes to the observer's listener synchronously on the calling
        // thread and nothing is enqueued.
        if(!MobleInfo.isNetworkConnected()){
            newObserver.getListener().onFault(-1, "网络异常");
            return;
        }
        FormBody.Builder build = new FormBody.Builder();
        build.add("platform", "android");
        build.add("version", "2.2.5");
        // Each session field is added only when SpManager returns non-null, so a body may have
        // anywhere from none to all four of them.
        if (SpManager.getToken() != null) {
            build.add("signTokenKey", SpManager.getToken());
        }
        if (SpManager.getUid() != null) {
            build.add("uid", SpManager.getUid());
        }
        if (SpManager.getPid() != null) {
            build.add("pid", SpManager.getPid());
        }
        if (SpManager.getBid() != null) {
            build.add("bid", SpManager.getBid());
        }
        if (map != null) {
            for (String key : map.keySet()) {
                String value = map.get(key);
                // A null value is sent as an empty field instead of being passed to
                // FormBody.Builder.add.
                if (value == null) {
                    value = "";
                }
                build.add(key, value);
            }
        }
        RequestBody body = build.build();
        // Base and path are joined by plain concatenation, so the path must carry its own leading
        // slash.
        Request request = new Request.Builder().url(baseUrl + url)
                .post(body)
                .build();
        Call call = getClient().newCall(request);
        try {
            // enqueue returns at once and the result arrives on the observer; an exception thrown
            // by enqueue itself is only printed and never reaches the observer.
            call.enqueue(newObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void formPost(String url, Map<String, String> map, NewObserver newObserver) {
        formPost(BC.BASE_URL, url, map, newObserver);
    }

    /**
     * Unlike formPostWithBaseParams, sends only the caller's map and makes no connectivity check,
     * so an offline call is still enqueued.
     */
    public static void formPost(String baseUrl, String url, Map<String, String> map, NewObserver newObserver) {
        FormBody.Builder build = new FormBody.Builder();
        if (map != null) {
            for (String key : map.keySet()) {
                String value = map.get(key);
                if (value == null) {
                    value = "";
                }
                build.add(key, value);
            }
        }
        FormBody body = build.build();
        Request request = new Request.Builder().url(baseUrl + url)
                .post(body)
                .build();
        Call call = getClient().newCall(request);
        try {
            call.enqueue(newObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void bodyPost(String url, String json, NewObserver newObserver) {
        bodyPost(BC.BASE_URL, url, json, newObserver);
    }

    public static void bodyPost(String baseUrl, String url, String json, NewObserver newObserver) {
        // The stored share-file token becomes the token header.
        bodyPost(baseUrl, url, json, SpManager.getShareFileToken(), newObserver);
    }

    /**
     * token must not be null, because OkHttp's Request.Builder.addHeader rejects null values; the
     * JSON is logged before the connectivity check, so it is logged even when nothing is sent.
     */
    public static void bodyPost(String baseUrl, String url, String json, String token, NewObserver newObserver) {
        ILog.test(json);
        if(!MobleInfo.isNetworkConnected()){
            newObserver.getListener().onFault(-1, "网络异常");
            return;
        }
        // The body is sent as JSON with a UTF-8 charset, exactly as the caller serialised it.
        Request request = new Request.Builder()
                .url(baseUrl + url)
                .addHeader("token", token)
                .post(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json))
                .build();
        Call call = getClient().newCall(request);
        try {
            call.enqueue(newObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //素材管理专用
    public static void shareFilePost(String baseUrl, String url, String json, NewObserver newObserver) {
        // Identical to the four-argument bodyPost; the separate name only marks the caller.
        bodyPost(baseUrl, url, json, SpManager.getShareFileToken(), newObserver);
    }

    public static void productPost(String baseUrl, String url, String json, NewObserver newObserver) {
        // Also identical to the four-argument bodyPost.
        bodyPost(baseUrl, url, json, SpManager.getShareFileToken(), newObserver);
    }

    /**
     * Uses BC.BASE_URL and an empty token header.
     */
    public static void get(String url, Map<String, String> map, NewObserver newObserver) {
        get(BC.BASE_URL, url, map, "", newObserver);
    }

    public static void get(String baseUrl, String url, Map<String, String> map, NewObserver newObserver) {
        get(baseUrl, url, map, "", newObserver);
    }

    public static void get(String baseUrl, String url, Map<String, String> map, String token, NewObserver newObserver) {
        if(!MobleInfo.isNetworkConnected()){
            newObserver.getListener().onFault(-1, "网络异常");
            return;
        }
        // Keys and values are appended verbatim with no encoding, and a null value is written as
        // the text null. For {a=1, b=2}, the URL becomes path?a=1&b=2, in HashMap iteration order.
        StringBuilder sb = new StringBuilder(baseUrl + url);
        if (map != null && !map.isEmpty()) {
            sb.append("?");
            for (Map.Entry<String, String> entry : map.entrySet()) {
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(entry.getValue());
                sb.append("&");
            }
            // Drops the trailing & left by the last entry; this runs only when at least one entry
            // was written.
            sb.deleteCharAt(sb.length() - 1);
        }
        Request request = new Request.Builder()
                .url(sb.toString())
                .addHeader("token", token)
                .get()
                .build();
        Call call = getClient().newCall(request);
        try {
            call.enqueue(newObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //素材管理专用
    public static void shareFileGet(String baseUrl, String url, Map<String, String> map, NewObserver newObserver) {
        get(baseUrl, url, map, SpManager.getShareFileToken(), newObserver);
    }

    //素材管理专用
    public static void productGet(String baseUrl, String url, Map<String, String> map, NewObserver newObserver) {
        get(baseUrl, url, map, SpManager.getShareFileToken(), newObserver);
    }

    /**
     * The part is created with a null media type, so it carries no content type of its own. The
     * file is read when the request is sent, not here.
     */
    public static void orderUpFile(File file, String url, NewObserver newObserver) {
        RequestBody fileBody = RequestBody.create(null, file);
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        Call call = getClient(false).newCall(request);
        try {
            call.enqueue(newObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same request as formPostWithBaseParams with BC.BASE_URL; every AccountSubscribe
     * method goes through here. For map {id=5} with only a token stored, the body is platform,
     * version, signTokenKey, id=5 in that order.
     */
    public static void ubscribe(String url, Map<String, String> map, MyNewObserver newObserver) {
        if(!MobleInfo.isNetworkConnected()){
            newObserver.getListener().onFault(-1, "网络异常");
            return;
        }
        FormBody.Builder build = new FormBody.Builder();
        build.add("platform", "android");
        build.add("version", "2.2.5");
        if (SpManager.getToken() != null) {
            build.add("signTokenKey", SpManager.getToken());
        }
        if (SpManager.getUid() != null) {
            build.add("uid", SpManager.getUid());
        }
        if (SpManager.getPid() != null) {
            build.add("pid", SpManager.getPid());
        }
        if (SpManager.getBid() != null) {
            build.add("bid", SpManager.getBid());
        }
        if (map != null) {
            for (String key : map.keySet()) {
                String value = map.get(key);
                if (value == null) {
                    value = "";
                }
                build.add(key, value);
            }
        }
        RequestBody body = build.build();
        Request request = new Request.Builder().url(BC.BASE_URL + url)
                .post(body)
                .build();
        Call call = getClient().newCall(request);
        try {
            call.enqueue(newObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The caller chooses the form field name, the file keeps its own name, and the part is
     * labelled image/jpg whatever the file holds.
     */
    public static void upFile(String fileName, File file, ListNewObserver observer) {
        RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(fileName, file.getName(),body)
                .build();
        Request request = new Request.Builder()
                .url(BC.BASE_URL + "/upframe/api/fileUpload")//地址
                .post(multipartBody)//添加请求体
                .build();
        Call call = getClient(false).newCall(request);
        try {
            call.enqueue(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both the field name and the file name are URL-encoded as UTF-8, so a file called a b.pdf is
     * sent as a+b.pdf.
     */
    public static void upFujianFile(String fileName, File file, ListNewObserver observer) {
        RequestBody body = RequestBody.create(MediaType.parse("*/*"), file);
        MultipartBody multipartBody = null;
        try {
            multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart(URLEncoder.encode(fileName,"UTF-8"), URLEncoder.encode(file.getName(),"UTF-8"),body)
                    .build();
        } catch (UnsupportedEncodingException e) {
            ILog.d(e.getMessage());
            e.printStackTrace();
        }
        Request request = new Request.Builder()
                .url(BC.BASE_URL + "/upframe/api/fileUpload")//地址
                .post(multipartBody)//添加请求体
                .build();
        Call call = getClient(false).newCall(request);
        try {
            call.enqueue(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty list makes MultipartBody.Builder.build throw, since OkHttp requires at least one
     * part.
     */
    public static void upListFile(List<File> files, ListNewObserver observer) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        for (int i = 0; i < files.size(); i++) {
            RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), files.get(i));
            String name = files.get(i).getName();
            try {
                // The index is prefixed before encoding, so two files both named a.jpg become
                // parts 0a.jpg and 1a.jpg; the same string is used as field name and file name.
                name = URLEncoder.encode(i + files.get(i).getName(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                ILog.d(e.getMessage());
                e.printStackTrace();
            }
            builder.addFormDataPart(name, name, body);
        }
        MultipartBody multipartBody = builder.build();
        Request request = new Request.Builder()
                .url(BC.BASE_URL + "/upframe/api/fileUpload")//地址
                .post(multipartBody)//添加请求体
                .build();
        Call call = getClient(false).newCall(request);
        try {
            call.enqueue(observer);
        } catch (Exception e) {
            ILog.d(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Returns a fresh mutable map with the same base fields ubscribe adds, for helpers such as
     * formPost or get that add none; passing it to ubscribe would send each base field twice.
     */
    public static HashMap<String, String> getMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("platform", "android");
        map.put("version", "2.2.5");
        if (SpManager.getToken() != null) {
            map.put("signTokenKey", SpManager.getToken());
        }
        if (SpManager.getUid() != null) {
            map.put("uid", SpManager.getUid());
        }
        if (SpManager.getPid() != null) {
            map.put("pid", SpManager.getPid());
        }
        if (SpManager.getBid() != null) {
            map.put("bid", SpManager.getBid());
        }
        return map;
    }
}
