/*
 * Downloads a URL into destDir/fileName with OkHttp, asynchronously, streaming the body to disk in
 * 8 KB chunks and reporting percent progress as it goes. One OkHttpClient, held by the shared
 * instance, serves every download. A failed request, a status outside 2xx or any error while
 * writing deletes the partial file and ends in onDownloadFailed. onDownloadSuccess runs only after
 * both streams have been closed.
 */
package com.ixtelio.utils;

import com.ixtelio.app.BC;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file into a folder under a name; the listener is called on OkHttp's thread.
 */
public class FileDownloadUtil {
    private static FileDownloadUtil instance;
    /**
     * One client serves every download made through get().
     */
    private final OkHttpClient client = new OkHttpClient();

    public static FileDownloadUtil get() {
        if (instance == null) {
            instance = new FileDownloadUtil();
        }
        return instance;
    }

    public void download(String url, String destDir, String fileName, OnDownloadListener listener) {
        // A path without a scheme is a stored file of the server, under the OSS address.
        String address = url.startsWith("http") ? BC.host(url) : SpManager.getOSS() + url;
        client.newCall(new Request.Builder().url(address).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(destDir, fileName);
                // Closing the response here releases the connection on every path, success or
                // failure.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        // A status outside 2xx goes through the same catch as an I/O error, so the
                        // file is removed and the listener gets the failure.
                        throw new IOException(r.code() + " " + r.message());
                    }
                    file.getParentFile().mkdirs();
                    // contentLength is -1 when the server sends no length; the progress guard
                    // below handles that case.
                    long total = r.body().contentLength(), done = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            done += n;
                            // done * 100 is computed in long, so large files do not overflow. With
                            // total 20000, the first 8192 bytes report 40 (40.96 truncated). With
                            // an unknown total every chunk reports 0.
                            listener.onDownloading(total > 0 ? (int) (done * 100 / total) : 0);
                        }
                    }
                } catch (Exception e) {
                    // Removes a partial or empty file, so a failed download leaves nothing at the
                    // path.
                    file.delete();
                    listener.onDownloadFailed(e);
                    return;
                }
                listener.onDownloadSuccess(file);
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }
}
