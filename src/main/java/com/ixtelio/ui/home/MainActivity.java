/*
 * Hosts the home screen's bottom tabs as fragments in one frame, switching between them by show
 * and hide, and starts several independent server requests when created. The product slot can hold
 * either of two product fragments: both are added at creation, and showProduct swaps which one
 * sits at index 2 of pages before showTab runs. Results are stored through SpManager and, for the
 * profile, also posted as a UserInfoEvent; each request ignores its own failure. A public static
 * reference to the latest created instance exposes public methods such as setFourBottomNum and the
 * product switches.
 */
package com.ixtelio.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.google.gson.Gson;
import com.ixtelio.bean.AuthorityBean;
import com.ixtelio.bean.BaseResponse;
import com.ixtelio.bean.NewsVersionBean;
import com.ixtelio.bean.OssAddressBean;
import com.ixtelio.bean.PushBean;
import com.ixtelio.bean.UserInfoBean;
import com.ixtelio.bean.event.CustomerMessageEvent;
import com.ixtelio.bean.event.UserInfoEvent;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.CommonSubscribe;
import com.ixtelio.net.Subscribe.LoginSubscribe;
import com.ixtelio.net.Subscribe.UserSubscibe;
import com.ixtelio.ui.home.product.ProductFragment;
import com.ixtelio.ui.newproduct.NProductFragment;
import com.ixtelio.utils.SpManager;
import com.ixtelio.utils.UMShare;
import com.ixtelio.view.VersionDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The home screen: four bottom tabs (work, customers, products, me). At each start it refreshes
 * the authorities of the current company, the picture address, the user's profile, and looks for
 * a newer version.
 */
public class MainActivity extends BaseActivity {
    /**
     * Set in onCreate and cleared in onDestroy, but only while it still points to that same
     * instance.
     */
    public static MainActivity main;
    private static final String VERSION = "2.2.5";
    private final ProductFragment oldProduct = new ProductFragment();
    private final NProductFragment newProduct = new NProductFragment();
    /**
     * The product tab (2) holds the old libraries or the new one, as its menus switch.
     */
    private final Fragment[] pages = {new WorkFragment(), new CustomerFragment(), oldProduct, new UserFragment()};
    private TextView[] tabs;
    private TextView tvBadge;

    /**
     * The tab extra selects the starting tab in onCreate; when it is missing, tab 0 is used.
     */
    public static void launch(Context context, int tab) {
        Intent starter = new Intent(context, MainActivity.class);
        starter.putExtra("tab", tab);
        context.startActivity(starter);
    }

