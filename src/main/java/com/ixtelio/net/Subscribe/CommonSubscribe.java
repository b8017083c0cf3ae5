/*
 * Static entry points that send a caller-built parameter map to one fixed server path, each
 * pairing that path with a MyNewObserver that carries the caller's listener and the class the
 * reply is read as. Request methods hand path, map and observer to the inherited ubscribe. The
 * upload methods instead wrap an OnnListString callback in a ListNewObserver and pass it to the
 * inherited upFile, upFujianFile or upListFile. No state is kept here, and every method returns
 * void, so results reach the caller only through the callback.
 */
package com.ixtelio.net.Subscribe;

import com.ixtelio.bean.AllPersionBean;
import com.ixtelio.bean.BaseResponse;
import com.ixtelio.bean.CountNoreadBean;
import com.ixtelio.bean.EasyBean;
import com.ixtelio.bean.FlowWorkBean;
import com.ixtelio.bean.NewPersionBean;
import com.ixtelio.bean.NewsVersionBean;
import com.ixtelio.bean.OssAddressBean;
import com.ixtelio.bean.SystemListBean;
import com.ixtelio.net.ListNewObserver;
import com.ixtelio.net.MyNewObserver;
import com.ixtelio.net.OnCallbackListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.List;

public class CommonSubscribe extends BSubscribe {

    /**
     * The map goes through untouched; FlowWorkBean.class tells the observer which type to hand the
     * listener.
     */
    public static void getFlowWork(HashMap<String, String> map, OnCallbackListener<FlowWorkBean> callback) {
        ubscribe("/upframe/api/workflow/flowMenuAndApproveNumberList", map, new MyNewObserver(callback, FlowWorkBean.class));
    }


    public static void getOssAddress(HashMap<String, String> map, OnCallbackListener<OssAddressBean> callback) {
        ubscribe("/upframe/api/getOssaddress", map, new MyNewObserver(callback, OssAddressBean.class));
    }

    public static void countMyApproveNum(HashMap<String, String> map, OnCallbackListener<CountNoreadBean> callback) {
        ubscribe("/upframe/api/workflow/countMyApproveNum", map, new MyNewObserver(callback, CountNoreadBean.class));
    }

    /**
     * Reads its reply as EasyBean, the same class selPDFByProgrammeId uses.
     */
    public static void notreadcount(HashMap<String, String> map, OnCallbackListener<EasyBean> callback) {
        ubscribe("/upframe/api/notice/notreadcount", map, new MyNewObserver(callback, EasyBean.class));
    }

    /**
     * The reply type is the shared BaseResponse; whatever identifies the device must already be in
     * the map.
     */
    public static void updateJPushRegistrationId(HashMap<String, String> map, OnCallbackListener<BaseResponse> callback) {
        ubscribe("/upframe/register/updateJPushRegistrationId", map, new MyNewObserver(callback, BaseResponse.class));
    }

    public static void selectAllPostPerson(HashMap<String, String> map, OnCallbackListener<AllPersionBean> callback) {
        ubscribe("/upframe/api/person/selectAllPostPerson", map, new MyNewObserver(callback, AllPersionBean.class));
    }

    public static void selectAllPostPersonByDepartment(HashMap<String, String> map, OnCallbackListener<NewPersionBean> callback) {
        ubscribe("/upframe/api/person/selectAllPostPersonByDepartment", map, new MyNewObserver(callback, NewPersionBean.class));
    }

    public static void getPayindexAliState(HashMap<String, String> map, OnCallbackListener<BaseResponse> callback) {
        ubscribe("/upframe/api/businessAccount/pay/getPayindexAliState", map, new MyNewObserver(callback, BaseResponse.class));
    }

    /**
     * The method name differs from the server path selSysColumn, so search by path when tracing
     * this request.
     */
    public static void systemList(HashMap<String, String> map, OnCallbackListener<SystemListBean> callback) {
        ubscribe("/upframe/api/system/selSysColumn", map, new MyNewObserver(callback, SystemListBean.class));

    }


    public static void getNewestVersionNum(HashMap<String, String> map, OnCallbackListener<NewsVersionBean> callback) {
        ubscribe("/upframe/api/version/getNewestVersionNum", map, new MyNewObserver(callback, NewsVersionBean.class));
    }

    public static void selPDFByProgrammeId(HashMap<String, String> map, OnCallbackListener<EasyBean> callback) {
        ubscribe("/upframe/api/programme/selPDFByProgrammeId", map, new MyNewObserver(callback, EasyBean.class));
    }


    /**
     * upPic and upFujian take the target url from the caller and differ only in which inherited
     * upload method they call.
     */
    public static void upPic(String url, File file, ListNewObserver.OnnListString callback) {
        upFile(url, file, new ListNewObserver(callback));
    }

    public static void upFujian(String url, File file, ListNewObserver.OnnListString callback) {
        upFujianFile(url, file, new ListNewObserver(callback));
    }


    /**
     * Reads the whole file at path into memory and returns it as one array, copying up to 1024
     * bytes per read into a growing ByteArrayOutputStream.
     */
    private static byte[] getStream(String path) throws Exception {
        FileInputStream inStream = new FileInputStream(path);
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        // read returns -1 only at end of file; writing just len bytes keeps a short final read
        // from copying stale bytes left in the buffer.
        while ((len = inStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        outStream.close();
        inStream.close();
        byte[] data = outStream.toByteArray();
        //这里的大小就是文件的大小了
        return data;
    }


    /**
     * Unlike upPic, no url is passed, so where the files go is decided inside upListFile.
     */
    public static void upPicList(List<File> list, ListNewObserver.OnnListString callback) {
        upListFile(list, new ListNewObserver(callback));
    }

}
