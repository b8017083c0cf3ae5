/*
 * Runs the login screen and the screens it leads to under Robolectric, against the server object
 * inherited from AppTest, whose tables, issued SMS codes, sessions and orders the tests both read
 * and change. Most tests follow one path: agreedLogin or a fresh LoginActivity, then passwordLogin
 * or typed fields, then a wait for a toast, dialog or started activity, and finally next to build
 * the activity that was launched. Several tests also check what ends up in SpManager, BSubscribe
 * and AuthorityManager. Other tests build observers or the about screen directly and feed them
 * fabricated replies or a new address.
 */
package com.ixtelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtelio.app.AuthorityManager;
import com.ixtelio.app.BC;
import com.ixtelio.app.HXApp;
import com.ixtelio.bean.BaseResponse;
import com.ixtelio.bean.NewResponse;
import com.ixtelio.bean.event.SignInvalidEvent;
import com.ixtelio.net.ListNewObserver;
import com.ixtelio.net.MyNewObserver;
import com.ixtelio.net.NewObserver;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.ui.StartActivity;
import com.ixtelio.ui.account.PayActivity;
import com.ixtelio.ui.home.MainActivity;
import com.ixtelio.ui.login.AgreementsActivity;
import com.ixtelio.ui.login.ChangePsdActivity;
import com.ixtelio.ui.login.LoginActivity;
import com.ixtelio.ui.login.RegistActivity;
import com.ixtelio.ui.user.AboutActivity;
import com.ixtelio.utils.SpManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.Okio;
import okio.Source;
import okio.Timeout;
import server.StandInServer;