    /**
     * NEW_TASK lets this start from a context that is not an activity; onCreate parses the push
     * JSON into a PushBean.
     */
    public static void launchFromPush(Context context, String pushJson) {
        Intent starter = new Intent(context, MainActivity.class);
        starter.putExtra("push", pushJson);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_main);
        main = this;
        tvBadge = findViewById(R.id.tv_main_badge);
        tabs = new TextView[]{findViewById(R.id.tv_main_tab0), findViewById(R.id.tv_main_tab1),
                findViewById(R.id.tv_main_tab2), findViewById(R.id.tv_main_tab3)};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            int tab = i;
            tabs[i].setOnClickListener(v -> showTab(tab));
            transaction.add(R.id.fl_main_content, pages[i]);
        }
        // The new product fragment is not in pages yet, so it is added separately and kept hidden
        // until showNewP puts it in slot 2.
        transaction.add(R.id.fl_main_content, newProduct).hide(newProduct);
        // Committed now so every page is attached before showTab shows or hides it.
        transaction.commitNow();
        showTab(getIntent().getIntExtra("tab", 0));
        getUserAuthority();
        getOssAndUserInfo();
        checkVersion();
        sendDeviceToken();
        // When the screen is opened from a push, the payload is handed to UMShare.pushGo after the
        // tab and the requests are set up.
        String push = getIntent().getStringExtra("push");
        if (push != null) {
            UMShare.pushGo(this, new Gson().fromJson(push, PushBean.class));
        }
    }

    /**
     * Shows only the fragment now at pages[tab] and colours its label; any tab outside 0 to 3
     * hides all four pages.
     */
    void showTab(int tab) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            if (i == tab) {
                transaction.show(pages[i]);
            } else {
                transaction.hide(pages[i]);
            }
            setTextColor(tabs[i], i == tab ? R.color.theme_color : R.color.black2);
        }
        transaction.commitNow();
    }

    /**
     * Authorities are kept per company, so they are fetched again after a company switch.
     */
    void getUserAuthority() {
        UserSubscibe.getUserAuthority(BSubscribe.getMap(), new OnCallbackListener<AuthorityBean>() {
            @Override
            public void onSuccess(AuthorityBean responses) {
                // The old product library re-checks its permissions only after the new authorities
                // are stored.
                SpManager.saveAuthority(responses.getData());
                oldProduct.judgePermission();
            }

            @Override
            public void onFault(int code, String errorMsg) {
            }
        });
    }

    void getOssAndUserInfo() {
        CommonSubscribe.getOssAddress(BSubscribe.getMap(), new OnCallbackListener<OssAddressBean>() {
            @Override
            public void onSuccess(OssAddressBean responses) {
                SpManager.putString(SpManager.OSSADDRESS, responses.getOssaddress());
                // The profile request is chained so it starts only after the OSS address is
                // stored, before SpManager.getOSS() prefixes the head path below; if the address
                // call fails, the profile is not fetched either.
                getUserInfo();
            }

            @Override
            public void onFault(int code, String errorMsg) {
            }
        });
    }

    void getUserInfo() {
        UserSubscibe.getUserInfo(BSubscribe.getMap(), new OnCallbackListener<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                SpManager.putDeviceData(SpManager.USERINFO, bean);
                SpManager.putString(SpManager.HEAD, SpManager.getOSS() + bean.getHead());
                SpManager.putString(SpManager.NAME, bean.getPerson_name());
                SpManager.putString(SpManager.MOBILE, bean.getMobile());
                SpManager.putString(SpManager.BNAME, bean.getBname());
                SpManager.putString(SpManager.OBNAME, bean.getOriginbname());
                // Posted only after all the values above are stored.
                EventBus.getDefault().post(new UserInfoEvent(bean));
            }

            @Override
            public void onFault(int code, String errorMsg) {
            }
        });
    }

    /**
     * The push SDK's token for this device, so the server can reach it.
     */
    void sendDeviceToken() {
        String token = SpManager.getString(SpManager.DEVICETOKEN, null);
        // TextUtils.isEmpty covers both a missing token (the null default) and an empty one; in
        // either case nothing is sent.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        LoginSubscribe.updateDevicetoken(token, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
            }

            @Override
            public void onFault(int code, String errorMsg) {
            }
        });
    }

    void checkVersion() {
        CommonSubscribe.getNewestVersionNum(BSubscribe.getMap(), new OnCallbackListener<NewsVersionBean>() {
            @Override
            public void onSuccess(NewsVersionBean bean) {
                if (isNewer(bean.getVersionNum(), VERSION)) {
                    new VersionDialog(getContext(), bean.getVersionNum(), bean.getVersionDes()).show();
                }
            }

            @Override
            public void onFault(int code, String errorMsg) {
            }
        });
    }

    static boolean isNewer(String version, String current) {
        String[] a = version.split("\\.");
        String[] b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    /**
     * The unread count on the "me" tab; none shown for 0.
     */
    public void setFourBottomNum(int num) {
        // The text is set even for 0, but the badge is then gone.
        tvBadge.setText(String.valueOf(num));
        tvBadge.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The count of customers with open reminders, on the customers tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomerMessage(CustomerMessageEvent event) {
        // Looked up on each event; ThreadMode.MAIN delivers the event on the main thread, so the
        // view can be touched here.
        TextView badge = findViewById(R.id.tv_main_badge1);
        badge.setText(String.valueOf(event.count));
        badge.setVisibility(event.count > 0 ? View.VISIBLE : View.GONE);
    }

    public void showNewP() {
        showProduct(newProduct);
        // initData runs after the swap, so the new library loads its data each time it is brought
        // in.
        newProduct.initData();
    }

    public void showOldP() {
        showProduct(oldProduct);
        // As a tap on the old library's own 产品库 entry: its panel, not the one last left.
        oldProduct.requireView().findViewById(R.id.tv_product_p).performClick();
    }

    public void showOldPCloud() {
        showProduct(oldProduct);
        // showPCloud is called after the swap, once the old library is the shown page.
        oldProduct.showPCloud();
    }

    private void showProduct(Fragment page) {
        // The fragment currently in slot 2 must be hidden here, because once it is replaced in
        // pages, showTab no longer knows to hide it.
        getSupportFragmentManager().beginTransaction().hide(pages[2]).commitNow();
        pages[2] = page;
        showTab(2);
    }

    @Override
    protected void onDestroy() {
        // A newer instance may already have set main, so only this instance's own reference is
        // cleared.
        if (main == this) {
            main = null;
        }
        super.onDestroy();
    }
}
