/*
 * Wraps the material-library endpoints as static calls. Each call builds its request and hands a
 * typed observer to the shared base helpers. GET calls start from the map that getMap returns, add
 * their query keys and go through shareFileGet. POST calls turn a bean into a JSON body with Gson
 * for shareFilePost. Each NewObserver pairs the caller's listener with the class the reply is
 * parsed into, so results reach the caller only through that listener.
 */
package com.ixtelio.net.Subscribe;

import com.google.gson.Gson;
import com.ixtelio.bean.DownloadAddRecordResBean;
import com.ixtelio.bean.DownloadRecordListBean;
import com.ixtelio.bean.NewResponse;
import com.ixtelio.bean.RecycleListBean;
import com.ixtelio.bean.ShareFileRecyclerResBean;
import com.ixtelio.bean.ShareFileTitleBean;
import com.ixtelio.net.NewObserver;
import com.ixtelio.net.OnCallbackListener;

import java.util.HashMap;

/**
 * The material library (素材管理): shareFileGet and shareFilePost on its own host.
 */
public class ShareFileSubscribe extends BSubscribe {
    /**
     * Every call in this class passes this host to shareFileGet or shareFilePost.
     */
    private static final String HOST = "https://files.example";

    public static void getVisibleData(String folderId, OnCallbackListener<ShareFileTitleBean> listener) {
        HashMap<String, String> map = getMap();
        map.put("folderId", folderId);
        shareFileGet(HOST, "/shareFile/getVisibleData", map, new NewObserver<ShareFileTitleBean>(listener, ShareFileTitleBean.class));
    }

    public static void goToTheRecycleBin(String id, String name, OnCallbackListener<RecycleListBean> listener) {
        HashMap<String, String> map = getMap();
        map.put("id", id);
        shareFileGet(HOST, "/shareFile/goToTheRecycleBin", map, new NewObserver<RecycleListBean>(listener, RecycleListBean.class));
    }

    public static void recycleBinRestore(String sourceId, OnCallbackListener<NewResponse> listener) {
        HashMap<String, String> map = getMap();
        map.put("sourceId", sourceId);
        shareFileGet(HOST, "/shareFile/recycleBinRestore", map, new NewObserver<NewResponse>(listener, NewResponse.class));
    }

    /**
     * The whole bean becomes the POST body, so Gson's field names of ShareFileRecyclerResBean are
     * the JSON keys sent.
     */
    public static void throwInTheTrash(ShareFileRecyclerResBean bean, OnCallbackListener<NewResponse> listener) {
        shareFilePost(HOST, "/shareFile/throwInTheTrash", new Gson().toJson(bean), new NewObserver<NewResponse>(listener, NewResponse.class));
    }

    public static void addFileDownloadRecord(DownloadAddRecordResBean bean, OnCallbackListener<NewResponse> listener) {
        shareFilePost(HOST, "/shareFile/addFileDownloadRecord", new Gson().toJson(bean), new NewObserver<NewResponse>(listener, NewResponse.class));
    }

    /**
     * This call adds no keys of its own, so the request carries only what getMap supplies.
     */
    public static void getCurrentUserDownloadRecordList(OnCallbackListener<DownloadRecordListBean> listener) {
        shareFileGet(HOST, "/shareFile/getCurrentUserDownloadRecordList", getMap(), new NewObserver<DownloadRecordListBean>(listener, DownloadRecordListBean.class));
    }

    public static void deleteDownloadRecord(String id, OnCallbackListener<NewResponse> listener) {
        HashMap<String, String> map = getMap();
        map.put("id", id);
        // Deleting a record goes out as a GET with id in the query, like the restore call above,
        // not as a POST body.
        shareFileGet(HOST, "/shareFile/deleteDownloadRecord", map, new NewObserver<NewResponse>(listener, NewResponse.class));
    }
}