/**
 * The login screen's jobs, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    /**
     * The first half checks that agreedLogin returns a screen whose consent box is ticked, with
     * "agree_agreement" stored as true. Clearing that stored flag makes the next LoginActivity
     * show the consent dialog again, and cancelling it finishes that activity.
     */
    @Test
    public void consentIsAskedOnceAndDecliningLeaves() {
        LoginActivity login = agreedLogin();
        assertTrue(((CheckBox) login.findViewById(R.id.tv_login_agreementbefore)).isChecked());
        assertTrue(SpManager.getBoolean("agree_agreement", false));

        SpManager.putBoolean("agree_agreement", false);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(ShadowDialog.getLatestDialog(), R.id.tv_distribution_cancel);
        assertTrue(again.isFinishing());
    }

    @Test
    public void agreementLinkOpensTheAgreementPage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The consent dialog's text view holds a clickable span, and clicking the first one must
        // open AgreementsActivity. Using getNextStartedActivity consumes that intent, so the later
        // peek sees only the intent from the on-screen link.
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.tv);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        assertEquals(AgreementsActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Accepting the consent first keeps the login screen open, so its own agreements link can
        // be clicked next.
        click(ShadowDialog.getLatestDialog(), R.id.tv_distribution_sure);
        click(login, R.id.tv_login_agreements);
        // This peeks rather than takes the intent, so next can still build AgreementsActivity from
        // the same intent. The url extra must be server.url() followed by the statement page path.
        Intent page = shadowOf(login).peekNextStartedActivity();
        assertEquals(server.url() + "/upframe/src/views/user/statement.html", page.getStringExtra("url"));
        AgreementsActivity agreement = next(login, AgreementsActivity.class);
        assertEquals("用户协议及隐私政策", ((TextView) agreement.findViewById(R.id.tv_base_title)).getText().toString());
    }

    /**
     * A good phone and password pair must start MainActivity with the success toast. It must also
     * store the server record's uid and copy that uid into BSubscribe's map. Afterwards this user
     * holds authority "42" but not "18".
     */
    @Test
    public void passwordLoginSavesLoginAndAuthoritiesThenOpensHome() throws Exception {
        LoginActivity login = agreedLogin();
        passwordLogin(login, "13800000002", "staff123");
        waitForStart(login);
        next(login, MainActivity.class);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(server.find("users", "mobile", "13800000002").s("uid"), SpManager.getUid());
        assertEquals(SpManager.getUid(), BSubscribe.getMap().get("uid"));
        assertTrue(AuthorityManager.hasAuth("42"));
        assertFalse(AuthorityManager.hasAuth("18"));
    }

    @Test
    public void loginChecksConsentPhoneAndPassword() throws Exception {
        // Dismissing the consent dialog without agreeing leaves the box unticked, so the first
        // login attempt must stop at the consent toast.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowDialog.getLatestDialog().dismiss();
        idleSeconds(1);
        passwordLogin(login, "13800000002", "staff123");
        waitForToast("请详细阅读《用户协议及隐私政策》并同意");

        click(login, R.id.tv_login_agreementbefore);
        Thread.sleep(600); // the login button drops a click within half a second of the last
        // The phone number here has ten digits, one short of the eleven used elsewhere. The app
        // must refuse it with its own notice_noformat_password string.
        passwordLogin(login, "1380000000", "staff123");
        waitForToast(login.getString(R.string.notice_noformat_password));

        Thread.sleep(600);
        passwordLogin(login, "13800000002", "wrong-password");
        waitForToast("账号或密码错误");
        // A refused password leaves no uid stored and starts no activity.
        assertNull(SpManager.getUid());
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void smsCodeLogin() throws Exception {
        LoginActivity login = agreedLogin();
        click(login, R.id.tv_login_select_vcode);
        type(login, R.id.et_login_phone, "13800000002");
        click(login, R.id.tv_login_vcode_get);
        waitForToast("发送成功");
        type(login, R.id.et_login_vcode_vcode, server.smsCode("13800000002"));
        click(login, R.id.tv_login_loginbt);
        waitForStart(login);
        next(login, MainActivity.class);
    }

    @Test
    public void wrongSmsCodeIsRefusedAndLoadingEnds() throws Exception {
        LoginActivity login = agreedLogin();
        click(login, R.id.tv_login_select_vcode);
        type(login, R.id.et_login_phone, "13800000002");
        click(login, R.id.tv_login_vcode_get);
        waitForToast("发送成功");
        String code = server.smsCode("13800000002");
        // Chooses a code that always differs from the issued one. If the issued code is "000000",
        // "111111" is typed, and otherwise "000000" is typed.
        type(login, R.id.et_login_vcode_vcode, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.tv_login_loginbt);
        waitForToast("验证码错误");
        // After the refusal, the most recent dialog (the loading one) must be closed, not left
        // spinning.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void forcedPasswordChangeThenHome() throws Exception {
        LoginActivity login = agreedLogin();
        passwordLogin(login, "13800000003", "change123");
        waitForStart(login);
        ChangePsdActivity change = next(login, ChangePsdActivity.class);
        type(change, R.id.et_psd_old, "change123");
        type(change, R.id.et_psd_new, "newpass1");
        type(change, R.id.et_psd_again, "newpass2");
        click(change, R.id.bt_submit);
        waitForToast("两次输入的新密码不一致");
        type(change, R.id.et_psd_again, "newpass1");
        click(change, R.id.bt_submit);
        waitFor(() -> shadowOf(change).peekNextStartedActivity() != null);
        next(change, MainActivity.class);
        assertEquals(StandInServer.md5x1024("newpass1"), server.passwordHash("13800000003"));
    }

    @Test
    public void companyRegistration() throws Exception {
        LoginActivity login = agreedLogin();
        click(login, R.id.tv_login_regist);
        RegistActivity regist = next(login, RegistActivity.class);
        type(regist, R.id.et_regist_company, "新测试公司");
        type(regist, R.id.et_regist_name, "王五");
        type(regist, R.id.et_regist_phone, "13700000009");
        click(regist, R.id.tv_regist_vcode_get);
        waitForToast("发送成功");
        type(regist, R.id.et_regist_vcode, server.smsCode("13700000009"));
        click(regist, R.id.tv_regist_trade);
        // Takes the first trade entry. The address picker that follows needs three choices, one
        // per level. After them, the label starts with the first two names, each followed by a
        // space.
        pickFirst();
        click(regist, R.id.tv_regist_address);
        for (int level = 0; level < 3; level++) {
            pickFirst();
        }
        assertTrue(((TextView) regist.findViewById(R.id.tv_regist_address)).getText().toString().startsWith("广东省 广州市 "));
        type(regist, R.id.et_regist_password, "reg12345");
        click(regist, R.id.bt_submit);
        // Submitting must finish RegistActivity and create the company row. The new phone and
        // password must then log in from the original screen.
        waitFor(regist::isFinishing);
        assertNotNull(server.find("companies", "business_name", "新测试公司"));

        passwordLogin(login, "13700000009", "reg12345");
        waitForStart(login);
        next(login, MainActivity.class);
    }

    @Test
    public void expiredMerchantMustRenewBeforeEnteringAndNoStartLetsItIn() throws Exception {
        LoginActivity login = agreedLogin();
        passwordLogin(login, "13900000001", "pay123");
        waitFor(() -> "商户已到期，请及时续费".equals(dialogTitle()));
        assertFalse(SpManager.isLogin());
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        next(start, LoginActivity.class);

        // The dialog's right button opens PayActivity. Choosing the first fee closes it and leaves
        // the login screen showing the order-processing dialog. Five idle seconds with nothing
        // started show that an unpaid order never lets the user in.
        click(ShadowDialog.getLatestDialog(), R.id.tv_dialog_right);
        PayActivity pay = next(login, PayActivity.class);
        ListView fees = pay.findViewById(R.id.list_pay);
        waitFor(() -> fees.getCount() > 0);
        shadowOf(fees).performItemClick(0);
        waitFor(pay::isFinishing);
        waitFor(() -> "正在处理订单...".equals(dialogText(R.id.tv_dialog_title)));
        idleSeconds(5);
        assertNull("unpaid must not get in", shadowOf(login).peekNextStartedActivity());

        // the billing side, as only a test may play it: the order is paid
        StandInServer.Rec order = server.rows("orders").get(server.rows("orders").size() - 1);
        // Marks the newest order as paid. Each check in the loop below idles two seconds before
        // looking for a started activity, until the login screen opens home with the login stored
        // and authority "18" granted.
        order.put("paid", true);
        waitFor(() -> {
            idleSeconds(2);
            return shadowOf(login).peekNextStartedActivity() != null;
        });
        next(login, MainActivity.class);
        assertTrue(SpManager.isLogin());
        assertTrue(AuthorityManager.hasAuth("18"));
    }

    @Test
    public void expiredMerchantWithoutPayRightIsToldToAskTheAdmin() throws Exception {
        LoginActivity login = agreedLogin();
        passwordLogin(login, "13900000002", "staff123");
        waitFor(() -> "商户已到期，请联系商户管理员续费".equals(dialogTitle()));
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void sessionExpiryReturnsToLoginOnce() throws Exception {
        LoginActivity login = agreedLogin();
        passwordLogin(login, "13800000002", "staff123");
        waitForStart(login);
        // Clearing the server's sessions voids the stored token, so the home screen's next request
        // fails. Home then finishes and starts login once with isSignInvalid set. The second
        // getNextStartedActivity returning null proves there was no duplicate start.
        server.sessions.clear();
        MainActivity main = next(login, MainActivity.class);
        waitFor(main::isFinishing);
        idleSeconds(1);
        Intent again = shadowOf(main).getNextStartedActivity();
        assertTrue(again.getBooleanExtra("isSignInvalid", false));
        assertNull(shadowOf(main).getNextStartedActivity());
        LoginActivity relogin = Robolectric.buildActivity(LoginActivity.class, again).setup().get();
        // The relaunched login screen has already dropped the uid and shows the expiry dialog.
        assertNull(SpManager.getUid());
        assertEquals("您的登录状态已过期，请重新登录", dialogTitle());
        EventBus.getDefault().post(new SignInvalidEvent(0)); // a late answer of the old session
        idleSeconds(1);
        // The late event must neither finish the new login screen nor start anything from it.
        assertFalse(relogin.isFinishing());
        assertNull(shadowOf(relogin).getNextStartedActivity());
    }

    @Test
    public void aReplyCutOffWhileReadIsAFault() throws Exception {
        List<String> faults = new ArrayList<>();
        OnCallbackListener listener = new OnCallbackListener() {
            public void onSuccess(Object reply) {}
            public void onFault(int code, String msg) { faults.add(msg); }
        };
        new MyNewObserver(listener, BaseResponse.class).onResponse(null, cutOff());
        new NewObserver(listener, NewResponse.class).onResponse(null, cutOff());
        new ListNewObserver(new ListNewObserver.OnnListString() {
            public void onSuccess(List<String> list) {}
            public void onFault(int code, String msg) { faults.add(msg); }
        }).onResponse(null, cutOff());
        // Idles so that any callback queued on the main looper runs before the list is checked.
        idleSeconds(1);
        assertEquals(List.of("Connection reset", "网络异常", "网络异常"), faults);
    }

    /**
     * Builds a 200 reply whose body claims 100 bytes, but whose source throws SocketException on
     * the first read. That means the failure appears only while the body is being read. OkHttp's
     * builder requires a request and a protocol, so placeholder ones are set; the null media type
     * leaves the body untyped.
     */
    private static Response cutOff() {
        Source reset = new Source() {
            public long read(Buffer sink, long count) throws IOException { throw new SocketException("Connection reset"); }
            public Timeout timeout() { return Timeout.NONE; }
            public void close() {}
        };
        return new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/").build()).protocol(Protocol.HTTP_1_1)
                .code(200).message("OK").body(ResponseBody.create(null, 100, Okio.buffer(reset))).build();
    }

    @Test
    public void aboutScreenAndServerAddress() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("当前版本 V2.2.5", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        click(about, R.id.tv_phone);
        assertEquals("是否拨打" + AboutActivity.PHONE + "?", dialogTitle());
        click(ShadowDialog.getLatestDialog(), R.id.tv_dialog_right);
        assertEquals(Intent.ACTION_DIAL, shadowOf(about).getNextStartedActivity().getAction());
        click(about, R.id.tv_perm);
        assertEquals(AgreementsActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());

        assertEquals(server.url(), ((TextView) about.findViewById(R.id.et_url)).getText().toString());
        // Saving a new address finishes the screen. Running the application's onCreate again must
        // then make BC.BASE_URL the typed address, which shows the address is kept across
        // restarts.
        type(about, R.id.et_url, "http://127.0.0.1:9");
        click(about, R.id.bt_submit);
        assertTrue(about.isFinishing());
        ((HXApp) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals("http://127.0.0.1:9", BC.BASE_URL);
    }

}
