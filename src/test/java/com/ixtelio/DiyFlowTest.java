/*
 * Robolectric tests of DIY flow templates and of flows made from them, all run after real logins
 * against the local test server. flows opens system management's template list. item, tap and tag
 * reach views inside rows that row lays out, while pickType and SystemTest's edit and sure answer
 * the app's dialogs. Each test either drives the screens and then reads the server's tables, or
 * seeds the server first and checks what the screens show; storedFlow seeds flow cw1 of template
 * tpl1. Several tests bind one view holder to two items in turn, to check that a reused row keeps
 * nothing of the earlier item.
 */
package com.ixtelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtelio.bean.DiyFormSubBean;
import com.ixtelio.ui.diyflowtemplate.DiyFlowCreateActivity;
import com.ixtelio.ui.diyflowtemplate.DiyFlowPreviewActivity;
import com.ixtelio.ui.diyflowtemplate.SelectRolesActivity;
import com.ixtelio.ui.system.FlowManagerActivity;
import com.ixtelio.ui.workflow.base.DiyFlowListActivity;
import com.ixtelio.ui.workflow.diyflow.AddDynimcFormActivity;
import com.ixtelio.ui.workflow.diyflow.DiyFlowAddActivity;
import com.ixtelio.ui.workflow.diyflow.DiyFlowShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * DIY flows: designing and editing templates in system management, previewing one, starting a
 * flow of a template from the flow hub and handling it, after real logins.
 */
@RunWith(RobolectricTestRunner.class)
public class DiyFlowTest extends AppTest {

    /** System management's flow list, for the admin. */
    FlowManagerActivity flows() throws Exception {
        login("13800000001", "admin123");
        // Waits until the latest dialog is the new-version notice with its close view, and closes
        // it so that it does not catch the later taps.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_close) != null);
        click(ShadowDialog.getLatestDialog(), R.id.tv_close);
        // The template list screen is built directly from an intent carrying an id extra of 50.
        return Robolectric.buildActivity(FlowManagerActivity.class, new Intent().putExtra("id", "50")).setup().get();
    }

    static View item(Activity activity, int list, int position) {
        // row scrolls to the position and lays the list out at 1080 by 1920, so the row's holder
        // exists even when it lies past the first screenful.
        return row(activity.findViewById(list), position);
    }

    /** A tap on a view of a list row. */
    static void tap(Activity activity, int list, int position, int id) {
        item(activity, list, position).findViewById(id).performClick();
        // A second of the app's time passes after the tap, as in click, so the reaction has run
        // and the click debounce lets the next tap through.
        idleSeconds(1);
    }

    /** A tap on a tag of a row's tag list. */
    static void tag(Activity activity, int list, int position, int tags, int index) {
        ((ViewGroup) item(activity, list, position).findViewById(tags)).getChildAt(index).performClick();
        idleSeconds(1);
    }

    /** Picks the type at that place in the open type dialog. */
    static void pickType(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The row at that position of the type dialog's list is tapped, and the sure button then
        // confirms the choice.
        clickRow(dialog.findViewById(R.id.recycler_customdialog_pro), position);
        click(dialog, R.id.tv_distribution_sure);
    }

    static StandInServer.Rec rec(Object... kv) {
        // Builds a record from alternating keys and values, as in rec("id", "cw1", "state", "N").
        return new StandInServer.Rec().with(kv);
    }

