package com.ixtelio.ui.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.ixtelio.R;
import com.ixtelio.app.AuthorityManager;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.app.BaseFragment;
import com.ixtelio.bean.CompanysBean;
import com.ixtelio.bean.EasyBean;
import com.ixtelio.bean.PhoneLoginBean;
import com.ixtelio.bean.SystemManagerBean;
import com.ixtelio.bean.UserInfoBean;
import com.ixtelio.bean.event.UserInfoEvent;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.UserSubscibe;
import com.ixtelio.ui.account.AccountActivity;
import com.ixtelio.ui.system.SystemManagerActivity;
import com.ixtelio.ui.user.AboutActivity;
import com.ixtelio.ui.user.AdviceListActivity;
import com.ixtelio.ui.user.FlowManagerActivity;
import com.ixtelio.ui.user.MailListActivity;
import com.ixtelio.ui.user.MessageListActivity;
import com.ixtelio.ui.user.UserHelpActivity;
import com.ixtelio.ui.user.UserInfoActivity;
import com.ixtelio.utils.GlideCircleTransform;
import com.ixtelio.utils.ILog;
import com.ixtelio.utils.IToast;
import com.ixtelio.utils.Mather;
import com.ixtelio.utils.OnnClickListener;
import com.ixtelio.utils.SpHelper;
import com.ixtelio.utils.SpManager;
import com.ixtelio.view.CustomSelectDialog;
import com.ixtelio.view.MyAlertDialog;
import com.ixtelio.view.ShareUserPopupwindow;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFragment extends BaseFragment {
    @BindView(R.id.tv_noread)
    TextView tvNoread;
    @BindView(R.id.tv_home_user_company)
    TextView tvCompany;
    @BindView(R.id.tv_home_user_title)
    TextView tvHomeUserTitle;
    @BindView(R.id.tv_home_user_name)
    TextView tvHomeUserName;
    @BindView(R.id.civ_home_user_head)
    ImageView civHomeUserHead;
    @BindView(R.id.ll_home_user_system)
    LinearLayout llSystem;
    @BindView(R.id.ll_home_user_account)
    LinearLayout llAccount;
    @BindView(R.id.ll_home_user_check)
    LinearLayout llCheck;
    @BindView(R.id.tv_home_user_message)
    TextView tvHomeUserMessage;
    @BindView(R.id.viewline_account)
    View viewAccount;
    @BindView(R.id.viewline2)
    View viewLine2;
    @BindView(R.id.viewline)
    View viewLine;
    @BindView(R.id.tv_home_user_clear)
    TextView tvHomeUserClear;
    @Override
    protected int getLayoutId() {
        return R.layout.f_main_user;
    }

    @Override
    protected void initView(View v) {
        EventBus.getDefault().register(this);
        showUserInfo((UserInfoBean) SpManager.getDeviceData(SpManager.USERINFO));
    }
    void setDrawable(boolean isEnable) {
        tvCompany.setEnabled(isEnable);
        Drawable drawableRight = getResources().getDrawable(R.mipmap.xialaw);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        tvCompany.setCompoundDrawables(null, null, isEnable ? drawableRight : null, null);
    }

    CompanysBean companysBean;

    private void showUserInfo(UserInfoBean bean) {
        if (AuthorityManager.hasAuth("13")) {
            viewLine.setVisibility(View.VISIBLE);
            llCheck.setVisibility(View.VISIBLE);
        } else {
            viewLine.setVisibility(View.GONE);
            llCheck.setVisibility(View.GONE);
        }
        if (AuthorityManager.hasAuth("18")) {
            viewAccount.setVisibility(View.VISIBLE);
            llAccount.setVisibility(View.VISIBLE);
        } else {
            viewAccount.setVisibility(View.GONE);
            llAccount.setVisibility(View.GONE);
        }
        if (bean == null) {
            ILog.d("null----");
            return;
        }
        Context context = getContext();
        if (!(context == null)) {
            Glide.with(context).load(SpManager.getString(SpManager.HEAD, null)).centerCrop().placeholder(R.mipmap.userprofile)
                    .transform(new GlideCircleTransform(getContext(), 2, getResources().getColor(R.color.headb))).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(civHomeUserHead);
        }
        tvHomeUserTitle.setText(String.format("%s——%s", bean.getDep_name(), bean.getRole_name()));
        tvHomeUserName.setText(bean.getPerson_name());
        tvCompany.setText(SpManager.getBName());
        getEnterBranchBusinessList();
    }

    CustomSelectDialog<CompanysBean.DataBean> companyDialog;

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void getUserInfo(UserInfoEvent event) {
        UserInfoBean bean = event.getUserInfo();
        showUserInfo(bean);
    }

    void noReadCount() {
        UserSubscibe.searchCountByNoRead(BSubscribe.getMap(), new OnCallbackListener<EasyBean>() {
            @Override
            public void onSuccess(EasyBean easyBean) {
                if (easyBean.getCount() == 0) {
                    tvNoread.setVisibility(View.GONE);
                } else {
                    tvNoread.setVisibility(View.VISIBLE);
                    tvNoread.setText(String.valueOf(easyBean.getCount()));
                }
                ((MainActivity) getActivity()).setFourBottomNum(easyBean.getCount());
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {

            }
        });
    }
    String sysJson;
    void getSystemData() {
        UserSubscibe.sysColumnList(BSubscribe.getMap(), new OnCallbackListener<SystemManagerBean>() {
            @Override
            public void onSuccess(SystemManagerBean data) {
                sysJson = new Gson().toJson(data);
                if ("Y".equals(data.getIsSysMenu())){
                    llSystem.setVisibility(View.VISIBLE);
                    viewLine2.setVisibility(View.VISIBLE);
                }else {
                    llSystem.setVisibility(View.GONE);
                    viewLine2.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {

            }
        });
    }
    void getEnterBranchBusinessList() {
        UserSubscibe.getEnterBranchBusinessList(BSubscribe.getMap(), new OnCallbackListener<CompanysBean>() {
            @Override
            public void onSuccess(CompanysBean result) {
                companysBean = result;
                CompanysBean.DataBean originCompany=new CompanysBean.DataBean();
                originCompany.setBranch_business_id(SpHelper.getString(SpManager.BID,null));
                originCompany.setBranch_business_name(SpHelper.getString(SpManager.OBNAME,""));
                if (result.getData()!=null&&result.getData().size()>0){
                    companysBean.getData().add(originCompany);
                    setDrawable(true);
                }else {
                 setDrawable(false);
                }

            }

            @Override
            public void onFault(int errorCode, String errorMsg) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        noReadCount();
        getSystemData();
        String url=SpManager.getString(SpManager.HEAD,null);
        if (!TextUtils.isEmpty(url)){
            Glide.with(getContext()).load(url).centerCrop().placeholder(R.mipmap.userprofile)
                    .transform(new GlideCircleTransform(getContext(), 2, getResources().getColor(R.color.headb))).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(civHomeUserHead);
        }
        float allsize = (float) (SpManager.getFirsttime() * 1.24);
        if (allsize < 1024) {
            tvHomeUserClear.setText(Mather.showFloat("" + allsize) + "KB");
        } else {
            tvHomeUserClear.setText(Mather.showFloat("" + (allsize / 1024f)) + "M");
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    void changeCompany(final String sBid, final String sBName) {
        HashMap<String,String> map=BSubscribe.getMap();
        map.put("selBid", sBid);
        UserSubscibe.crmReLogin(map, new OnCallbackListener<PhoneLoginBean>() {
            @Override
            public void onSuccess(PhoneLoginBean loginBean) {
                SpHelper.putString("uid", loginBean.getUid());
                SpHelper.putString("pid", loginBean.getPid());
                SpHelper.putString("signTokenKey", loginBean.getSignTokenKey());
                SpHelper.putString("distribution_person_id", loginBean.getDistribution_person_id());
                SpHelper.putString("ly_id", loginBean.getLy_id());
                SpHelper.putString("customer_type_id", loginBean.getCustomer_type_id());
                SpHelper.putString(SpManager.SELBID,sBid);
                SpManager.putString(SpManager.SELBNAME,sBName);
                MainActivity.launch(getContext(),3);
                getActivity().finish();
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                IToast.show(errorMsg);
            }
        });
    }
    @OnClick({R.id.tv_home_user_company, R.id.ll_home_user_system, R.id.ll_home_user_account
            , R.id.ll_home_user_check, R.id.iv_home_user_share, R.id.rl_home_user
            , R.id.ll_home_user_help, R.id.ll_home_user_mail, R.id.ll_home_user_message
            ,R.id.ll_home_user_clear,R.id.ll_home_user_opinion,R.id.ll_home_user_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_home_user_account:
                AccountActivity.start(getContext());
                break;
            case R.id.ll_home_user_check:
                FlowManagerActivity.start(getContext());
                break;
            case R.id.tv_home_user_company:
                if (companyDialog == null) {
                    companyDialog = new CustomSelectDialog<>(getContext(), "请选择公司", (bean) -> {
                        if (bean.getBranch_business_id().equals(SpManager.getSelBid())){
                            return;
                        }
                        new MyAlertDialog.Builder(getContext()).setTitle("确定切换到" + bean.getBranch_business_name() + "公司吗?").setSureClick(new OnnClickListener() {
                            @Override
                            protected void onSingleClick(View v) {
                                changeCompany(bean.getBranch_business_id(), bean.getBranch_business_name());

                            }
                        }).create().show();
                    });
                }
                if (companysBean != null) {
                    companyDialog.setData(companysBean.getData());
                    companyDialog.show();
                }
                break;
            case R.id.rl_home_user:
                UserInfoActivity.launch(getContext());
                break;
            case R.id.iv_home_user_share:
                ShareUserPopupwindow popupwindow=new ShareUserPopupwindow(getContext(),SpManager.getString(SpManager.OSSADDRESS,null)+"/upload/img/1024.png");
                popupwindow.showAtLocation(tvHomeUserClear,Gravity.BOTTOM,-1,-1);
                break;
            case R.id.ll_home_user_system:
                SystemManagerActivity.start(getContext(),sysJson);
                break;
            case R.id.ll_home_user_help:
                UserHelpActivity.start(getContext());
                break;
            case R.id.ll_home_user_mail:
                MailListActivity.launch(getContext());
                break;
            case R.id.ll_home_user_message:
                MessageListActivity.start(getContext());
                tvNoread.setVisibility(View.GONE);
                break;
            case R.id.ll_home_user_clear:
                final BaseActivity activity = (BaseActivity) getContext();
                activity.showLoading();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.hideLoading();
                        SpManager.setFirsttime(0);
                        if (tvHomeUserClear != null) {
                            UserFragment.this.tvHomeUserClear.setText("0KB");
                        }
                        IToast.show( "清理成功");
                    }
                }, 2000);
                break;
            case R.id.ll_home_user_opinion:
                AdviceListActivity.start(getContext());
                break;
            case R.id.ll_home_user_contact:
                AboutActivity.start(getContext());
                break;
        }
    }
}
