/*
 * OkHttp interceptor that logs each call: the URL, whether a token header is present, a readable
 * request body, the status line with elapsed time, and a readable response body pretty-printed
 * through ILog.json. Text builds up in one StringBuilder and is written on only two paths: on
 * failure through ILog.e before the exception is rethrown, or after a plaintext, non-empty
 * response through Log.d. The returned response still has its full body because logging reads from
 * a clone of the buffer. isPlaintext and bodyEncoded decide which bodies are read at all.
 */
package com.ixtelio.net;

import android.util.Log;

import com.ixtelio.utils.ILog;

import java.io.EOFException;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

public class LogInterceptor implements Interceptor {
    private static final Charset UTF8 = StandardCharsets.UTF_8;

    @Override
    public Response intercept(Chain chain) throws IOException {
        //获取请求体
        Request request = chain.request();

        StringBuilder stringBuilder = new StringBuilder();

        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;

        Protocol protocol = Protocol.HTTP_1_1;
        Connection connection = chain.connection();
        if (null != connection) {
            protocol = connection.protocol();
        }

        stringBuilder.append("URL:  ").append(request.url()).append("\n");

        // 只记录token是否存在，不记录其值
        stringBuilder.append("header:" + "token"+":"+(request.header("token") != null ? "***" : null) );

        // Gzip or other encoded bodies are skipped because their bytes are not text. writeTo
        // copies the request bytes into a local buffer used only for logging.
        if (hasRequestBody && !bodyEncoded(request.headers())) {
            Buffer ordinaryBuffer = new Buffer();
            requestBody.writeTo(ordinaryBuffer);
            //获取Charset
            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }
            // Form bodies such as a=1&b=x%20y are logged as decoded lines. A body with no '&',
            // JSON for example, yields an empty string, so only the byte count appears.
            if (isPlaintext(ordinaryBuffer)) {
                String paramsData = ordinaryBuffer.readString(charset);
                String decodeData = decodeQueryParams(paramsData);
                stringBuilder.append(decodeData).append(" (").append(requestBody.contentLength()).append("-byte body)").append("\n");
            }
        }




        //获取响应结果

        long startNs = System.nanoTime();
        Response response;
        // On failure the partial log is flushed with the error and the same exception is rethrown,
        // so the caller's own failure handling still runs.
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            ILog.e(stringBuilder.append("HTTP FAILED:").append(e).toString(),"net");
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        ResponseBody responseBody = response.body();
        long contentLength = responseBody.contentLength();
        stringBuilder.append(response.code()).append(' ').append(response.message()).append(' ').append(" (").append(tookMs).append("ms)");


        if (HttpHeaders.hasBody(response) && !bodyEncoded(response.headers())) {
            BufferedSource bufferedSource = responseBody.source();
            // Buffer the entire body.
            bufferedSource.request(Long.MAX_VALUE);
            Buffer ordinaryBuffer = bufferedSource.buffer();
            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }
            // contentLength is -1 when unknown, so only a body known to be empty is skipped.
            // Reading from the clone leaves the buffered bytes in place for whoever reads the
            // response body later.
            if (isPlaintext(ordinaryBuffer) && contentLength != 0) {
                String jsonData = ordinaryBuffer.clone().readString(charset);
                Log.d("hxtest",stringBuilder.append("\n").append(ILog.json(jsonData)).toString());
            }
        }

        return response;
    }

    /**
     * Splits the text on '&' into one line per pair and URL-decodes the result, so '+' and %xx
     * escapes both become characters. A decoding error is printed and gives an empty string.
     */
    private String decodeQueryParams(String responseBodyString) {
        if (null == responseBodyString) {
            return "";
        }
        if (!responseBodyString.contains("&")) {
            return "";
        }
        String[] strings = responseBodyString.split("&");
        StringBuilder mStringBuilder = new StringBuilder();
        for (int i = 0; i < strings.length; i++) {
            mStringBuilder.append(strings[i]).append("\n");
        }
        String decodeData = "";
        try {
            decodeData = URLDecoder.decode(mStringBuilder.toString(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decodeData;
    }

    /**
     * Returns true if the body in question probably contains human readable text. Uses a small sample
     * of code points to detect unicode control characters commonly used in binary file signatures.
     */
    static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // Samples at most 64 bytes and checks at most 16 code points from them. A NUL byte
            // returns false, but tab and newline pass because they count as whitespace.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }

    /**
     * Returns true if the body is encoded.
     *
     * @param headers Request/Response's headers
     * @return encode->true,else->false
     */
    private boolean bodyEncoded(Headers headers) {
        // A missing header or 'identity' counts as unencoded, while 'gzip' or any other value
        // returns true.
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");     // identity： no encoding applied
    }

}