    @Test
    public void aTemplateIsDesignedWithTextChoiceAndDynamicTable() throws Exception {
        FlowManagerActivity flows = flows();
        click(flows, R.id.tv_base_right);
        DiyFlowCreateActivity create = next(flows, DiyFlowCreateActivity.class);
        waitFor(() -> ((RecyclerView) create.findViewById(R.id.recycler_form)).getAdapter() != null);
        // Saving is tried after each missing part, so each check answers in turn: the name, then
        // the icon, then the posts allowed to use the flow.
        click(create, R.id.tv_save);
        waitForToast("请填写流程名称");
        type(create, R.id.tv_flowname, "采购申请");
        click(create, R.id.tv_save);
        waitForToast("请选择图标");
        click(create, R.id.ll_icon);
        Dialog icons = ShadowDialog.getLatestDialog();
        clickRow(icons.findViewById(R.id.recycler_dialog_icon), 1);
        click(icons, R.id.tv_dialog_right);
        click(create, R.id.tv_customer_bxy);
        click(create, R.id.tv_canchange_no);
        click(create, R.id.tv_shenpi_free);
        click(create, R.id.tv_save);
        waitForToast("请添加可使用流程的岗位");
        click(create, R.id.tv_useauth);
        // The request intent is peeked before next takes the started intent off the queue, so the
        // roles screen's result can be delivered back against it.
        Intent pick = shadowOf(create).peekNextStartedActivityForResult().intent;
        SelectRolesActivity roles = next(create, SelectRolesActivity.class);
        RecyclerView posts = roles.findViewById(R.id.recycler_selectpersion);
        waitFor(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() == 3);
        // Three posts load; row 1 is picked, and the add button returns the picked posts.
        clickRow(posts, 1);
        click(roles, R.id.tv_customer_search_add);
        // Robolectric does not pass a result between screens by itself, so the roles screen's
        // result intent is handed to the create screen by hand.
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, shadowOf(roles).getResultIntent());
        assertEquals("销售专员", text(create, R.id.tv_useauth));

        // Three empty form items are added, and the save check refuses them as incomplete.
        for (int i = 0; i < 3; i++) click(create, R.id.tv_add_form);
        click(create, R.id.tv_save);
        waitForToast("表单信息填写不完整，请仔细检查后再提交");
        String[] names = {"用途", "紧急程度", "明细"};
        // Types are picked by their place in the type dialog's list: positions 0, 3 and 6 for the
        // three items named in names.
        int[] types = {0, 3, 6};
        for (int i = 0; i < 3; i++) {
            tap(create, R.id.recycler_form, i, R.id.tv_choose_type);
            pickType(types[i]);
            tap(create, R.id.recycler_form, i, R.id.tv_choose_name);
            SystemTest.edit(names[i]);
        }
        // Each of the choice item's first two tags opens an edit dialog that sets one option.
        tag(create, R.id.recycler_form, 1, R.id.tfl_choice, 0);
        SystemTest.edit("一般");
        tag(create, R.id.recycler_form, 1, R.id.tfl_choice, 1);
        SystemTest.edit("紧急");
        String[] columns = {"名称", "数量"};
        // Each table column has a title view and a type view, paired here; the two columns get the
        // types at positions 0 and 1.
        int[][] ids = {{R.id.tv_form_t1, R.id.tv_form_b1}, {R.id.tv_form_t2, R.id.tv_form_b2}};
        for (int c = 0; c < 2; c++) {
            tap(create, R.id.recycler_form, 2, ids[c][0]);
            SystemTest.edit(columns[c]);
            tap(create, R.id.recycler_form, 2, ids[c][1]);
            pickType(c);
        }
        click(create, R.id.tv_save);
        // The first name already exists on the server and is refused, so the name is changed
        // before the save succeeds.
        waitForToast("流程名称已存在");
        type(create, R.id.tv_flowname, "用车申请");
        click(create, R.id.tv_save);
        waitForToast("添加成功");

