package com.ixtelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixtelio.ui.home.MainActivity;
import com.ixtelio.ui.workbriefing.WorkBriefingInfoActivity;
import com.ixtelio.ui.workbriefing.WorkBriefingMainActivity;
import com.ixtelio.ui.worklog.WorkLogAddActivity;
import com.ixtelio.ui.worklog.WorkLogMainActivity;
import com.leon.lfilepickerlibrary.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * Work logs and work reports, opened from the work tab after a real login.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkLogTest extends AppTest {

    static WorkLogMainActivity logs(String phone, String password) throws Exception {
        // Tab 0 of the home screen is the one holding the work-log and work-report entries.
        MainActivity main = homeTab(phone, password, R.id.tv_main_tab0);
        click(main, R.id.tv_work_worklog);
        return next(main, WorkLogMainActivity.class);
    }

    static WorkBriefingMainActivity reports() throws Exception {
        // Reports are always opened as the admin.
        MainActivity main = homeTab("13800000001", "admin123", R.id.tv_main_tab0);
        click(main, R.id.tv_work_workbriefing);
        return next(main, WorkBriefingMainActivity.class);
    }

    static RecyclerView list(WorkLogMainActivity logs, int count) throws Exception {
        RecyclerView list = logs.findViewById(R.id.recycler_common);
        // The wait ends only on the exact count, so a list that overshoots times out as well as
        // one that never loads.
        waitFor(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    /**
     * A period of a report tab opens its report once the report has come.
     */
    static WorkBriefingInfoActivity report(WorkBriefingMainActivity reports, int tab, int row) throws Exception {
        // The tab's page is looked up as a child of the ViewPager and must be a RecyclerView; the
        // adapter check covers a page not yet filled.
        RecyclerView periods = (RecyclerView) ((ViewPager) reports.findViewById(R.id.vp_workbriefing)).getChildAt(tab);
        waitFor(() -> periods.getAdapter() != null);
        clickRow(periods, row);
        WorkBriefingInfoActivity info = next(reports, WorkBriefingInfoActivity.class);
        // The submitted-log count is filled only when the report has arrived, so an empty value
        // means the report is still loading.
        waitFor(() -> !text(info, R.id.tv_workbf_log_submitnum).isEmpty());
        return info;
    }

    @Test
    public void todaysLogIsWrittenWithTodaysFollowUps() throws Exception {
        // Adds a follow-up record for the admin (p1) dated today, with HTML in its description, so
        // today's log has something to prefill.
        server.rows("service_records").add(new StandInServer.Rec().with("recept_id", "s9", "customer_id", "c2", "pid", "p1",
                "recept_describe", "<p>电话回访</p>", "insert_time", LocalDate.now() + " 10:00:00"));
        WorkLogMainActivity logs = logs("13800000001", "admin123");
        // The admin has no log for today yet, and the list holds the one earlier log.
        waitFor(() -> "今日日志未提交".equals(text(logs, R.id.tv_worklog_today)));
        list(logs, 1);
        click(logs, R.id.tv_base_right);
        WorkLogAddActivity add = next(logs, WorkLogAddActivity.class);
        // The follow-up shows as customer name, full-width colon and description with its markup
        // removed; c2 is the customer shown as 明辉装饰有限公司.
        waitFor(() -> "明辉装饰有限公司：电话回访".equals(text(add, R.id.tv_worklogadd_trace)));
        // Camera and storage permissions are granted up front so the attachment button goes
        // straight to the file picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(add, R.id.tv_fujian_add);
        File report = new File(add.getCacheDir(), "report.pdf");
        // A three-byte file is enough, since only its path travels through the picker result.
        Files.write(report.toPath(), new byte[]{1, 2, 3});
        // The picker result is a list of file paths under the file-picker library's RESULT_INFO
        // key, delivered against the request the add button started.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(Constant.RESULT_INFO, new ArrayList<>(List.of(report.getPath()))));
        RecyclerView attachments = add.findViewById(R.id.recycler_fujian);
        waitFor(() -> attachments.getAdapter().getItemCount() == 1);
        type(add, R.id.et_worklogadd_today, "完成季度总结");
        type(add, R.id.et_worklogadd_plan, "拜访两位客户");
        click(add, R.id.tv_worklogadd_submit);
        waitForToast("提交成功");
        assertTrue(add.isFinishing());
        // Two logs are seeded, so the new one is at index 2.
        StandInServer.Rec stored = server.rows("worklogs").get(2);
        assertEquals("p1 完成季度总结 拜访两位客户", stored.s("pid") + " " + stored.s("summary") + " " + stored.s("plan"));
        // The attachment is stored as a server file key and the original file name, joined by "|".
        String[] attachment = stored.s("attachment").split("\\|");
        assertEquals("report.pdf", attachment[1]);
        assertTrue(server.files.containsKey(attachment[0]));
        // The log screen updates its today state and its list once the add screen has finished.
        waitFor(() -> "今日日志已提交".equals(text(logs, R.id.tv_worklog_today)));
        list(logs, 2);
    }

    @Test
    public void subordinatesLogTakesAReplyAndRepliesToMeAreListed() throws Exception {
        WorkLogMainActivity leader = logs("13800000001", "admin123");
        // Tab 1 lists the logs of the admin's subordinates.
        click(leader, R.id.tv_worklog_tab1);
        clickRow(list(leader, 1), 0);
        // A log with no replies opens a reply dialog titled 暂无回复.
        waitFor(() -> "暂无回复".equals(dialogTitle()));
        ((android.widget.EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_edit)).setText("方案不错");
        click(ShadowDialog.getLatestDialog(), R.id.tv_dialog_right);
        waitForToast("回复成功");
        // One reply is seeded, so the new one is at index 1; it names log w1 and the admin p1 as
        // author.
        assertEquals("w1 p1 方案不错", server.rows("worklog_replies").get(1).s("worklog_id") + " " + server.rows("worklog_replies").get(1).s("pid")
                + " " + server.rows("worklog_replies").get(1).s("content"));

        // Tab 2 lists replies to the admin's own logs; tapping one shows a dialog titled with the
        // replier's name and text.
        click(leader, R.id.tv_worklog_tab2);
        RecyclerView repliedToMe = list(leader, 1);
        clickRow(repliedToMe, 0);
        waitFor(() -> "李娜：周会材料已准备。".equals(dialogTitle()));
    }

    @Test
    public void longTextIsCutAndEmptySummaryOrReplyIsRefused() throws Exception {
        WorkLogMainActivity logs = logs("13800000001", "admin123");
        click(logs, R.id.tv_base_right);
        WorkLogAddActivity add = next(logs, WorkLogAddActivity.class);
        // 300 repeats of a four-character phrase make 1200 characters, which the field cuts to its
        // 1000-character limit.
        type(add, R.id.et_worklogadd_plan, "拜访客户".repeat(300));
        assertEquals(1000, text(add, R.id.et_worklogadd_plan).length());
        click(add, R.id.tv_worklogadd_submit);
        waitForToast("请填写今日总结");
        // A refused submit leaves the add screen open.
        assertTrue(!add.isFinishing());

        // An empty reply is refused in the same way as an empty summary.
        clickRow(list(logs, 1), 0);
        waitFor(() -> dialogTitle() != null);
        click(ShadowDialog.getLatestDialog(), R.id.tv_dialog_right);
        waitForToast("请填写回复内容");
        // Neither refusal reached the server: the seeded two logs and one reply are unchanged.
        assertEquals(2, server.rows("worklogs").size());
        assertEquals(1, server.rows("worklog_replies").size());
    }

    @Test
    public void companyReportSumsTheStoreWithEachPersonsCount() throws Exception {
        WorkBriefingMainActivity reports = reports();
        // Tab 0 holds the company's periods; row 0 is the month the title names.
        WorkBriefingInfoActivity info = report(reports, 0, 0);
        assertEquals("2026年11月·工作报告", text(info, R.id.tv_workbf_title));
        // New, finished and kept customers and submitted logs, in that order, for the whole
        // company.
        assertEquals("12 11 3 2", text(info, R.id.tv_workbf_customer_addnum) + " " + text(info, R.id.tv_workbf_customer_donenum)
                + " " + text(info, R.id.tv_workbf_customer_savenum) + " " + text(info, R.id.tv_workbf_log_submitnum));
        // The check dialog breaks the new-customer total down per person, one row for each of
        // three people.
        click(info, R.id.tv_workbf_customer_check);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView counts = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_workbf_vp);
        assertEquals("新增客户总数", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_worklog_all)).getText().toString());
        assertEquals(3, counts.getAdapter().getItemCount());
    }

    @Test
    public void personalReportRanksMeAmongTheCompany() throws Exception {
        // One clock-in for the admin in the report month, at 09:30.
        server.rows("signs").add(new StandInServer.Rec().with("id", "s1", "pid", "p1", "sign_time", "2026-11-20 09:30:00"));
        WorkBriefingMainActivity reports = reports();
        // Switches the screen to the admin's own reports, which tab 1 then lists.
        click(reports, R.id.rl_workbriefing_mine);
        WorkBriefingInfoActivity info = report(reports, 1, 0);
        // 11 new customers and 1 submitted log, each ranked first in the company.
        assertEquals("11 NO.1 1 NO.1", text(info, R.id.tv_workbf_customer_addnum) + " " + text(info, R.id.tv_workbf_customer_addcustomer_pank)
                + " " + text(info, R.id.tv_workbf_log_submitnum) + " " + text(info, R.id.tv_workbf_log_submitnum_pank));
        // The single seeded clock-in counts as one day attended.
        assertEquals("出勤 1 天", text(info, R.id.tv_workbf_punch_gonum));
        // the punch came after Friday's clock-in window; the seeded signing flow was approved by 张伟 that month
        assertEquals("1 1", text(info, R.id.tv_workbf_chidao) + " " + text(info, R.id.tv_workbf_flow_partnum));
    }

    @Test
    public void peopleNotCountedLeaveTheCompanyFigures() throws Exception {
        WorkBriefingMainActivity reports = reports();
        // The right button opens the picker for people left out of the company figures.
        click(reports, R.id.tv_base_right);
        WorkflowTest.pickPeople(reports, "李娜");
        waitForToast("设置成功");
        WorkBriefingInfoActivity info = report(reports, 0, 0);
        // Leaving 李娜 out takes new customers from 12 to 11 and submitted logs from 2 to 1, so each
        // of those figures included one of hers.
        assertEquals("11 1", text(info, R.id.tv_workbf_customer_addnum) + " " + text(info, R.id.tv_workbf_log_submitnum));
    }
}
