/*
 * Plays push notifications by building a UMessage with a custom JSON body and handing it to the
 * click handler the app registered on PushAgent, then reading which activity the application was
 * asked to start. push() builds and delivers the message; started() pops the next start intent and
 * returns its class name; started(phone, password) boots StartActivity and logs in. The tests
 * check how each push type maps to a screen, that a logged-out app opens nothing, and the routes
 * through the home and start screens by app status. Others check the device token upload and the
 * announcement and exam lists.
 */
package com.ixtelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtelio.app.AppStatusManager;
import com.ixtelio.ui.StartActivity;
import com.ixtelio.ui.announcement.AnnouncementListActivity;
import com.ixtelio.ui.home.MainActivity;
import com.ixtelio.ui.home.customer.CustomerNoticeListActivity;
import com.ixtelio.ui.test.ExamStartListActivity;
import com.ixtelio.ui.user.AdviceListActivity;
import com.ixtelio.ui.user.MessageListActivity;
import com.ixtelio.ui.workflow.base.FlowListActivity;
import com.ixtelio.ui.worklog.WorkLogMainActivity;
import com.ixtelio.utils.SpManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/**
 * Pushes, played by handing the handler the app registered a message as the push server sends it,
 * and the announcement and exam screens they open.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTest {
    /**
     * "custom" is a JSON string nested inside the body, not an object, carrying pushType and two
     * fixed params; the msg_id differs for each push type.
     */
    static void push(String type) throws Exception {
        JSONObject body = new JSONObject().put("after_open", "go_custom")
                .put("custom", new JSONObject().put("pushType", type).put("params1", "15").put("params2", "审批").toString());
        UMessage msg = new UMessage(new JSONObject().put("msg_id", "m" + type).put("display_type", "notification").put("body", body));
        Application app = RuntimeEnvironment.getApplication();
        // The handler is called directly on the main thread, and the one-second idle lets any
        // posted work start its activity.
        PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, msg);
        idleSeconds(1);
    }

    static String started() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Each call takes one intent off the shadow queue, so calling it also clears a pending
        // start, as done at 333 and 343.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * The app as Android starts it, then a login.
     */
    static MainActivity started(String phone, String password) throws Exception {
        Robolectric.buildActivity(StartActivity.class).setup();
        return login(phone, password);
    }

    @Test
    public void eachPushTypeOpensItsScreen() throws Exception {
        started("13800000001", "admin123");
        // Seven push types mapped to the screen each should open; the key is the assertion
        // message, so a failure names the type.
        Map<String, Class<?>> screens = Map.of("notice", MessageListActivity.class, "workflow", FlowListActivity.class,
                "announcement", AnnouncementListActivity.class, "exam", ExamStartListActivity.class,
                "service", CustomerNoticeListActivity.class, "worklog", WorkLogMainActivity.class, "opioionFeedback", AdviceListActivity.class);
        for (Map.Entry<String, Class<?>> screen : screens.entrySet()) {
            push(screen.getKey());
            assertEquals(screen.getKey(), screen.getValue().getName(), started());
        }
        // "birthday" is not in the map and must start nothing.
        push("birthday");
        assertNull(started());
    }

    @Test
    public void loggedOutAPushOpensNothing() throws Exception {
        Robolectric.buildActivity(StartActivity.class).setup();
        // Drains the intent left by StartActivity's startup, so the null check sees only what the
        // push started.
        started();
        push("notice");
        assertNull(started());
    }

    @Test
    public void aPushGoesThroughTheHomeScreenWhenItIsNotRunningAndThroughTheStartWhenRecycled() throws Exception {
        started("13800000001", "admin123");
        // The home screen closes: the last one open is gone.
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        started();
        push("exam");
        // With no home screen open, the push first starts MainActivity, and building it from that
        // intent then opens the exam list.
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, home).setup();
        assertEquals(ExamStartListActivity.class.getName(), started());

        // Marked as recycled, the push restarts at StartActivity, which passes on to MainActivity,
        // which opens the work log.
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_RECYCLED);
        push("worklog");
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        Robolectric.buildActivity(StartActivity.class, start).setup();
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(MainActivity.class, again).setup();
        assertEquals(WorkLogMainActivity.class.getName(), started());
    }

    @Test
    public void theDeviceTokenIsSentAtStart() throws Exception {
        // The token is saved before start, and the login should write it onto the user's server
        // record.
        SpManager.putString(SpManager.DEVICETOKEN, "token-of-this-device");
        started("13800000002", "staff123");
        waitFor(() -> "token-of-this-device".equals(server.find("users", "mobile", "13800000002").s("devicetoken")));
    }

    @Test
    public void announcementsOfBothKindsShowTheirContent() throws Exception {
        login("13800000001", "admin123");
        AnnouncementListActivity list = Robolectric.buildActivity(AnnouncementListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_common);
        // Two announcements are listed; tapping row 0 expands it to show its content.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        clickRow(rows, 0);
        waitFor(() -> "1月1日放假一天，1月2日正常上班。".equals(((TextView) row(rows, 0).findViewById(R.id.tv_content)).getText().toString()));
        // tapped while the internal list is still on its way: the outward tab shows only its own
        ((SmartRefreshLayout) list.findViewById(R.id.refresh_common)).autoRefresh();
        click(list, R.id.tv_announcement_out);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        clickRow(rows, 0);
        waitFor(() -> "静音推拉门系列正式上市。".equals(((TextView) row(rows, 0).findViewById(R.id.tv_content)).getText().toString()));
        // The count stays 1 after the outward content shows, so a late internal answer did not
        // refill the list.
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void theUsersExamsAreListed() throws Exception {
        login("13800000002", "staff123");
        ExamStartListActivity exams = Robolectric.buildActivity(ExamStartListActivity.class).setup().get();
        RecyclerView rows = exams.findViewById(R.id.recycler_common);
        // The staff user has exactly one exam, whose title is checked.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("产品知识考试", ((TextView) row(rows, 0).findViewById(R.id.tv_title)).getText().toString());
    }
}
