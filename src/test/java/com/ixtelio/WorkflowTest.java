package com.ixtelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarView;
import com.ixtelio.ui.common.SelectAllPersionActivity;
import com.ixtelio.ui.common.SelectCustomActivity;
import com.ixtelio.ui.home.MainActivity;
import com.ixtelio.ui.punch.reissue.SelectPatchDateActivity;
import com.ixtelio.ui.user.FlowManagerActivity;
import com.ixtelio.ui.workflow.base.FlowListActivity;
import com.ixtelio.ui.workflow.buka.BukaFlowAddActivity;
import com.ixtelio.ui.workflow.customer.CustomerFlowAddActivity;
import com.ixtelio.ui.workflow.customer.CustomerFlowShowActivity;
import com.ixtelio.ui.workflow.customer.NothingFlowAddActivity;
import com.ixtelio.ui.workflow.customer.NothingShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * Built-in flows: the hub, creating customer, approval and make-up punch flows, and handling
 * them, after real logins.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkflowTest extends AppTest {

    /**
     * The hub from the work tab.
     */
    static FlowManagerActivity hub(String phone, String password) throws Exception {
        // Tab 0 of the home screen holds the flow hub entry.
        MainActivity main = homeTab(phone, password, R.id.tv_main_tab0);
        click(main, R.id.tv_work_flow);
        return next(main, FlowManagerActivity.class);
    }

    /**
     * Picks these people in the person picker the screen opened.
     */
    static void pickPeople(Activity host, String... names) throws Exception {
        // The picker must be the screen host has just started.
        SelectAllPersionActivity picker = next(host, SelectAllPersionActivity.class);
        RecyclerView list = picker.findViewById(R.id.recycler_selectpersion);
        waitFor(() -> list.getAdapter() != null);
        for (String name : names) {
            // Precondition: every name is among the picker's rows; the inner loop stops only on a
            // match and has no end check.
            for (int i = 0; ; i++) {
                TextView tv = row(list, i).findViewById(R.id.tv_name);
                // Rows without a tv_name view are skipped.
                if (tv != null && name.equals(tv.getText().toString())) {
                    clickRow(list, i);
                    break;
                }
            }
        }
        // Confirms the picks, and the idle lets the result reach the host.
        click(picker, R.id.tv_customer_search_add);
        idleSeconds(1);
    }

    /**
     * Picks the approvers of a new flow; its button answers once the history of approvers has loaded.
     */
    static void pickApprovers(Activity add, String... names) throws Exception {
        // The button is clicked again on each poll until it starts an activity; peeking leaves
        // that start queued for pickPeople.
        waitFor(() -> {
            click(add, R.id.tv_workflow_shman_add);
            return shadowOf(add).peekNextStartedActivity() != null;
        });
        pickPeople(add, names);
    }

    /**
     * The new-flow screen of the hub's type at that place, through its list's "新增", for the admin.
     */
    static <T extends Activity> T newFlow(int type, Class<T> screen) throws Exception {
        // Always as the admin.
        FlowManagerActivity hub = hub("13800000001", "admin123");
        RecyclerView types = hub.findViewById(R.id.recycler_title);
        // Waits until the list is long enough for the requested position.
        waitFor(() -> types.getAdapter().getItemCount() > type);
        clickRow(types, type);
        FlowListActivity list = next(hub, FlowListActivity.class);
        // The list's right button is its 新增 entry, which opens the new-flow screen for that type.
        click(list, R.id.tv_base_right);
        return next(list, screen);
    }

    static StandInServer.Rec newestFlow(StandInServer server) {
        // The newest flow is the last row of the flows table, so this relies on creation appending
        // to it.
        return server.rows("flows").get(server.rows("flows").size() - 1);
    }

    /**
     * An approval flow (code 15) started by the logged-in user with one approver.
     */
    StandInServer.Rec approvalFlow(String content, String approver) throws Exception {
        // Built directly with code 15 rather than through the hub, so the logged-in user is
        // whoever called login last.
        NothingFlowAddActivity add = Robolectric.buildActivity(NothingFlowAddActivity.class,
                new Intent().putExtra("onlyone", "15")).setup().get();
        type(add, R.id.et_workflow_content, content);
        pickApprovers(add, approver);
        click(add, R.id.tv_workflow_submit);
        waitForToast("提交成功");
        return newestFlow(server);
    }

    static <T extends Activity> T open(Class<T> screen, StandInServer.Rec flow) throws Exception {
        // A detail screen is addressed by the flow's id as defineId and its type code as onlyone.
        T show = Robolectric.buildActivity(screen, new Intent().putExtra("defineId", flow.s("id"))
                .putExtra("onlyone", flow.s("onlyone"))).setup().get();
        // The screen is returned only after it shows the stored content, so callers work on a
        // loaded detail.
        waitFor(() -> flow.s("workContent").equals(text(show, R.id.tv_workflow_content)));
        return show;
    }

    /**
     * Picks a file of these bytes in the gallery, through the new flow's picture dialog.
     */
    static void pickPicture(Activity add, String name, byte[] bytes) throws Exception {
        // Permissions are granted first so the gallery choice goes straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The first cell of the picture list opens the picture dialog.
        row(add.findViewById(R.id.recycler_workflow_pics), 0).findViewById(R.id.rl_item_takepic_num).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.tv_pic_gallery);
        Intent gallery = shadowOf(add).getNextStartedActivityForResult().intent;
        File picture = new File(add.getCacheDir(), name);
        Files.write(picture.toPath(), bytes);
        // The gallery result carries the picked file paths under extra_result_selection_path,
        // delivered against the request the dialog started.
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("extra_result_selection_path", new ArrayList<>(List.of(picture.getPath()))));
    }

    @Test
    public void customerFlowWithPictureIsCreatedThenAgreedByTheApprover() throws Exception {
        // Position 0 of the hub's types is the customer flow.
        CustomerFlowAddActivity add = newFlow(0, CustomerFlowAddActivity.class);

        // Validation runs customer first, and the approver is checked after the content: with
        // content filled, the next refusal asks for the approver.
        click(add, R.id.tv_workflow_submit);
        waitForToast("请填写客户");
        click(add, R.id.tv_senceadd_custome_add);
        Intent pickCustomer = shadowOf(add).peekNextStartedActivityForResult().intent;
        SelectCustomActivity customers = next(add, SelectCustomActivity.class);
        RecyclerView rows = customers.findViewById(R.id.recycler_common);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        clickRow(rows, 0);
        shadowOf(add).receiveResult(pickCustomer, 201, shadowOf(customers).getResultIntent());
        type(add, R.id.et_workflow_content, "上门测量，客户确认方案");
        click(add, R.id.tv_workflow_submit);
        waitForToast("请选择经办人");
        pickApprovers(add, "李娜");

        pickPicture(add, "site.jpg", new byte[]{1, 2, 3});
        click(add, R.id.tv_workflow_submit);
        waitForToast("提交成功");
        StandInServer.Rec flow = newestFlow(server);
        assertEquals("安康医疗有限公司", flow.s("customerInfo"));
        // workContentImg holds comma-separated server file keys; the first must be the uploaded
        // picture.
        assertTrue(server.files.containsKey(flow.s("workContentImg").split(",")[0]));

        // The approver is the staff user, and their hub lists exactly this one flow as pending.
        FlowManagerActivity approverHub = hub("13800000002", "staff123");
        RecyclerView pending = approverHub.findViewById(R.id.recycler_flow);
        waitFor(() -> pending.getAdapter().getItemCount() == 1);
        clickRow(pending, 0);
        CustomerFlowShowActivity show = next(approverHub, CustomerFlowShowActivity.class);
        waitFor(() -> "上门测量，客户确认方案".equals(text(show, R.id.tv_workflow_content)));
        assertEquals("安康医疗有限公司", text(show, R.id.tv_scence_custome_info));
        type(show, R.id.et_workflow_content, "同意，按方案施工");
        click(show, R.id.tv_workfowshow_right);
        waitForToast("审批成功");
        // Approval moves the flow to state Y.
        assertEquals("Y", flow.s("state"));
        // The stored opinion is the typed text followed by a space.
        assertEquals("同意，按方案施工 ", ((StandInServer.Rec) flow.list("records").get(0)).s("approvalOpinion"));
    }

    /**
     * Takes a photo in the camera app from the open picture dialog; the system recreates the screen
     * meanwhile. The screen the photo comes back to.
     */
    static <T extends Activity> T photoWhileRecreated(ActivityController<T> controller) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(ShadowDialog.getLatestDialog(), R.id.tv_pic_camera);
        // The request intent is read from the original instance before recreate, because the
        // result must answer a request that instance made.
        Intent camera = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        T again = controller.recreate().get();
        // The camera result carries no data, so whatever the screen keeps for the photo has to
        // survive the recreation.
        shadowOf(again).receiveResult(camera, Activity.RESULT_OK, new Intent());
        return again;
    }

    @Test
    public void aPhotoTakenWhileTheNewFlowWasRecreatedIsKept() throws Exception {
        login("13800000001", "admin123");
        ActivityController<NothingFlowAddActivity> controller = Robolectric.buildActivity(NothingFlowAddActivity.class,
                new Intent().putExtra("onlyone", "15")).setup();
        // Opens the picture dialog, which photoWhileRecreated then uses.
        row(controller.get().findViewById(R.id.recycler_workflow_pics), 0).findViewById(R.id.rl_item_takepic_num).performClick();
        NothingFlowAddActivity again = photoWhileRecreated(controller);
        // After the photo the picture list holds two items.
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.recycler_workflow_pics)).getAdapter().getItemCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureThatCannotBeCompressedStopsTheSubmitWithAMessage() throws Exception {
        login("13800000001", "admin123");
        NothingFlowAddActivity add = Robolectric.buildActivity(NothingFlowAddActivity.class,
                new Intent().putExtra("onlyone", "15")).setup().get();
        type(add, R.id.et_workflow_content, "申请新电脑");
        pickApprovers(add, "李娜");
        // Over a megabyte, so it is compressed, and no picture.
        pickPicture(add, "broken.jpg", new byte[1100 * 1024]);
        click(add, R.id.tv_workflow_submit);
        waitForToast("图片压缩失败");
    }

    @Test
    public void approvalFlowIsReturnedAndItsApplicantSeesIt() throws Exception {
        login("13800000001", "admin123");
        StandInServer.Rec flow = approvalFlow("申请采购打印机", "李娜");
        login("13800000002", "staff123");
        NothingShowActivity show = open(NothingShowActivity.class, flow);
        type(show, R.id.et_workflow_content, "预算不足");
        // For the approver the left button returns the flow; a confirm dialog follows.
        click(show, R.id.tv_workfowshow_left);
        click(ShadowDialog.getLatestDialog(), R.id.tv_dialog_right);
        waitForToast("已退回");
        // Returning moves the flow to state R.
        assertEquals("R", flow.s("state"));

        login("13800000001", "admin123");
        // The applicant's list for code 15 shows the returned flow with its state in words.
        FlowListActivity list = Robolectric.buildActivity(FlowListActivity.class,
                new Intent().putExtra("onlyone", "15").putExtra("title", "审批")).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_sencelist);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("退回", ((TextView) row(rows, 0).findViewById(R.id.tv_item_flowlist_state)).getText().toString());
        type(list, R.id.et_sencelist_search, "调休");
        // Typing a search term shows the clear icon.
        assertEquals(View.VISIBLE, list.findViewById(R.id.iv_sencelist_delete).getVisibility());
    }

    @Test
    public void applicantWithdrawsAndManagerTerminates() throws Exception {
        login("13800000001", "admin123");
        StandInServer.Rec first = approvalFlow("申请调休一天", "李娜");
        NothingShowActivity mine = open(NothingShowActivity.class, first);
        // For the applicant the left button reads as withdrawal.
        assertEquals("撤销流程", text(mine, R.id.tv_workfowshow_left));
        click(mine, R.id.tv_workfowshow_left);
        click(ShadowDialog.getLatestDialog(), R.id.tv_dialog_right);
        waitForToast("已撤销");
        // Withdrawal moves the flow to state D.
        assertEquals("D", first.s("state"));

        StandInServer.Rec second = approvalFlow("申请外出培训", "李娜");
        // Built directly while the admin is still logged in; only the second flow is under review,
        // since the first was withdrawn.
        FlowManagerActivity hub = Robolectric.buildActivity(FlowManagerActivity.class).setup().get();
        RecyclerView underReview = hub.findViewById(R.id.recycler_flow);
        waitFor(() -> underReview.getAdapter().getItemCount() == 1);
        clickRow(underReview, 0);
        NothingShowActivity managed = next(hub, NothingShowActivity.class);
        // The terminate button becomes visible only once the detail has loaded, so the test waits
        // for it before clicking.
        waitFor(() -> managed.findViewById(R.id.tv_workfowshow_end).getVisibility() == View.VISIBLE);
        click(managed, R.id.tv_workfowshow_end);
        click(ShadowDialog.getLatestDialog(), R.id.tv_dialog_right);
        waitForToast("已终结");
        // Termination moves the flow to state E.
        assertEquals("E", second.s("state"));
    }

    @Test
    public void approverAnnotatesAndAddsAReader() throws Exception {
        login("13800000001", "admin123");
        StandInServer.Rec flow = approvalFlow("申请新电脑", "李娜");
        login("13800000002", "staff123");
        NothingShowActivity show = open(NothingShowActivity.class, flow);
        click(show, R.id.tv_workflow_submit);
        // With neither text nor picture, an annotation is refused.
        waitForToast("请填写内容或上传图片");
        type(show, R.id.et_workflow_content, "请补充配置单");
        click(show, R.id.tv_workflow_submit);
        waitForToast("批示成功");
        // An annotation is stored as an approval record with the same trailing space as an
        // approval opinion.
        assertEquals("请补充配置单 ", ((StandInServer.Rec) flow.list("records").get(0)).s("approvalOpinion"));
        click(show, R.id.tv_workflow_noticeman_add);
        pickPeople(show, "王强");
        waitForToast("添加成功");
        // Readers are stored by person id; 王强 is p3.
        assertEquals(List.of("p3"), flow.list("readers"));
        waitFor(() -> text(show, R.id.tv_workflow_noticeman_men).contains("@王强"));
    }

    @Test
    public void anAttachmentWithoutANameIsListed() throws Exception {
        login("13800000001", "admin123");
        // The attachment field is overwritten on the stored record before the detail opens: a file
        // key followed by "|" and an empty name.
        StandInServer.Rec flow = approvalFlow("申请新电脑", "李娜").with("workContentFujian", "f/spec.pdf|");
        NothingShowActivity show = open(NothingShowActivity.class, flow);
        assertEquals(1, ((RecyclerView) show.findViewById(R.id.recycler_fujian)).getAdapter().getItemCount());
    }

    @Test
    public void makeUpPunchNeedsDayReasonAndApprover() throws Exception {
        // Position 2 of the hub's types is the make-up punch flow.
        BukaFlowAddActivity add = newFlow(2, BukaFlowAddActivity.class);
        click(add, R.id.tv_workflow_submit);
        // Validation runs date, then reason.
        waitForToast("请选择日期");

        click(add, R.id.tv_senceadd_custome_add);
        Intent pickDay = shadowOf(add).peekNextStartedActivityForResult().intent;
        SelectPatchDateActivity days = next(add, SelectPatchDateActivity.class);
        ((CalendarView) days.findViewById(R.id.calendar_patchdate)).scrollToCalendar(2026, 12, 1);
        click(days, R.id.tv_patchdate_am);
        click(days, R.id.tv_patchdate_sure);
        // The date screen's own result code and intent are forwarded to the add screen.
        shadowOf(add).receiveResult(pickDay, shadowOf(days).getResultCode(), shadowOf(days).getResultIntent());
        assertEquals("2026-12-01", text(add, R.id.tv_senceadd_custome_info));
        click(add, R.id.tv_workflow_submit);
        waitForToast("请填写补卡理由");
        type(add, R.id.et_workflow_content, "外出拜访客户，忘记打卡");
        // The approver is the one the attendance rule of the admin's department names.
        ViewGroup approvers = add.findViewById(R.id.shmanlist_workflow_shman_list);
        // The approver list is filled by the screen itself, with one numbered entry.
        waitFor(() -> approvers.getChildCount() == 1 && "1. 李娜".equals(((TextView) approvers.getChildAt(0)).getText().toString()));
        click(add, R.id.tv_workflow_submit);
        waitForToast("提交成功");
        StandInServer.Rec flow = newestFlow(server);
        // The first step's approver is p2, the person shown as 李娜.
        assertEquals("p2", ((StandInServer.Rec) flow.list("steps").get(0)).s("approverId"));
        // Make-up punch flows are stored with type code 16, and the chosen day and half-day are
        // stored as given.
        assertEquals("16", flow.s("onlyone"));
        assertEquals("2026-12-01", flow.s("patchCardDateString"));
        assertEquals("am", flow.s("patchCardType"));
    }
}
