/*
 * Groups the user, company, message, feedback and system-column endpoints as static calls. Each
 * call forwards the caller's map unchanged to ubscribe with a fixed path. Callers build the map
 * themselves, as other screens do starting from BSubscribe.getMap, and add whatever keys the
 * endpoint needs; nothing here checks the map or adds to it. Each MyNewObserver pairs the listener
 * with the bean class the reply is parsed into, so the result reaches the caller only through
 * onSuccess or onFault.
 */
package com.ixtelio.net.Subscribe;

import com.ixtelio.bean.AdviceInfoBean;
import com.ixtelio.bean.AdviceListBean;
import com.ixtelio.bean.AuthorityBean;
import com.ixtelio.bean.BaseResponse;
import com.ixtelio.bean.CompanysBean;
import com.ixtelio.bean.EasyBean;
import com.ixtelio.bean.MessageBean;
import com.ixtelio.bean.PhoneLoginBean;
import com.ixtelio.bean.SubSystemBean;
import com.ixtelio.bean.SystemManagerBean;
import com.ixtelio.bean.UserInfoBean;
import com.ixtelio.net.MyNewObserver;
import com.ixtelio.net.OnCallbackListener;

import java.util.HashMap;

/**
 * 用户相关
 */
public class UserSubscibe extends BSubscribe {
    //权限列表
    public static void getUserAuthority(HashMap<String, String> map, OnCallbackListener<AuthorityBean> listener) {
        // The map passes through as it is, so any key the endpoint needs must already be in it.
        // ubscribe takes only a path, while the share-file calls name their own host.
        ubscribe("/upframe/api/getUserAuthority", map, new MyNewObserver<AuthorityBean>(listener, AuthorityBean.class));
    }

    //切换公司
    public static void crmReLogin(HashMap<String, String> map, OnCallbackListener<PhoneLoginBean> listener) {
        // A company switch is parsed into PhoneLoginBean; whatever the caller keeps after the
        // switch comes from that bean.
        ubscribe("/upframe/api/crmReLogin", map, new MyNewObserver<PhoneLoginBean>(listener, PhoneLoginBean.class));
    }

    //个人信息
    public static void getUserInfo(HashMap<String, String> map, OnCallbackListener<UserInfoBean> listener) {
        ubscribe("/upframe/api/person/selPersonInfo", map, new MyNewObserver<UserInfoBean>(listener, UserInfoBean.class));
    }

    //未读消息数
    public static void searchCountByNoRead(HashMap<String, String> map, OnCallbackListener<EasyBean> listener) {
        // The unread count comes back as an EasyBean, the same generic type the payment screen
        // reads its order number from.
        ubscribe("/upframe/api/message/searchCountByNoRead", map, new MyNewObserver<EasyBean>(listener, EasyBean.class));
    }

    //消息列表
    public static void searchMessageByUser(HashMap<String, String> map, OnCallbackListener<MessageBean> listener) {
        ubscribe("/upframe/api/message/searchMessageByUser", map, new MyNewObserver<MessageBean>(listener, MessageBean.class));
    }

    //系统管理菜单
    public static void sysColumnList(HashMap<String, String> map, OnCallbackListener<SystemManagerBean> listener) {
        ubscribe("/upframe/api/system/sysColumnList", map, new MyNewObserver<SystemManagerBean>(listener, SystemManagerBean.class));
    }

    //可切换的公司
    public static void getEnterBranchBusinessList(HashMap<String, String> map, OnCallbackListener<CompanysBean> listener) {
        ubscribe("/upframe/api/business/getEnterBranchBusinessList", map, new MyNewObserver<CompanysBean>(listener, CompanysBean.class));
    }

    //意见反馈列表
    public static void searchList(HashMap<String, String> map, OnCallbackListener<AdviceListBean> listener) {
        ubscribe("/upframe/api/feedback/searchList", map, new MyNewObserver<AdviceListBean>(listener, AdviceListBean.class));
    }

    //意见反馈详情
    public static void searchDetail(HashMap<String, String> map, OnCallbackListener<AdviceInfoBean> listener) {
        ubscribe("/upframe/api/feedback/searchDetail", map, new MyNewObserver<AdviceInfoBean>(listener, AdviceInfoBean.class));
    }

    //回复意见反馈
    public static void saveReply(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener) {
        // The write calls (saveReply and the three system-column edits below) all parse into
        // BaseResponse rather than a dedicated bean.
        ubscribe("/upframe/api/feedback/saveReply", map, new MyNewObserver<BaseResponse>(listener, BaseResponse.class));
    }

    //系统设置各栏目
    public static void selSysColumn(HashMap<String, String> map, OnCallbackListener<SubSystemBean> listener) {
        ubscribe("/upframe/api/system/selSysColumn", map, new MyNewObserver<SubSystemBean>(listener, SubSystemBean.class));
    }

    /**
     * saveSysColumn, updateSysColumn and delSysColumn differ only in path. Which keys the map must
     * hold for each is not set here.
     */
    public static void saveSysColumn(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener) {
        ubscribe("/upframe/api/system/saveSysColumn", map, new MyNewObserver<BaseResponse>(listener, BaseResponse.class));
    }

    public static void updateSysColumn(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener) {
        ubscribe("/upframe/api/system/updateSysColumn", map, new MyNewObserver<BaseResponse>(listener, BaseResponse.class));
    }

    public static void delSysColumn(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener) {
        ubscribe("/upframe/api/system/delSysColumn", map, new MyNewObserver<BaseResponse>(listener, BaseResponse.class));
    }
}