        StandInServer.Rec saved = server.find("flow_setups", "showName", "用车申请");
        // Six fields of the saved template are joined into one string for a single comparison.
        // Their values follow from the taps above, including row 1 of the icon list and post row
        // 1.
        assertEquals("i2,E,N,Z,r2,Y", String.join(",", saved.s("templateIconId"), saved.s("customerState"), saved.s("isUpdateDetail"),
                saved.s("approvalType"), saved.s("usingAuthorityRoleIds"), saved.s("usingFlag")));
        List<Object> items = saved.list("formItems");
        assertEquals(3, items.size());
        // The choice item's two options are saved as one comma-joined content.
        assertTrue(items.get(1).toString(), items.get(1).toString().contains("content=一般,紧急"));
        assertTrue(items.get(2).toString(), items.get(2).toString().contains("名称") && items.get(2).toString().contains("数量"));
        // The template list reloads after the save and shows four rows.
        waitFor(() -> ((RecyclerView) flows.findViewById(R.id.recycler_common)).getAdapter().getItemCount() == 4);
    }

    @Test
    public void anEditKeepsTheTemplateDisabledAndSavesTheChange() throws Exception {
        FlowManagerActivity flows = flows();
        SystemTest.tap(flows, "采购申请", R.id.tv_edit);
        DiyFlowCreateActivity edit = next(flows, DiyFlowCreateActivity.class);
        waitFor(() -> "采购申请".equals(text(edit, R.id.tv_flowname)));
        // The seeded template tpl1 is disabled, and the edit screen shows its switch off.
        assertFalse(((Switch) edit.findViewById(R.id.switch_isuseing)).isChecked());
        assertEquals("管理员,销售专员", text(edit, R.id.tv_useauth));
        tap(edit, R.id.recycler_form, 0, R.id.tv_choose_name);
        SystemTest.edit("物品及规格");
        click(edit, R.id.tv_save);
        waitForToast("修改成功");
        StandInServer.Rec t = server.find("flow_setups", "onlyone", "tpl1");
        // Saving the edit keeps usingFlag at N, so changing a form item's title does not enable
        // the template.
        assertEquals("N", t.s("usingFlag"));
        assertTrue(t.list("formItems").get(0).toString().contains("物品及规格"));
    }

    @Test
    public void thePreviewShowsTheFormAsTheUserWillFillIt() throws Exception {
        FlowManagerActivity flows = flows();
        SystemTest.tap(flows, "采购申请", R.id.tv_edit);
        DiyFlowCreateActivity edit = next(flows, DiyFlowCreateActivity.class);
        waitFor(() -> "采购申请".equals(text(edit, R.id.tv_flowname)));
        click(edit, R.id.tv_look);
        DiyFlowPreviewActivity preview = next(edit, DiyFlowPreviewActivity.class);
        // screen collects only the visible texts, so the check sees what the preview shows,
        // including the table's column titles.
        String shown = screen(preview, "diy-preview");
        assertTrue(shown, shown.contains("物品名称") && shown.contains("紧急程度") && shown.contains("一般") && shown.contains("明细") && shown.contains("数量"));
    }

    @Test
    public void anEditOfATemplateWhoseIconIsGoneLoadsAndItsDeletedOptionsStayDeleted() throws Exception {
        // tpl1 is pointed at icon id i9, which the test name treats as gone, so the edit screen
        // must load without a matching icon.
        server.find("flow_setups", "onlyone", "tpl1").with("templateIconId", "i9");
        FlowManagerActivity flows = flows();
        SystemTest.tap(flows, "采购申请", R.id.tv_edit);
        DiyFlowCreateActivity edit = next(flows, DiyFlowCreateActivity.class);
        waitFor(() -> "采购申请".equals(text(edit, R.id.tv_flowname)));
        for (int i = 0; i < 2; i++) {
            // Tapping the first tag and confirming, done twice, deletes both options of the choice
            // item.
            tag(edit, R.id.recycler_form, 1, R.id.tfl_choice, 0);
            SystemTest.sure();
        }
        click(edit, R.id.tv_add_title);
        // Only the add tag is left once the row is shown again.
        assertEquals(1, ((ViewGroup) item(edit, R.id.recycler_form, 1).findViewById(R.id.tfl_choice)).getChildCount());
        click(edit, R.id.tv_save);
        // With the icon gone, the save asks for an icon again instead of sending the template.
        waitForToast("请选择图标");
    }

    @Test
    public void aFlowIsStartedFromTheHubWithItsFormAndATableRow() throws Exception {
        // tpl1 is enabled for post r1 only, so the admin is offered it in the hub and the second
        // user is not.
        server.find("flow_setups", "onlyone", "tpl1").with("usingFlag", "Y", "usingAuthorityRoleIds", "r1");
        com.ixtelio.ui.user.FlowManagerActivity hub = WorkflowTest.hub("13800000001", "admin123");
        RecyclerView types = hub.findViewById(R.id.recycler_title);
        // The DIY templates follow the built-in types.
        waitFor(() -> types.getAdapter().getItemCount() == server.rows("flow_types").size() + 1);
        // The last type in the hub is the DIY entry, which opens the template's flow list.
        clickRow(types, types.getAdapter().getItemCount() - 1);
        DiyFlowListActivity list = next(hub, DiyFlowListActivity.class);
        click(list, R.id.tv_base_right);
        DiyFlowAddActivity add = next(list, DiyFlowAddActivity.class);
        waitFor(() -> ((RecyclerView) add.findViewById(R.id.recycler_diy_show)).getAdapter() != null);

        // Submitting after each step walks through the checks in order: the work content, the
        // required item name, and then at least one table row.
        click(add, R.id.tv_submit);
        waitForToast("请填写工作内容");
        type(add, R.id.et_content, "购买办公椅");
        click(add, R.id.tv_submit);
        waitForToast("请填写物品名称");
        tap(add, R.id.recycler_diy_show, 0, R.id.tv_hint);
        SystemTest.edit("办公椅");
        // Picks the second option of the choice item.
        tag(add, R.id.recycler_diy_show, 1, R.id.flayout_choice, 1);
        click(add, R.id.tv_submit);
        waitForToast("请至少添加一项明细");

        tap(add, R.id.recycler_diy_show, 2, R.id.tv_adddynimc);
        // Peeked for the same reason as in the template test, so the row form's result can be
        // delivered back to it.
        Intent addRow = shadowOf(add).peekNextStartedActivityForResult().intent;
        AddDynimcFormActivity rowForm = next(add, AddDynimcFormActivity.class);
        click(rowForm, R.id.tv_base_right);
        // An empty row form is refused until its required columns are filled.
        waitForToast("请完整必填项");
        ((EditText) item(rowForm, R.id.recycler, 0).findViewById(R.id.et_content)).setText("人体工学椅");
        ((EditText) item(rowForm, R.id.recycler, 1).findViewById(R.id.et_content)).setText("4");
        click(rowForm, R.id.tv_base_right);
        // The row form's result is handed to the add screen by hand, and a second of the app's
        // time lets the screen show the new row.
        shadowOf(add).receiveResult(addRow, Activity.RESULT_OK, shadowOf(rowForm).getResultIntent());
        idleSeconds(1);
        click(add, R.id.tv_submit);
        // With the form complete, the last check asks for a handler, who is chosen through the
        // people picker.
        waitForToast("请添加经办人");
        click(add, R.id.tv_addshenpi);
        WorkflowTest.pickPeople(add, "李娜");
        click(add, R.id.tv_submit);
        waitForToast("提交成功");

        StandInServer.Rec flow = WorkflowTest.newestFlow(server);
        assertEquals("tpl1,购买办公椅", flow.s("templateId") + "," + flow.s("workContent"));
        // The newest flow on the server carries tpl1, the work content, a step for p2, and all the
        // form values that were typed or picked.
        assertTrue(flow.list("steps").toString().contains("approverId=p2"));
        String form = flow.list("formItems").toString();
        assertTrue(form, form.contains("content=办公椅") && form.contains("content=紧急") && form.contains("人体工学椅") && form.contains("4"));
        // The template's flow list reloads and shows the new flow.
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.recycler_sencelist)).getAdapter().getItemCount() == 1);
        // Set for 管理员 only, the template is not offered to 李娜 (销售专员).
        RecyclerView hers = WorkflowTest.hub("13800000002", "staff123").findViewById(R.id.recycler_title);
        waitFor(() -> hers.getAdapter().getItemCount() == server.rows("flow_types").size());
    }

    /** Waits until no request is under way and its reply has been handled. */
    @Test
    public void aSearchWhileTheListStillLoadsShowsItsRowsOnce() throws Exception {
        // Seeds one flow of tpl1 before the login, so the list has one row to search.
        storedFlow();
        login("13800000001", "admin123");
        DiyFlowListActivity list = Robolectric.buildActivity(DiyFlowListActivity.class,
                new Intent().putExtra("onlyone", "tpl1").putExtra("title", "采购申请")).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_sencelist);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // Searched twice, the second time before the first answer came.
        EditText search = list.findViewById(R.id.et_sencelist_search);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The two searches run back to back, so the second is sent before the first reply arrives.
        // repliesHandled waits until no call is running, then runs a second of the app's time.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        repliesHandled();
        // Although two replies came back, the single flow must be listed once and not once per
        // reply.
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theRowFormKeepsEachValueToItsItemWhenItsRowsAreReused() throws Exception {
        // The table's columns come with the rows added so far in their content.
        String json = "[{\"formItemCategory\":\"1\",\"formItemTitle\":\"名称\",\"isRequired\":\"Y\",\"content\":\"[{\\\"value\\\":\\\"办公椅\\\"}]\"},"
                + "{\"formItemCategory\":\"1\",\"formItemTitle\":\"颜色\"},{\"formItemCategory\":\"9\",\"formItemTitle\":\"时间\"},{\"formItemTitle\":\"备注\"}]";
        // The row form is built directly from an intent carrying its title, item id and the column
        // json.
        AddDynimcFormActivity form = Robolectric.buildActivity(AddDynimcFormActivity.class,
                new Intent().putExtra("title", "明细").putExtra("id", "fi3").putExtra("json", json)).setup().get();
        click(form, R.id.tv_base_right);
        // The required first column is empty, so returning is refused.
        waitForToast("请完整必填项");
        RecyclerView list = form.findViewById(R.id.recycler);
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // One holder of each kind bound in turn to the items, as scrolling a long form does.
        RecyclerView.ViewHolder input = rows.createViewHolder(list, rows.getItemViewType(0));
        EditText field = input.itemView.findViewById(R.id.et_content);
        // A holder of item 0's view type is bound to item 0 and then rebound to item 1. The field
        // must be empty each time, so text typed for item 0 does not carry over to item 1.
        rows.bindViewHolder(input, 0);
        assertEquals("", field.getText().toString());
        field.setText("办公桌");
        rows.bindViewHolder(input, 1);
        assertEquals("", field.getText().toString());
        field.setText("黑色");
        RecyclerView.ViewHolder select = rows.createViewHolder(list, rows.getItemViewType(2));
        TextView picked = select.itemView.findViewById(R.id.tv_hint);
        rows.bindViewHolder(select, 2);
        picked.performClick();
        // The item 2 holder's tap opens a dialog, which is confirmed with its sure button.
        click(ShadowDialog.getLatestDialog(), R.id.tv_distribution_sure);
        rows.bindViewHolder(select, 3);
        // Once rebound to item 3, the holder must not keep the value picked for item 2.
        assertEquals("", picked.getText().toString());
        // This tap is for item 3, and its dialog is left unconfirmed.
        picked.performClick();
        click(form, R.id.tv_base_right);
        List<DiyFormSubBean> back = new Gson().fromJson(shadowOf(form).getResultIntent().getStringExtra("json"),
                new TypeToken<List<DiyFormSubBean>>() {}.getType());
        // The result json holds the items' contents in order: the two typed texts, a non-empty
        // value for item 2, and null for item 3, whose pick was never confirmed.
        assertEquals("办公桌,黑色,true,null", back.get(0).getContent() + "," + back.get(1).getContent() + ","
                + !back.get(2).getContent().isEmpty() + "," + back.get(3).getContent());
    }

    /** A flow of template tpl1 by the admin, waiting for 李娜. */
    StandInServer.Rec storedFlow() {
        // One step waits for p2 at current step 0 in state N, and one form item, fi1, is already
        // filled.
        StandInServer.Rec f = rec("id", "cw1", "bid", "b1", "onlyone", "tpl1", "templateId", "tpl1", "applicant", "p1", "state", "N", "current", 0,
                "workContent", "购买办公椅", "workContentImg", "", "customerId", "", "customerInfo", "",
                "steps", new ArrayList<>(List.of(rec("approverId", "p2", "approverName", "李娜", "approverBid", "b1", "row", 1, "column", 1, "state", ""))),
                "records", new ArrayList<>(), "readers", new ArrayList<>(), "read", new ArrayList<>(), "insertTimeStr", "2026-12-01 10:00:00",
                "formItems", new ArrayList<>(List.of(rec("formItemId", "fi1", "formItemCategory", "1", "formItemTitle", "物品名称", "content", "办公椅"))));
        // The flow is added to the server's flows table directly, so the screens load it like any
        // stored flow.
        server.rows("flows").add(f);
        return f;
    }

    DiyFlowShowActivity show(String phone, String password) throws Exception {
        login(phone, password);
        // The detail screen is opened for flow cw1 of tpl1 once the given user has logged in; the
        // wait for its work content means the detail has loaded.
        DiyFlowShowActivity show = Robolectric.buildActivity(DiyFlowShowActivity.class,
                new Intent().putExtra("templateId", "tpl1").putExtra("workflowId", "cw1")).setup().get();
        waitFor(() -> "购买办公椅".equals(text(show, R.id.tv_workcontent)));
        return show;
    }

    @Test
    public void theApproverCompletesTheFlow() throws Exception {
        StandInServer.Rec flow = storedFlow();
        // p2 is the flow's only step approver, so the detail offers the complete button.
        DiyFlowShowActivity show = show("13800000002", "staff123");
        assertTrue(screen(show, "diy-show").contains("办公椅"));
        assertEquals("办理完成", text(show, R.id.tv_workfowshow_right));
        type(show, R.id.et_workflow_content, "同意采购");
        click(show, R.id.tv_workfowshow_right);
        waitForToast("办理成功");
        // Handling with an opinion sets the flow's state to Y and records the opinion.
        assertEquals("Y", flow.s("state"));
        assertTrue(flow.list("records").toString().contains("同意采购"));
    }

    @Test
    public void aPhotoTakenWhileTheDetailWasRecreatedIsKept() throws Exception {
        storedFlow();
        login("13800000002", "staff123");
        ActivityController<DiyFlowShowActivity> controller = Robolectric.buildActivity(DiyFlowShowActivity.class,
                new Intent().putExtra("templateId", "tpl1").putExtra("workflowId", "cw1")).setup();
        click(controller.get(), R.id.iv_workflow_pic);
        // WorkflowTest.photoWhileRecreated recreates the screen while the photo comes back, and
        // the recreated screen must still list one picture.
        DiyFlowShowActivity again = WorkflowTest.photoWhileRecreated(controller);
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.recycler_workflow_recorkpic)).getAdapter().getItemCount());
    }

    @Test
    public void aRowOfATableWiderThanItsEightSlotsIsDeleted() throws Exception {
        List<Object> columns = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            // Nine columns are made, one more than the eight slots the test name gives a table
            // row, each holding one value.
            columns.add(rec("formItemCategory", "1", "formItemTitle", "列" + i, "content", "[{\"value\":\"" + i + "\"}]"));
        }
        // The table is stored as item fi3 of category 7 on the seeded flow, so the detail shows it
        // as its second item.
        storedFlow().list("formItems").add(rec("formItemId", "fi3", "formItemCategory", "7", "formItemTitle", "明细", "content", new Gson().toJson(columns)));
        DiyFlowShowActivity show = show("13800000002", "staff123");
        // Row 0 of the table item's delete list is tapped, and SystemTest.sure confirms the
        // deletion.
        clickRow(item(show, R.id.recycler_diy_show, 1).findViewById(R.id.recycler_form_delete), 0);
        SystemTest.sure();
        RecyclerView deletes = item(show, R.id.recycler_diy_show, 1).findViewById(R.id.recycler_form_delete);
        // The rebuilt row's delete list is empty after the deletion.
        assertEquals(0, deletes.getAdapter().getItemCount());
    }

    /** A row made for the list's item at first, then reused for the item at second, as scrolling does. */
    @SuppressWarnings("unchecked")
    static View reused(RecyclerView list, int first, int second) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // A holder is created for the view type of item first, bound to it, and then rebound to
        // item second; its view is returned so callers can check that nothing of first remains.
        RecyclerView.ViewHolder holder = rows.createViewHolder(list, rows.getItemViewType(first));
        rows.bindViewHolder(holder, first);
        rows.bindViewHolder(holder, second);
        return holder.itemView;
    }

    @Test
    public void reusedRowsOfTheDetailShowOnlyTheirOwnItem() throws Exception {
        // The table has two rows: the first has a brand value, and the second has a model column
        // with no content.
        String table = "[{\"columns\":[{\"formItemCategory\":\"1\",\"formItemTitle\":\"品牌\",\"content\":\"华为\"}]},"
                + "{\"columns\":[{\"formItemCategory\":\"1\",\"formItemTitle\":\"型号\"}]}]";
        StandInServer.Rec flow = storedFlow();
        flow.list("records").addAll(List.of(rec("approverName", "李娜", "approvalOpinion", ""),
                rec("approverName", "李娜", "programmeId", "pg1", "programmeName", "装修方案")));
        flow.list("formItems").addAll(List.of(
                rec("formItemId", "fi2", "formItemCategory", "4", "formItemTitle", "紧急程度", "templateContent", "一般,紧急", "content", "紧急"),
                rec("formItemId", "fi3", "formItemCategory", "4", "formItemTitle", "付款方式", "templateContent", "现金,转账", "content", ""),
                rec("formItemId", "fi4", "formItemCategory", "6", "formItemTitle", "设备", "content", table)));
        DiyFlowShowActivity show = show("13800000002", "staff123");
        // Rebinding a choice row from fi2, whose content is set, to fi3, whose content is empty,
        // must leave no option tags behind.
        assertEquals(0, ((ViewGroup) reused(show.findViewById(R.id.recycler_diy_show), 1, 2).findViewById(R.id.flayout_choice)).getChildCount());
        RecyclerView devices = item(show, R.id.recycler_diy_show, 3).findViewById(R.id.recycler_form_subform);
        // Rebinding the table's first row to the second must leave the value view empty.
        assertEquals("", ((TextView) reused(devices, 0, 1).findViewById(R.id.tv_form_value1)).getText().toString());
        // The first record has an empty opinion and the second names a programme; once rebound to
        // the second record, the content view must be visible.
        assertEquals(View.VISIBLE, reused(show.findViewById(R.id.recycler_workflow_recork), 0, 1).findViewById(R.id.tv_item_workflow_recork_content).getVisibility());
    }

    @Test
    public void theApplicantWithdrawsAnUnhandledFlowAndItsDetailThenCloses() throws Exception {
        StandInServer.Rec flow = storedFlow();
        DiyFlowShowActivity show = show("13800000001", "admin123");
        // The applicant of a flow nobody has handled is offered withdrawal on the left button.
        assertEquals("撤销流程", text(show, R.id.tv_workfowshow_left));
        click(show, R.id.tv_workfowshow_left);
        SystemTest.sure();
        waitForToast("已撤销");
        // The withdrawal sets the flow's state to D on the server and closes the detail.
        assertEquals("D", flow.s("state"));
        assertTrue(show.isFinishing());

        DiyFlowShowActivity again = Robolectric.buildActivity(DiyFlowShowActivity.class,
                new Intent().putExtra("templateId", "tpl1").putExtra("workflowId", "cw1")).setup().get();
        // Opening the withdrawn flow again shows a toast and closes the new screen at once.
        waitForToast("流程已撤销");
        assertTrue(again.isFinishing());
    }
}
