/*
 * Sends login, verification-code, password change, address linkage, trade list, company
 * registration and device token requests. Each method hands a path, a map and a MyNewObserver to
 * the inherited ubscribe; the observer is built from the listener and the expected bean class.
 * Every method but updateDevicetoken forwards the caller's map as is; updateDevicetoken builds its
 * own map starting from getMap().
 */
package com.ixtelio.net.Subscribe;

import com.ixtelio.bean.BaseResponse;
import com.ixtelio.bean.BusinessListBean;
import com.ixtelio.bean.ConditionBean;
import com.ixtelio.bean.GetVcodeBean;
import com.ixtelio.bean.PhoneLoginBean;
import com.ixtelio.bean.VcodeLoginBean;
import com.ixtelio.net.MyNewObserver;
import com.ixtelio.net.OnCallbackListener;

import java.util.HashMap;

/**
 * 登陆相关
 */
public class LoginSubscribe extends BSubscribe{
    /**
     * 密码登录
     * @param params
     * @param listener
     */
    public static void numberLogin(HashMap<String, String> params, OnCallbackListener<PhoneLoginBean> listener){
        // Password login replies as PhoneLoginBean, while the code login below uses
        // VcodeLoginBean, so each needs its own listener type.
        ubscribe("/upframe/api/login", params, new MyNewObserver<PhoneLoginBean>(listener,PhoneLoginBean.class));
    }
    /**
     * 获取验证码
     * @param params
     * @param listener
     */
    public static void getVcode(HashMap<String, String> params, OnCallbackListener<GetVcodeBean> listener){
        // This route sits under the jiguang prefix, not the api group used by the login calls
        // around it.
        ubscribe("/upframe/jiguang/sendSMSCodeInterface", params, new MyNewObserver<GetVcodeBean>(listener,GetVcodeBean.class));
    }
    /**
     * 验证码登录
     * @param params
     * @param listener
     */
    public static void vcodeLogin(HashMap<String, String> params, OnCallbackListener<VcodeLoginBean> listener){
        ubscribe("/upframe/api/smsCodeLogin", params, new MyNewObserver<VcodeLoginBean>(listener,VcodeLoginBean.class));
    }
    /**
     * 修改密码
     * @param params
     * @param listener
     */
    public static void changepsd(HashMap<String, String> params, OnCallbackListener<BaseResponse> listener){
        ubscribe("/upframe/api/person/updatePasswordNew", params, new MyNewObserver<BaseResponse>(listener,BaseResponse.class));
    }

    /**
     * @param params
     * @param listener
     * 地址联动
     */
    public static void selectByCondition(HashMap<String, String> params, OnCallbackListener<ConditionBean> listener){
        ubscribe("/upframe/api/linkageAddress/selectByCondition", params, new MyNewObserver<ConditionBean>(listener,ConditionBean.class));
    }

    /**
     * @param params
     * @param listener
     * 所属行业列表
     */
    public static void getBusinessTradeList(HashMap<String, String> params, OnCallbackListener<BusinessListBean> listener){
        ubscribe("/upframe/business/getBusinessTradeList", params, new MyNewObserver<BusinessListBean>(listener,BusinessListBean.class));
    }

    /**
     * Registration posts under the registerApi group, apart from the other groups here, and sends
     * the caller's map unchanged.
     */
    public static void companyRegister(HashMap<String, String> params, OnCallbackListener<BaseResponse> listener){
        ubscribe("/upframe/registerApi/companyRegister", params, new MyNewObserver<BaseResponse>(listener,BaseResponse.class));
    }

    public static void updateDevicetoken(String token, OnCallbackListener<BaseResponse> listener){
        // Only the token comes from the caller; it is stored under devicetoken in a new map from
        // getMap().
        HashMap<String, String> params = getMap();
        params.put("devicetoken",token);
        ubscribe("/upframe/api/user/updateDevicetoken", params, new MyNewObserver<BaseResponse>(listener,BaseResponse.class));
    }


}
