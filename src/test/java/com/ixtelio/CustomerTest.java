/*
 * Robolectric tests of the customer screens, each starting from a real login against the local
 * test server. The tests check both what the screens show and what the server's tables hold
 * afterwards. customerTab reaches the customers tab of the home screen, and list finds a sub
 * page's customer list among that tab fragment's children. The tests therefore rely on the home
 * screen's fragment order: index 1 is the customers tab, and index 2 of its children is used as
 * the public pool page. Server rows are changed before a login to take authorities away, and are
 * read after an action to check what it saved.
 */
package com.ixtelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtelio.bean.CustomerListBean;
import com.ixtelio.ui.common.SelectCustomActivity;
import com.ixtelio.ui.common.UrlWebViewActivity;
import com.ixtelio.ui.customer.CustomerAddServerActivity;
import com.ixtelio.ui.customer.CustomerInfoActivity;
import com.ixtelio.ui.customer.CustomerServerActivity;
import com.ixtelio.ui.customer.SetSeaRuleActivity;
import com.ixtelio.ui.home.MainActivity;
import com.ixtelio.ui.home.customer.CustomSubCostomFragment;
import com.ixtelio.ui.home.customer.CustomSubNoticeFragment;
import com.ixtelio.ui.home.customer.CustomSubPublicFragment;
import com.ixtelio.ui.home.customer.CustomerNoticeListActivity;
import com.ixtelio.ui.workflow.paySuccess.SigningShowActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The customers tab and the customer screens it opens, after a real login.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerTest extends AppTest {

    /**
     * The customers tab after a login, once the user closed the new-version notice.
     */
    static MainActivity customerTab(String phone, String password) throws Exception {
        // homeTab first waits for the new-version dialog and closes it, so the tab tap reaches the
        // home screen and not the dialog.
        return homeTab(phone, password, R.id.tv_main_tab1);
    }

    static RecyclerView list(MainActivity main, Class<? extends Fragment> page) {
        // The home screen's fragment at index 1 is taken as the customers tab, and its child
        // fragments are the sub pages, each with a list of id recycler_customer.
        Fragment customers = main.getSupportFragmentManager().getFragments().get(1);
        for (Fragment f : customers.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.requireView().findViewById(R.id.recycler_customer);
            }
        }
        // No attached sub page is of that class, so the failure message names the class that was
        // looked for.
        throw new AssertionError(page.getName());
    }

    @Test
    public void myCustomersPageOnAndOpen() throws Exception {
        MainActivity main = customerTab("13800000001", "admin123");
        RecyclerView mine = list(main, CustomSubCostomFragment.class);
        // The first page holds 10 rows. One load-more adds an 11th, and a second load-more brings
        // the no-more toast while the count stays at 11.
        waitFor(() -> mine.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = (SmartRefreshLayout) mine.getParent();
        refresh.autoLoadMore();
        waitFor(() -> mine.getAdapter().getItemCount() == 11);
        refresh.autoLoadMore();
        waitForToast(main.getString(R.string.notice_nomore));
        assertEquals(11, mine.getAdapter().getItemCount());
        // The tab badge shows 2, the count that the reminder test later brings down to 1 by
        // finishing a reminder.
        waitFor(() -> "2".equals(text(main, R.id.tv_main_badge1)));

        // Row 10 is the one that load-more added; clickRow lays the list out first so that its
        // holder exists.
        clickRow(mine, 10);
        CustomerInfoActivity info = next(main, CustomerInfoActivity.class);
        waitFor(() -> "华南建材有限公司".equals(text(info, R.id.tv_customerinfo_name)));
        assertEquals("电话：13700000001", text(info, R.id.tv_customerinfo_tel));
        assertEquals("负责人：张伟", text(info, R.id.tv_customerinfo_person));
        // For a customer of the user's own, the info screen offers putting it into the public pool
        // and hides claiming.
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_customerinfo_public).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.tv_customerinfo_claim).getVisibility());
    }

    @Test
    public void publicCustomerIsClaimedAndJoinsMyList() throws Exception {
        MainActivity main = customerTab("13800000001", "admin123");
        RecyclerView mine = list(main, CustomSubCostomFragment.class);
        click(main, R.id.tv_customer_tab2);
        // The public pool page loads exactly one customer.
        waitFor(() -> list(main, CustomSubPublicFragment.class).getAdapter().getItemCount() == 1);
        Fragment page = main.getSupportFragmentManager().getFragments().get(1).getChildFragmentManager().getFragments().get(2);
        // Detaching and then attaching the page rebuilds its view, so the pool list must be looked
        // up again, and the claim below must still reach the rebuilt page.
        page.getParentFragmentManager().beginTransaction().detach(page).commitNow();
        page.getParentFragmentManager().beginTransaction().attach(page).commitNow();
        RecyclerView pool = list(main, CustomSubPublicFragment.class);
        waitFor(() -> pool.getAdapter().getItemCount() == 1);
        clickRow(pool, 0);
        CustomerInfoActivity info = next(main, CustomerInfoActivity.class);
        waitFor(() -> info.findViewById(R.id.tv_customerinfo_claim).getVisibility() == View.VISIBLE);
        click(info, R.id.tv_customerinfo_claim);
        waitForToast("领取成功");
        // The claim is checked on the server: customer c13 now belongs to p1, the person the first
        // phone logs in as.
        assertEquals("p1", server.find("customers", "customer_id", "c13").s("owner_pid"));
        // After a claim, both lists reload. The pool empties, and the user's own list holds its
        // first page of 10 rows again.
        waitFor(() -> pool.getAdapter().getItemCount() == 0 && mine.getAdapter().getItemCount() == 10);
        // Once claimed, the customer is the user's own, so the info screen switches back to
        // offering the public pool.
        waitFor(() -> info.findViewById(R.id.tv_customerinfo_public).getVisibility() == View.VISIBLE);

        click(info, R.id.tv_customerinfo_public);
        waitForToast("已放入公海");
        // Putting the customer back sets its is_public flag to Y on the server.
        assertEquals("Y", server.find("customers", "customer_id", "c13").s("is_public"));
    }

    @Test
    public void anotherOwnersHiddenPhoneStaysHidden() throws Exception {
        // Authority 46 is taken from p1 before the login. Customer c12's phone, which the test
        // name gives to another owner, must then show masked.
        server.find("persons", "pid", "p1").list("authorities").remove("46");
        login("13800000001", "admin123");
        // The info screen is built straight from an intent carrying customerId, without going
        // through a list.
        CustomerInfoActivity info = Robolectric.buildActivity(CustomerInfoActivity.class,
                new Intent().putExtra("customerId", "c12")).setup().get();
        waitFor(() -> "海峰贸易".equals(text(info, R.id.tv_customerinfo_name)));
        assertEquals("电话：***", text(info, R.id.tv_customerinfo_tel));
    }

    @Test
    public void withoutAuthorityNoListAndNoRuleLink() throws Exception {
        // Without authority 42, p2 gets the no-authority toast and an empty list, and the public
        // page hides its rule link.
        server.find("persons", "pid", "p2").list("authorities").remove("42");
        MainActivity main = customerTab("13800000002", "staff123");
        waitForToast(main.getString(R.string.notice_noauth));
        assertEquals(0, list(main, CustomSubCostomFragment.class).getAdapter().getItemCount());
        Fragment pool = main.getSupportFragmentManager().getFragments().get(1).getChildFragmentManager().getFragments().get(2);
        assertEquals(View.GONE, pool.requireView().findViewById(R.id.ll_customer_public).getVisibility());
    }

    @Test
    public void publicPoolRuleIsSavedAndReadBack() throws Exception {
        MainActivity main = customerTab("13800000001", "admin123");
        Fragment pool = main.getSupportFragmentManager().getFragments().get(1).getChildFragmentManager().getFragments().get(2);
        pool.requireView().findViewById(R.id.tv_customer_public).performClick();
        SetSeaRuleActivity rule = next(main, SetSeaRuleActivity.class);
        // The rule screen first loads the saved minimum day count, 30, from the server.
        waitFor(() -> "30".equals(text(rule, R.id.et_setpublicsearule_daynum)));
        type(rule, R.id.et_setpublicsearule_daynum, "");
        click(rule, R.id.tv_setpublicsearule_submit);
        // An empty day count is refused on the screen before any request is sent, so the toast can
        // be read at once without waiting.
        assertEquals("请填写最少天数", ShadowToast.getTextOfLatestToast());
        type(rule, R.id.et_setpublicsearule_daynum, "45");
        click(rule, R.id.tv_setpublicsearule_submit);
        waitForToast("设置成功");
        assertTrue(rule.isFinishing());
        // A fresh rule screen reads 45 back, which shows that the value reached the server and not
        // only the finished screen.
        SetSeaRuleActivity again = Robolectric.buildActivity(SetSeaRuleActivity.class).setup().get();
        waitFor(() -> "45".equals(text(again, R.id.et_setpublicsearule_daynum)));
    }

    @Test
    public void serviceRecordIsAddedAndRecordsOpen() throws Exception {
        login("13800000001", "admin123");
        CustomerInfoActivity info = Robolectric.buildActivity(CustomerInfoActivity.class,
                new Intent().putExtra("customerId", "c1")).setup().get();
        click(info, R.id.tv_customerinfo_server);
        CustomerServerActivity records = next(info, CustomerServerActivity.class);
        RecyclerView list = records.findViewById(R.id.recycler_common);
        // Customer c1 starts with three service records.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The list is measured and laid out at 1080 by 1920 by hand, as row does, so that
        // findViewHolderForAdapterPosition finds holders for the first rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The first record's scheme link opens the signing flow view.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_customerserver_programm).performClick();
        SigningShowActivity signing = next(records, SigningShowActivity.class);
        waitFor(() -> "签约流程".equals(text(signing, R.id.tv_workflow_content)));
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_customerserver_programm).performClick();
        Intent pdf = shadowOf(records).getNextStartedActivity();
        assertEquals(UrlWebViewActivity.class.getName(), pdf.getComponent().getClassName());
        // The second record's scheme is a PDF, so the web view opens at the pdf.js viewer path
        // with the file's URL on the server.
        assertTrue(pdf.getExtras().toString(), pdf.getExtras().toString().contains("/upframe/pdfjs/web/viewer.html?file=" + server.url() + "/upload/files/q1.pdf"));
        String viewer = new String(new java.net.URL(pdf.getStringExtra("url")).openStream().readAllBytes());
        // The viewer page is fetched and the text before its second double quote is taken as a
        // URL. The file behind that URL must start with the PDF signature %PDF.
        assertTrue(viewer, new String(new java.net.URL(viewer.split("\"")[1]).openStream().readAllBytes()).startsWith("%PDF"));
        // WeChat is not on the device: the SDK refuses the share and the screen goes on.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_customerserver_share).performClick();
        // Two seconds of the app's time let the refused share run its course before the next tap.
        idleSeconds(2);

        // The title bar's right button opens the add screen.
        click(records, R.id.tv_base_right);
        CustomerAddServerActivity add = next(records, CustomerAddServerActivity.class);
        click(add, R.id.tv_addserver_submit);
        // Submitting with no content is refused with a toast, and nothing is sent.
        waitForToast("请填写服务内容");
        type(add, R.id.et_addserver_content, "电话回访，客户要求下周上门。");
        click(add, R.id.tv_addserver_submit);
        waitFor(add::isFinishing);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // The records list reloads to 4 rows, and the fourth row on the server holds the typed
        // text.
        assertEquals("电话回访，客户要求下周上门。", server.rows("service_records").get(3).s("recept_describe"));
    }

    @Test
    public void reminderIsDoneAndLeavesTheReminderList() throws Exception {
        MainActivity main = customerTab("13800000001", "admin123");
        RecyclerView reminders = list(main, CustomSubNoticeFragment.class);
        // The tab's reminder page starts with two open reminders.
        waitFor(() -> reminders.getAdapter().getItemCount() == 2);
        CustomerNoticeListActivity notices = Robolectric.buildActivity(CustomerNoticeListActivity.class).setup().get();
        RecyclerView noticeList = notices.findViewById(R.id.recycler_customer);
        // The separate reminder list screen shows the same two reminders.
        waitFor(() -> noticeList.getAdapter().getItemCount() == 2);
        clickRow(noticeList, 0);
        CustomerInfoActivity info = next(notices, CustomerInfoActivity.class);
        android.widget.LinearLayout rows = info.findViewById(R.id.ll_customerinfo_remind);
        waitFor(() -> rows.getChildCount() > 0);
        // The customer is read from the intent that the list row sent.
        String customer = info.getIntent().getStringExtra("customerId");
        // Tapping a reminder row on the info screen marks that reminder done.
        rows.getChildAt(0).performClick();
        waitForToast("已完成");
        // On the server, no reminder of that customer is left in state 0.
        assertEquals(0, server.rows("reminds").stream().filter(r -> r.s("customer_id").equals(customer) && r.n("state") == 0).count());
        // Both reminder lists drop to one row and the badge follows, so marking a reminder done
        // also reaches screens the user did not act on.
        waitFor(() -> noticeList.getAdapter().getItemCount() == 1 && reminders.getAdapter().getItemCount() == 1);
        waitFor(() -> "1".equals(text(main, R.id.tv_main_badge1)));
    }

    @Test
    public void aReminderIsAddedAndDeletedAndTheCustomerHandedOver() throws Exception {
        login("13800000001", "admin123");
        CustomerInfoActivity info = Robolectric.buildActivity(CustomerInfoActivity.class,
                new Intent().putExtra("customerId", "c2")).setup().get();
        android.widget.LinearLayout rows = info.findViewById(R.id.ll_customerinfo_remind);
        // Customer c2 starts with one reminder.
        waitFor(() -> rows.getChildCount() == 1);
        click(info, R.id.tv_customerinfo_remind_add);
        // Adding a reminder goes through two dialogs: the first is confirmed with its sure button,
        // and the second takes the text and is confirmed with its right button.
        click(ShadowDialog.getLatestDialog(), R.id.tv_distribution_sure);
        ((android.widget.EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_edit)).setText("确认安装日期");
        click(ShadowDialog.getLatestDialog(), R.id.tv_dialog_right);
        waitForToast("添加成功");
        waitFor(() -> rows.getChildCount() == 2);
        StandInServer.Rec added = server.find("reminds", "remind_content", "确认安装日期");
        assertEquals("c2", added.s("customer_id"));

        // A long press on the first reminder row asks for deletion, and the dialog's right button
        // confirms it.
        rows.getChildAt(0).performLongClick();
        click(ShadowDialog.getLatestDialog(), R.id.tv_dialog_right);
        waitForToast("删除成功");
        waitFor(() -> rows.getChildCount() == 1);

        click(info, R.id.tv_customerinfo_distribute);
        // The new owner is chosen through the people picker that WorkflowTest.pickPeople drives.
        WorkflowTest.pickPeople(info, "李娜");
        waitForToast("分配成功");
        // After the handover, customer c2's owner on the server is p2.
        assertEquals("p2", server.find("customers", "customer_id", "c2").s("owner_pid"));
    }

    @Test
    public void pickerReturnsTheCustomer() throws Exception {
        login("13800000001", "admin123");
        SelectCustomActivity picker = Robolectric.buildActivity(SelectCustomActivity.class).setup().get();
        RecyclerView list = picker.findViewById(R.id.recycler_common);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        clickRow(list, 0);
        // The picker closes with result code 201 and returns the tapped customer as the
        // serializable extra c.
        assertEquals(201, shadowOf(picker).getResultCode());
        CustomerListBean.CustomerDraftList c = (CustomerListBean.CustomerDraftList) shadowOf(picker).getResultIntent().getSerializableExtra("c");
        assertEquals("安康医疗有限公司", c.getCustomer_name());
    }
}
