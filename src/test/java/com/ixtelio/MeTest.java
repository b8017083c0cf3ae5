/*
 * Logs in through the real login flow, then checks the home screen and the "Me" tab against the
 * server object inherited from AppTest: profile, unread badge, admin-only entries, company
 * switching, cache, share, logout, merchant orders, contacts, feedback replies and video. meTab,
 * switchTo and the two text helpers are reused across tests. Several tests seed or read server
 * rows (users, companies, messages, orders, feedback_replies, files), so expected values follow
 * that data rather than fixed strings. Most waits poll with waitFor, because replies arrive
 * asynchronously.
 */
package com.ixtelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtelio.app.AuthorityManager;
import com.ixtelio.ui.account.AccountActivity;
import com.ixtelio.ui.common.UrlWebViewActivity;
import com.ixtelio.ui.home.MainActivity;
import com.ixtelio.ui.home.UserFragment;
import com.ixtelio.ui.login.LoginActivity;
import com.ixtelio.ui.system.SystemManagerActivity;
import com.ixtelio.ui.user.AboutActivity;
import com.ixtelio.ui.user.AdviceInfoActivity;
import com.ixtelio.ui.user.AdviceListActivity;
import com.ixtelio.ui.user.FlowManagerActivity;
import com.ixtelio.ui.user.HorVideoActivity;
import com.ixtelio.ui.user.MailListActivity;
import com.ixtelio.ui.user.MessageListActivity;
import com.ixtelio.ui.user.UserInfoActivity;
import com.ixtelio.utils.SpManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * The home screen and the "Me" tab with the screens it opens, after a real login.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTest extends AppTest {

    /**
     * The "Me" tab after a login, once the user closed the new-version notice.
     */
    static MainActivity meTab(String phone, String password) throws Exception {
        // Opens the third tab, the "Me" tab, through homeTab with the same phone and password.
        return homeTab(phone, password, R.id.tv_main_tab3);
    }

    @Test
    public void homeShowsProfileEntriesBadgeAndNewVersion() throws Exception {
        MainActivity main = meTab("13800000001", "admin123");
        waitFor(() -> "张伟".equals(text(main, R.id.tv_home_user_name)));
        assertEquals(server.find("companies", "bid", "b1").s("business_name"), text(main, R.id.tv_home_user_company));
        waitFor(() -> main.findViewById(R.id.tv_main_badge).getVisibility() == View.VISIBLE);
        assertEquals("2", text(main, R.id.tv_main_badge));
        waitFor(() -> main.findViewById(R.id.ll_home_user_system).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_home_user_account).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_home_user_check).getVisibility());
        assertEquals(server.url() + "/upload/files/head1.png", SpManager.getHead());
    }

    /**
     * Casts before reading, so passing a view that is not a TextView throws ClassCastException.
     */
    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void newerVersionIsAnnounced() throws Exception {
        login("13800000002", "staff123");
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_close) != null);
        assertEquals("发现新版本 V2.3.0", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)));
    }

    @Test
    public void staffSeesNoAdminEntries() throws Exception {
        MainActivity main = meTab("13800000002", "staff123");
        waitFor(() -> text(main, R.id.tv_home_user_name).length() > 0);
        idleSeconds(1);
        assertEquals(View.GONE, main.findViewById(R.id.ll_home_user_system).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_home_user_account).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_home_user_check).getVisibility());
    }

    @Test
    public void messagesPageOnAndTheBadgeClears() throws Exception {
        StandInServer.Rec user = server.find("users", "mobile", "13800000001");
        // Clones one of the admin's existing messages eleven times, each with its own id and title
        // and marked unread. The count then exceeds one page of ten.
        for (int i = 0; i < 11; i++) {
            StandInServer.Rec message = new StandInServer.Rec();
            message.putAll(server.rows("messages").stream().filter(m -> user.s("uid").equals(m.s("uid"))).findFirst().get());
            message.put("message_id", "extra" + i);
            message.put("message_title", "通知" + i);
            message.put("read", false);
            server.rows("messages").add(message);
        }
        // Both counts are taken after seeding, so the badge must equal every unread message of
        // this user, not only the seeded ones.
        long all = server.rows("messages").stream().filter(m -> user.s("uid").equals(m.s("uid"))).count();
        long unread = server.rows("messages").stream().filter(m -> user.s("uid").equals(m.s("uid")) && !m.b("read")).count();
        MainActivity main = meTab("13800000001", "admin123");
        waitFor(() -> String.valueOf(unread).equals(text(main, R.id.tv_main_badge)));
        click(main, R.id.ll_home_user_message);
        MessageListActivity messages = next(main, MessageListActivity.class);
        RecyclerView list = messages.findViewById(R.id.recycler_common);
        // The first page shows ten rows, and loading more must bring the total to every message of
        // the user.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) messages.findViewById(R.id.refresh_common)).autoLoadMore();
        waitFor(() -> list.getAdapter().getItemCount() == all);
        idleSeconds(1);
        assertEquals(all, list.getAdapter().getItemCount());
        // Gives the list a fixed 1080 by 300 size so that the 600 px scroll during the refresh
        // moves it. After the refresh, only the first page of ten remains.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        ((SmartRefreshLayout) messages.findViewById(R.id.refresh_common)).autoRefresh();
        list.scrollBy(0, 600);
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        Robolectric.buildActivity(MainActivity.class).setup();
        // Reads the new instance through the static MainActivity.main rather than through the
        // controller. After the messages have been viewed, both the tab badge and tv_noread must
        // be GONE.
        MainActivity again = MainActivity.main;
        click(again, R.id.tv_main_tab3);
        idleSeconds(1);
        waitFor(() -> again.findViewById(R.id.tv_main_badge).getVisibility() == View.GONE
                && again.findViewById(R.id.tv_noread).getVisibility() == View.GONE);
    }

    /**
     * Waits until the company label has its right-hand drawable before clicking it. It then takes
     * the last list entry whose text contains company, idles so the choice lands, and confirms
     * with the dialog's right button.
     */
    static void switchTo(MainActivity main, String company) throws Exception {
        waitFor(() -> ((TextView) main.findViewById(R.id.tv_home_user_company)).getCompoundDrawables()[2] != null);
        click(main, R.id.tv_home_user_company);
        ListView companies = ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog);
        int branch = -1;
        for (int i = 0; i < companies.getCount(); i++) {
            if (String.valueOf(companies.getItemAtPosition(i)).contains(company)) {
                branch = i;
            }
        }
        shadowOf(companies).performItemClick(branch);
        idleSeconds(1);
        click(ShadowDialog.getLatestDialog(), R.id.tv_dialog_right);
    }

    @Test
    public void switchCompanyFetchesItsAuthorities() throws Exception {
        MainActivity main = meTab("13800000001", "admin123");
        switchTo(main, "上海");
        waitFor(main::isFinishing);
        Intent relaunch = shadowOf(main).getNextStartedActivity();
        assertEquals(3, relaunch.getIntExtra("tab", 0));
        assertEquals("b2", SpManager.getBid());
        Robolectric.buildActivity(MainActivity.class, relaunch).setup();
        waitFor(() -> AuthorityManager.hasAuth("42"));
        assertFalse(AuthorityManager.hasAuth("18"));
    }

    @Test
    public void expiredCompanyIsRefusedAndTheUserStays() throws Exception {
        MainActivity main = meTab("13800000001", "admin123");
        String token = SpManager.getToken();
        switchTo(main, server.find("companies", "bid", "b3").s("business_name"));
        waitForToast("商户已到期，请联系商户管理员续费");
        assertFalse(main.isFinishing());
        assertEquals("b1", SpManager.getBid());
        assertTrue(server.sessions.containsKey(token));
    }

    @Test
    public void clearCacheShowsZeroAndEndsSafelyOnceTheTabIsGone() throws Exception {
        MainActivity main = meTab("13800000002", "staff123");
        assertEquals("1.24KB", text(main, R.id.tv_home_user_clear));
        click(main, R.id.ll_home_user_clear);
        idleSeconds(2);
        assertEquals("0KB", text(main, R.id.tv_home_user_clear));
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, SpManager.getFirsttime());

        // The second clear starts, and the Me fragment is removed at once. Two seconds later, no
        // dialog from that clear may still be showing.
        click(main, R.id.ll_home_user_clear);
        FragmentManager pages = main.getSupportFragmentManager();
        pages.beginTransaction().remove(pages.getFragments().stream().filter(f -> f instanceof UserFragment).findFirst().get()).commitNow();
        idleSeconds(2);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shareOffersWechatFriendAndMoments() throws Exception {
        MainActivity main = meTab("13800000002", "staff123");
        click(main, R.id.iv_home_user_share);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_share_friend).performClick();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void profileAndLogout() throws Exception {
        MainActivity main = meTab("13800000002", "staff123");
        waitFor(() -> text(main, R.id.tv_home_user_name).length() > 0);
        click(main, R.id.rl_home_user);
        UserInfoActivity info = next(main, UserInfoActivity.class);
        assertEquals("13800000002", text(info, R.id.tv_userinfo_mobile));
        click(info, R.id.bt_submit);
        click(ShadowDialog.getLatestDialog(), R.id.tv_dialog_right);
        assertNull(SpManager.getUid());
        assertTrue(main.isFinishing());
        next(info, LoginActivity.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void merchantAccount() throws Exception {
        MainActivity main = meTab("13800000001", "admin123");
        waitFor(() -> main.findViewById(R.id.ll_home_user_account).getVisibility() == View.VISIBLE);
        click(main, R.id.ll_home_user_account);
        AccountActivity account = next(main, AccountActivity.class);
        waitFor(() -> text(account, R.id.tv_account_name).length() > 0);
        assertEquals(server.find("companies", "bid", "b1").s("business_name"), text(account, R.id.tv_account_name));
        ListView orders = account.findViewById(R.id.list_account_order);
        waitFor(() -> orders.getCount() == 1);
        View row = orders.getAdapter().getView(0, null, orders);
        row.measure(View.MeasureSpec.makeMeasureSpec(orders.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
        for (int id : new int[]{R.id.tv_order_name, R.id.tv_order_amount, R.id.tv_order_date, R.id.tv_order_state}) {
            TextView cell = row.findViewById(id);
            assertEquals(1, cell.getLineCount());
            assertEquals(0, cell.getLayout().getEllipsisCount(0));
            assertTrue(cell.getLayout().getLineWidth(0) <= cell.getWidth());
        }
        assertEquals("已支付", text(row.findViewById(R.id.tv_order_state)));
    }

    @Test
    public void contactsCopyOrDial() throws Exception {
        MainActivity main = meTab("13800000001", "admin123");
        click(main, R.id.ll_home_user_mail);
        MailListActivity mail = next(main, MailListActivity.class);
        RecyclerView departments = mail.findViewById(R.id.recycler_selectpersion);
        waitFor(() -> departments.getAdapter() != null && departments.getChildCount() > 0);
        RecyclerView people = departments.getChildAt(0).findViewById(R.id.recycler_auth);
        people.getChildAt(0).performClick();
        idleSeconds(1);
        String title = dialogTitle();
        assertTrue(title, title.contains("的电话为1"));
        click(ShadowDialog.getLatestDialog(), R.id.tv_dialog_left);
        ClipboardManager clipboard = (ClipboardManager) mail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(title.contains(clipboard.getPrimaryClip().getItemAt(0).getText()));
    }

    @Test
    public void feedbackReplyWithTextAndPicture() throws Exception {
        MainActivity main = meTab("13800000001", "admin123");
        click(main, R.id.ll_home_user_opinion);
        AdviceListActivity list = next(main, AdviceListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_common);
        waitFor(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        AdviceInfoActivity info = next(list, AdviceInfoActivity.class);
        String id = info.getIntent().getStringExtra("feedback_id");
        waitFor(() -> text(info, R.id.tv_content).length() > 0);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(info, R.id.iv_workflow_pic);
        click(ShadowDialog.getLatestDialog(), R.id.tv_pic_gallery);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        File picture = new File(info.getCacheDir(), "reply.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> paths = new ArrayList<>(List.of(picture.getPath()));
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("extra_result_selection_path", paths));
        type(info, R.id.et_workflow_content, "已处理，谢谢");
        click(info, R.id.tv_workflow_submit);
        waitForToast("回复成功");
        // The newest reply row must carry the feedback id, the typed text and one image, and that
        // image's key must be in the server's files.
        StandInServer.Rec reply = server.rows("feedback_replies").get(server.rows("feedback_replies").size() - 1);
        assertEquals(id, reply.s("feedback_id"));
        assertEquals("已处理，谢谢", reply.s("content"));
        assertEquals(1, reply.list("images").size());
        assertTrue(server.files.containsKey(String.valueOf(reply.list("images").get(0))));
    }

    @Test
    public void feedbackReplyNeedsTextOrPictureAndAPhotoOutlivesRecreation() throws Exception {
        login("13800000001", "admin123");
        ActivityController<AdviceInfoActivity> screen = Robolectric.buildActivity(AdviceInfoActivity.class,
                new Intent().putExtra("feedback_id", "f1")).setup();
        AdviceInfoActivity info = screen.get();
        click(info, R.id.tv_workflow_submit);
        waitForToast("请填写内容或上传图片");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(info, R.id.iv_workflow_pic);
        click(ShadowDialog.getLatestDialog(), R.id.tv_pic_camera);
        Intent capture = shadowOf(info).getNextStartedActivityForResult().intent;
        AdviceInfoActivity again = screen.recreate().get();
        shadowOf(again).receiveResult(capture, Activity.RESULT_OK, new Intent());
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.recycler_workflow_recorkpic)).getAdapter().getItemCount());
    }

    @Test
    public void otherEntriesOpenTheirScreens() throws Exception {
        MainActivity main = meTab("13800000001", "admin123");
        waitFor(() -> main.findViewById(R.id.ll_home_user_system).getVisibility() == View.VISIBLE);
        click(main, R.id.ll_home_user_system);
        SystemManagerActivity system = next(main, SystemManagerActivity.class);
        assertTrue(system.getWindow().getDecorView().findViewById(android.R.id.content) != null);
        click(main, R.id.ll_home_user_check);
        next(main, FlowManagerActivity.class);
        click(main, R.id.ll_home_user_help);
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("url").endsWith("/help.html"));
        click(main, R.id.ll_home_user_contact);
        next(main, AboutActivity.class);
    }

    @Test
    public void videoPlaysLandscapeOrClosesWithoutAddress() throws Exception {
        String url = server.url() + "/upload/video.mp4";
        HorVideoActivity video = Robolectric.buildActivity(HorVideoActivity.class,
                new Intent().putExtra("url", url)).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.getRequestedOrientation());
        assertEquals(url, shadowOf((android.widget.VideoView) video.findViewById(R.id.video_knowledge_info)).getVideoPath());

        HorVideoActivity none = Robolectric.buildActivity(HorVideoActivity.class, new Intent()).setup().get();
        assertTrue(none.isFinishing());
        waitForToast("播放地址不正确！");
    }
}
