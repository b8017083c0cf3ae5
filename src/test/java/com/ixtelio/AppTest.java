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
import android.widget.TextView;

import com.ixtelio.app.BC;
import com.ixtelio.utils.SpManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.robolectric.Robolectric;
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
    protected static StandInServer server;

    @Before
    public void pointAppAtServer() throws Exception {
        if (server == null) {
            server = StandInServer.start();
        }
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
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * Runs the main looper until the condition holds: replies arrive on OkHttp's threads.
     */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting");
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
}
