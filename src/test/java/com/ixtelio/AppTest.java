package com.ixtelio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtelio.app.BC;
import com.ixtelio.ui.home.MainActivity;
import com.ixtelio.ui.login.LoginActivity;
import com.ixtelio.utils.SpManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * Base of the app's tests: the stand-in server on this machine, and the "baseUrl" setting that
 * points the app at it, as the About screen would before a start.
 */
public abstract class AppTest {
    protected StandInServer server;

    @Before
    public void pointAppAtServer() throws Exception {
        server = StandInServer.start();
        SpManager.putString("baseUrl", server.url());
        BC.readSettings();
        // Butter Knife's click debounce is static and is reset only by a main-looper task.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // EventBus is static too: screens of earlier tests must not answer this test's events.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // FileProvider keeps the folders of the first test that shared a file, and each test has its own.
        java.lang.reflect.Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
    }

    /**
     * Lets the requests still under way answer within this test, then stops the server.
     */
    @After
    public void stopServer() throws Exception {
        java.lang.reflect.Field client = com.ixtelio.net.Subscribe.BSubscribe.class.getDeclaredField("okHttp");
        client.setAccessible(true);
        okhttp3.OkHttpClient okHttp = (okhttp3.OkHttpClient) client.get(null);
        for (int i = 0; i < 250 && okHttp != null && okHttp.dispatcher().runningCallsCount() > 0; i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds: replies arrive on OkHttp's threads.
     */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting");
    }

    /**
     * Waits until no request is under way, then lets the screens handle every reply.
     */
    protected static void repliesHandled() throws Exception {
        java.lang.reflect.Field client = com.ixtelio.net.Subscribe.BSubscribe.class.getDeclaredField("okHttp");
        client.setAccessible(true);
        okhttp3.OkHttpClient okHttp = (okhttp3.OkHttpClient) client.get(null);
        waitFor(() -> okHttp.dispatcher().runningCallsCount() == 0);
        idleSeconds(1);
    }

    protected static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The screen that activity started, set up as Android would.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity activity, Class<T> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue("nothing started", intent != null);
        assertTrue(intent.getComponent().getClassName(), type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * A tap, then a second of the app's time, so that no click debounce swallows the next one.
     */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idleSeconds(1);
    }

    protected static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idleSeconds(1);
    }

    /**
     * A tap on a list's row, laid out as the screen shows it.
     */
    protected static void clickRow(androidx.recyclerview.widget.RecyclerView list, int position) {
        row(list, position).performClick();
        idleSeconds(1);
    }

    /**
     * A list's row, laid out as the screen shows it.
     */
    protected static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A tab of the home screen after a real login, once the user closed the new-version notice.
     */
    protected static MainActivity homeTab(String phone, String password, int tab) throws InterruptedException {
        MainActivity main = login(phone, password);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_close) != null);
        click(ShadowDialog.getLatestDialog(), R.id.tv_close);
        click(main, tab);
        return main;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void idleSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * The texts the screen shows, one a line, and a picture of it under target/screens/.
     */
    protected static String screen(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collect(decor, text);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence shown = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (shown != null && shown.length() > 0) {
                text.append(shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
    /**
     * The login screen after the user agreed to the agreement in its dialog.
     */
    protected static LoginActivity agreedLogin() {
        // Screens started earlier in the test and not followed are not the login's.
        while (shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        // Asked once: at a later login of the same test the user ticks the box.
        if (agreement != null && agreement.isShowing() && agreement.findViewById(R.id.tv_distribution_sure) != null) {
            click(agreement, R.id.tv_distribution_sure);
        } else {
            ((android.widget.CheckBox) login.findViewById(R.id.tv_login_agreementbefore)).setChecked(true);
        }
        return login;
    }

    protected static void passwordLogin(LoginActivity login, String phone, String password) {
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_phone_password, password);
        click(login, R.id.tv_login_loginbt);
    }

    protected static void waitForStart(LoginActivity login) throws InterruptedException {
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
    }

    /**
     * Waits for the next pick-one dialog's list and picks its first row.
     */
    protected static void pickFirst() throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog) != null
                && ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog)).getCount() > 0);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog);
        shadowOf(list).performItemClick(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    protected static String dialogTitle() {
        return dialogText(R.id.tv_dialog_title);
    }

    protected static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing() || dialog.findViewById(id) == null) {
            return null;
        }
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
    /**
     * A real login through the login screen; the home screen it opens.
     */
    protected static MainActivity login(String phone, String password) throws InterruptedException {
        LoginActivity login = agreedLogin();
        passwordLogin(login, phone, password);
        waitForStart(login);
        return next(login, MainActivity.class);
    }
}
