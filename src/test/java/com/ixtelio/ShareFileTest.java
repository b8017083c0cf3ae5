/*
 * Drives the work tab's material library under Robolectric after a real login, checking both the
 * screens and what the server's share tables and the local download records hold after each
 * action. library() opens the library and waits until its folder pages exist and the first one is
 * filled. page and cell then reach rows of a list, and cell forces a full-screen layout so view
 * holders exist before they are looked up. tap clicks a button inside a row and gives the
 * resulting work a second to run. confirm presses the dialog's confirm button, but only after
 * checking the dialog's title. The tests read the server's rows through the shared server field
 * and the local download records through SpManager.
 */
package com.ixtelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtelio.app.BC;
import com.ixtelio.bean.UpFujianBean;
import com.ixtelio.ui.common.PhotoShowActivity;
import com.ixtelio.ui.home.MainActivity;
import com.ixtelio.ui.sharefile.DownloadListActivity;
import com.ixtelio.ui.sharefile.ShareFileMainActivity;
import com.ixtelio.ui.sharefile.ShareFileRecycleActivity;
import com.ixtelio.ui.sharefile.ShareFolderFragment;
import com.ixtelio.ui.sharefile.ShareFolderInfoActivity;
import com.ixtelio.utils.SpManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The material library from the work tab: folders, the recycle bin, downloads.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareFileTest extends AppTest {

    /** The library after a real login, its first folder's page loaded. */
    private ShareFileMainActivity library() throws Exception {
        // Logs in with the staff account. Because the library entry sits on the work tab, that tab
        // is the one opened.
        MainActivity main = homeTab("13800000002", "staff123", R.id.tv_main_tab0);
        click(main, R.id.tv_work_sharefile);
        ShareFileMainActivity library = next(main, ShareFileMainActivity.class);
        // Two fragments means the two root folders have become tabs. Three items on the first page
        // is that folder's seeded content, so callers can index rows 0 to 2 directly.
        waitFor(() -> library.getFragments().size() == 2 && page(library).getAdapter().getItemCount() == 3);
        return library;
    }

    private static RecyclerView page(ShareFileMainActivity library) {
        // This is the first fragment's list. requireView throws if that fragment has no view at
        // this moment, for example while it is detached.
        return library.getFragments().get(0).requireView().findViewById(R.id.recycler_common);
    }

    /** A view of a list's row, laid out as the screen shows it. */
    private static TextView cell(RecyclerView list, int position, int id) {
        // Without a measure and layout pass the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition returns null. The exact 1080 by 1920 specs give the
        // list a screen-sized area, so the few seeded rows are all bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // A position that the layout did not bind gives a null holder here, so the test fails with
        // an exception instead of silently missing the row.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void tap(RecyclerView list, int position, int id) {
        cell(list, position, id).performClick();
        // Gives the requests and UI posts started by the click a second to run before the caller
        // asserts anything.
        idleSeconds(1);
    }

    private static void confirm(String title) {
        // The title is checked before the right-hand button is pressed, so an unexpected dialog
        // fails the test here instead of being accepted.
        assertEquals(title, dialogTitle());
        click(ShadowDialog.getLatestDialog(), R.id.tv_dialog_right);
    }

    @Test
    public void rootFoldersAsTabsAndASubfolder() throws Exception {
        ShareFileMainActivity library = library();
        RecyclerView titles = library.findViewById(R.id.recycler_sharefile);
        // Title tab 1 is the second root folder. The tabs and the fragments share one order, and
        // the switch at the end of this test relies on that.
        assertEquals("宣传素材", cell(titles, 1, R.id.tv_sharefile).getText().toString());
        RecyclerView list = page(library);
        // Row 0 is a folder row and rows 1 and 2 are files. A file row's type label shows the
        // file's extension.
        assertEquals("文件夹：", cell(list, 0, R.id.tv_item_sharefile_title).getText().toString());
        assertEquals("报价单", cell(list, 0, R.id.tv_item_sharefile_name).getText().toString());
        assertEquals("产品手册", cell(list, 1, R.id.tv_item_sharefile_name).getText().toString());
        assertEquals("pdf", cell(list, 1, R.id.tv_item_sharefile_type).getText().toString());
        // On a folder row the show button opens the folder's detail screen instead of a preview.
        tap(list, 0, R.id.tv_item_sharefile_show);
        ShareFolderInfoActivity folder = next(library, ShareFolderInfoActivity.class);
        RecyclerView files = folder.findViewById(R.id.recycler_common);
        waitFor(() -> files.getAdapter().getItemCount() == 1);
        // The detail screen's title is a prefix joined to the folder name.
        assertEquals("文件夹-报价单", text(folder, R.id.tv_base_title));
        assertEquals("2024报价单", cell(files, 0, R.id.tv_item_sharefile_name).getText().toString());

        // Clicking the second title tab brings up the second fragment, whose list loads on its own
        // and so is waited for separately.
        titles.findViewHolderForAdapterPosition(1).itemView.performClick();
        idleSeconds(1);
        RecyclerView second = library.getFragments().get(1).requireView().findViewById(R.id.recycler_common);
        waitFor(() -> second.getAdapter().getItemCount() == 1);
        assertEquals("品牌介绍", cell(second, 0, R.id.tv_item_sharefile_name).getText().toString());
    }

    @Test
    public void aFolderPageGetsItsViewBackAndTheScreenIsRecreated() throws Exception {
        ShareFileMainActivity library = library();
        ShareFolderFragment first = (ShareFolderFragment) library.getFragments().get(0);
        FragmentManager pages = library.getSupportFragmentManager();
        // Detaching destroys the fragment's view but keeps the fragment instance. Attaching makes
        // it build a new view, so the list counted below is a new RecyclerView that the page must
        // fill again.
        pages.beginTransaction().detach(first).commitNow();
        pages.beginTransaction().attach(first).commitNow();
        repliesHandled();
        assertEquals(3, page(library).getAdapter().getItemCount());

        // This activity is built directly, outside the home screen's navigation, and is then
        // recreated the way a configuration change would recreate it.
        ActivityController<ShareFileMainActivity> shown = Robolectric.buildActivity(ShareFileMainActivity.class).setup();
        waitFor(() -> shown.get().getFragments().size() == 2);
        shown.recreate();
        // The fragment is read from the FragmentManager, which holds the fragments restored by the
        // recreation.
        ShareFolderFragment restored = (ShareFolderFragment) shown.get().getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> ((RecyclerView) restored.requireView().findViewById(R.id.recycler_common)).getAdapter().getItemCount() == 3);
    }

    @Test
    public void folderToRecycleBinAndBack() throws Exception {
        ShareFileMainActivity library = library();
        RecyclerView list = page(library);
        // The recycle button on folder row 0 asks for confirmation before the folder is trashed.
        tap(list, 0, R.id.tv_item_sharefile_recyle);
        confirm("请确认是否将报价单丢入垃圾箱。");
        waitForToast("已添加到垃圾箱");
        // The trashed folder leaves the library page, which goes from 3 rows to 2.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The server marks the folder as trashed instead of deleting its row, and that is what
        // makes restoring it possible.
        assertTrue(server.find("share_folders", "id", "sf3").b("trashed"));

        click(library, R.id.tv_recycle);
        ShareFileRecycleActivity bin = next(library, ShareFileRecycleActivity.class);
        RecyclerView trash = bin.findViewById(R.id.recycler_common);
        waitFor(() -> trash.getAdapter().getItemCount() == 1);
        assertEquals("报价单", cell(trash, 0, R.id.tv_item_sharefile_name).getText().toString());
        tap(trash, 0, R.id.tv_item_sharefile_show);
        // Opening a trashed folder starts a second bin screen that lists that folder's contents.
        ShareFileRecycleActivity inFolder = next(bin, ShareFileRecycleActivity.class);
        RecyclerView inside = inFolder.findViewById(R.id.recycler_common);
        waitFor(() -> inside.getAdapter().getItemCount() == 1);
        assertEquals("2024报价单", cell(inside, 0, R.id.tv_item_sharefile_name).getText().toString());

        // restoring the file brings back the folder it is in
        tap(inside, 0, R.id.tv_item_sharefile_download);
        // Inside the bin, the download button acts as restore and asks for its own confirmation.
        confirm("请确认是否将2024报价单还原。");
        waitForToast("已还原");
        // Both lists update: the folder view in the bin empties, and the library page is back to
        // its three rows.
        waitFor(() -> inside.getAdapter().getItemCount() == 0 && list.getAdapter().getItemCount() == 3);
        assertFalse(server.find("share_folders", "id", "sf3").b("trashed"));
    }

    @Test
    public void downloadPreviewAndDownloadedFiles() throws Exception {
        ShareFileMainActivity library = library();
        RecyclerView list = page(library);
        // Row 1 is a pdf file. Its label reads as not yet downloaded, and it changes once a
        // download succeeds.
        assertEquals("下载", cell(list, 1, R.id.tv_item_sharefile_download).getText().toString());
        tap(list, 1, R.id.tv_item_sharefile_download);
        waitForToast("下载成功");
        // Downloads are written to BC.FILE_DOWN, named by the display name plus the extension.
        File pdf = new File(BC.FILE_DOWN, "产品手册.pdf");
        assertEquals("%PDF-1.4 产品手册：全系列产品介绍", new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.UTF_8));
        // Each successful download is also recorded on the server, one row per download.
        waitFor(() -> server.rows("share_downloads").size() == 1);
        assertEquals("已下载", cell(list, 1, R.id.tv_item_sharefile_download).getText().toString());

        // The pdf cannot be previewed in the app and only brings a toast. The png at row 2 opens
        // the photo viewer, which gets the full file URL in its "path" extra.
        tap(list, 1, R.id.tv_item_sharefile_show);
        waitForToast("该文件类型不支持预览");
        tap(list, 2, R.id.tv_item_sharefile_show);
        PhotoShowActivity photo = next(library, PhotoShowActivity.class);
        assertEquals("https://files.example/upload/share/poster.png", photo.getIntent().getStringExtra("path"));
        waitFor(() -> ((ImageView) photo.findViewById(R.id.iv_photo)).getDrawable() != null);

        // The downloaded list is built from the local download records.
        click(library, R.id.tv_downloaded);
        DownloadListActivity downloads = next(library, DownloadListActivity.class);
        RecyclerView rows = downloads.findViewById(R.id.recycler_common);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertEquals("产品手册", cell(rows, 0, R.id.tv_name).getText().toString());
        assertEquals("打开", cell(rows, 0, R.id.tv_open).getText().toString());
        tap(rows, 0, R.id.tv_open);
        // Opening a file goes through a chooser. The actual ACTION_VIEW intent is wrapped inside
        // the chooser as EXTRA_INTENT.
        Intent chooser = shadowOf(downloads).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Only the path of the data URI is checked: a download segment followed by the file's
        // name.
        assertEquals("/download/" + pdf.getName(), view.getData().getPath());

        // the file was deleted on the phone: downloaded again into the same folder, and it opens
        assertTrue(pdf.delete());
        // A fresh list screen checks on load whether each recorded file still exists. The deleted
        // pdf therefore shows the re-download label and the deleted marker.
        RecyclerView again = Robolectric.buildActivity(DownloadListActivity.class).setup().get().findViewById(R.id.recycler_common);
        waitFor(() -> again.getAdapter() != null && "重新下载".equals(cell(again, 0, R.id.tv_open).getText().toString()));
        assertEquals(View.VISIBLE, cell(again, 0, R.id.tv_deleted).getVisibility());
        tap(again, 0, R.id.tv_open);
        // Re-downloading writes to the same path, and the button switches back to open.
        waitFor(() -> pdf.exists() && "打开".equals(cell(again, 0, R.id.tv_open).getText().toString()));

        // This goes back to the first list screen. Deleting removes the row locally at once, and
        // the server record and the local record for sfl1 go after it.
        tap(rows, 0, R.id.tv_delete);
        confirm("确定要删除吗？");
        assertEquals(0, rows.getAdapter().getItemCount());
        waitFor(() -> server.rows("share_downloads").isEmpty());
        assertNull(SpManager.getDownInfoWithId("sfl1"));
    }

    @Test
    public void aFailedDownloadIsNotRecordedAndAFolderInTheBinIsNotShown() throws Exception {
        ShareFileMainActivity library = library();
        RecyclerView list = page(library);
        // Removing the file from the server's file map makes the download request for row 1 fail.
        server.files.remove("/upload/share/manual.pdf");
        tap(list, 1, R.id.tv_item_sharefile_download);
        // Only the start of the toast is fixed, because the rest of the message depends on the
        // failure.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("下载失败"));
        // After a failed download nothing is recorded anywhere: the label is unchanged, no file
        // exists, and neither the server nor SpManager has a record.
        assertEquals("下载", cell(list, 1, R.id.tv_item_sharefile_download).getText().toString());
        assertFalse(new File(BC.FILE_DOWN, "产品手册.pdf").exists());
        assertTrue(server.rows("share_downloads").isEmpty());
        assertFalse(SpManager.haveDownloaded("https://files.example/upload/share/manual.pdf"));

        // sf3 itself is not marked as trashed here. With sf1 trashed, opening sf3 by id still
        // gives the not-found toast and an empty list.
        server.find("share_folders", "id", "sf1").put("trashed", true);
        ShareFolderInfoActivity folder = Robolectric.buildActivity(ShareFolderInfoActivity.class,
                new Intent().putExtra("id", "sf3").putExtra("name", "报价单")).setup().get();
        waitForToast("文件夹不存在");
        assertEquals(0, ((RecyclerView) folder.findViewById(R.id.recycler_common)).getAdapter().getItemCount());
    }

    @Test
    public void aDownloadAgainReplacesTheStoredCopy() {
        // Two records with the same id sfl1 are stored. The second replaces the first instead of
        // being added, so the count stays at one and the later downPath wins.
        UpFujianBean first = new UpFujianBean("产品手册", "https://files.example/upload/share/manual.pdf");
        first.id = "sfl1";
        first.downPath = "/old/产品手册.pdf";
        SpManager.addDownFile(first);
        UpFujianBean again = new UpFujianBean("产品手册", first.url);
        again.id = "sfl1";
        again.downPath = "/new/产品手册.pdf";
        SpManager.addDownFile(again);
        assertEquals(1, SpManager.getDownFile().size());
        assertEquals("/new/产品手册.pdf", SpManager.getDownInfoWithId("sfl1").downPath);
    }

    @Test
    public void wechatGetsThePictureOnlyWhenInstalled() throws Exception {
        MainActivity main = homeTab("13800000002", "staff123", R.id.tv_main_tab3);
        // The shared picture's address depends on the OSS settings stored after login, so sharing
        // before they arrive would fail for another reason.
        waitFor(() -> SpManager.getOSS() != null); // the picture's address comes after login
        shareToFriend(main);
        // No WeChat package is installed yet, so the SDK's signature check fails, the SDK logs
        // under its own tag, and no activity is started.
        waitFor(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(l -> l.msg.equals("sendReq failed for wechat app signature check failed")));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // The SDK's expected signature is read by reflection, so the package registered below
        // passes the same check.
        java.lang.reflect.Field sign = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sign.setAccessible(true);
        wechat.signatures = new Signature[]{new Signature((String) sign.get(null))};
        // Registers the fake package with Robolectric's package manager. The second share can then
        // reach it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        shareToFriend(main);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent req = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The extras form the SDK's request bundle. WXSceneSession means a chat with one friend,
        // and the object identifier marks an image message.
        assertEquals("com.tencent.mm", req.getComponent().getPackageName());
        assertEquals(2, req.getIntExtra("_wxapi_command_type", 0)); // a message to send
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        assertEquals("com.tencent.mm.sdk.openapi.WXImageObject", req.getStringExtra("_wxobject_identifier_"));
        // Both the image data and the thumbnail must be non-empty, which shows the picture was
        // actually loaded into the request.
        assertTrue(req.getByteArrayExtra("_wximageobject_imageData").length > 0 && req.getByteArrayExtra("_wxobject_thumbdata").length > 0);
    }

    private static void shareToFriend(MainActivity main) {
        click(main, R.id.iv_home_user_share);
        // The share menu is a popup window, so its button is found through the content view of the
        // latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_share_friend).performClick();
    }
}
