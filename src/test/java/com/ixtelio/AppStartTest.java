/*
 * A Robolectric test, drawn with native graphics, starts the launcher screen while nobody is
 * logged in and checks that it hands over to the login screen. AppTest's setup has already pointed
 * the app at the local test server, and its next and screen helpers follow the started screen and
 * capture it.
 */
package com.ixtelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ixtelio.app.HXApp;
import com.ixtelio.ui.StartActivity;
import com.ixtelio.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, as README runs it: the app from its launcher against the stand-in server; prints
 * what the screen shows and saves target/screens/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTest {

    @Test
    public void startsAtTheLoginWhenLoggedOut() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof HXApp);
        // setup runs the launcher screen through create, start and resume, so any screen it opens
        // is already queued.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        LoginActivity login = next(start, LoginActivity.class);
        // The launcher screen must be finishing once it has opened the login, so it does not stay
        // behind it.
        assertTrue(start.isFinishing());
        assertEquals(View.VISIBLE, login.findViewById(R.id.et_login_phone).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.et_login_phone_password).getVisibility());
        // screen lists every visible text or hint and saves the picture as
        // target/screens/start.png.
        System.out.println("---- screen ----\n" + screen(login, "start"));
    }
}
