/*
 * Logs in as an administrator and works through the screens of the system management menu against
 * the server, checking its tables after each change. row and find locate a list row by searching
 * the window for a visible TextView with exactly the given text and climbing to the view directly
 * under a RecyclerView. tap waits for such a row and clicks it or one of its buttons, and edit and
 * sure answer the latest dialog. open logs in, closes the dialog shown after login and starts a
 * screen directly with its column id, so most tests skip the menu. names reads one field of
 * company b1's rows from a server table.
 */
package com.ixtelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtelio.ui.account.PayActivity;
import com.ixtelio.ui.diyflowtemplate.DiyFlowCreateActivity;
import com.ixtelio.ui.home.MainActivity;
import com.ixtelio.ui.system.AddStaffActivity;
import com.ixtelio.ui.system.BrandAddActivity;
import com.ixtelio.ui.system.ChangeStaffActivity;
import com.ixtelio.ui.system.CustomerFromActivity;
import com.ixtelio.ui.system.CustomerLevelActivity;
import com.ixtelio.ui.system.CustomerNeedActivity;
import com.ixtelio.ui.system.CustomerTypeActivity;
import com.ixtelio.ui.system.DepartmentActivity;
import com.ixtelio.ui.system.FlowManagerActivity;
import com.ixtelio.ui.system.LoginLogActivity;
import com.ixtelio.ui.system.PostManagerActivity;
import com.ixtelio.ui.system.ProductBrandActivity;
import com.ixtelio.ui.system.ProductSysActivity;
import com.ixtelio.ui.system.StaffListActivity;
import com.ixtelio.ui.system.SysEditActivity;
import com.ixtelio.ui.system.SystemManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import server.StandInServer;

/**
 * System management: the menu of the "Me" tab's 系统管理 and each column screen it opens, after a
 * real login, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemTest extends AppTest {

    /**
     * The list row (the RecyclerView item) that shows the text, or null.
     */
    static View row(Activity activity, String text) {
        // Searches from the decor view, so any visible part of the activity's window can match,
        // not only the list.
        View found = find(activity.getWindow().getDecorView(), text);
        // Climbs from the matched text view until its parent is the RecyclerView. The view
        // returned is therefore the row item, whose buttons can be found by id.
        while (found != null && !(found.getParent() instanceof RecyclerView)) {
            found = (View) found.getParent();
        }
        return found;
    }

    private static View find(View view, String text) {
        // A hidden or gone view is skipped together with its whole subtree, so text in an
        // invisible row or a collapsed section never matches.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Needs an exact match of the full text. The search is depth-first in child order, and the
        // first match wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Children are searched in index order, and the search returns as soon as a subtree
            // contains a match.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View in = find(((ViewGroup) view).getChildAt(i), text);
                if (in != null) {
                    return in;
                }
            }
        }
        return null;
    }

    static void tap(Activity activity, String rowText, int id) throws Exception {
        try {
            // A timeout is turned into a failure whose message lists what the screen does show,
            // which makes a wrong label easy to spot.
            waitFor(() -> row(activity, rowText) != null);
        } catch (AssertionError e) {
            throw new AssertionError(rowText + " not in:\n" + screen(activity, "fail"));
        }
        // The row is looked up again after the wait, because the condition only reported that a
        // row existed.
        View row = row(activity, rowText);
        (id == 0 ? row : row.findViewById(id)).performClick();
        idleSeconds(1);
    }

    /**
     * Types into the open EditDialog and confirms.
     */
    static void edit(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog_edit)).setText(text);
        click(dialog, R.id.tv_dialog_right);
    }

    static void sure() {
        click(ShadowDialog.getLatestDialog(), R.id.tv_dialog_right);
    }

    <T extends Activity> T open(Class<T> type, String columnId) throws InterruptedException {
        login("13800000001", "admin123");
        // After this login a dialog with a close button appears. Closing it first means later
        // getLatestDialog calls return the screen's own dialogs.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_close) != null);
        click(ShadowDialog.getLatestDialog(), R.id.tv_close);
        // The screen is started with an "id" extra holding the column id, which is null for
        // screens that take none, such as the staff list.
        return Robolectric.buildActivity(type, new Intent().putExtra("id", columnId)).setup().get();
    }

    List<String> names(String table, String key) {
        // Keeps only company b1's rows, so the names of other companies do not affect the checks.
        return server.rows(table).stream().filter(r -> r.s("bid").equals("b1")).map(r -> r.s(key)).collect(Collectors.toList());
    }

    @Test
    public void menuOpensTheScreenOfEachColumn() throws Exception {
        MainActivity main = MeTest.meTab("13800000001", "admin123");
        waitFor(() -> main.findViewById(R.id.ll_home_user_system).getVisibility() == View.VISIBLE);
        click(main, R.id.ll_home_user_system);
        SystemManagerActivity menu = next(main, SystemManagerActivity.class);
        // Each group is a header label followed by pairs of an item label and the activity that
        // item must start, which is why the loop below steps by 2.
        Object[][] groups = {
                {"组织管理", "部门管理", DepartmentActivity.class, "岗位管理", PostManagerActivity.class,
                        "员工管理", StaffListActivity.class, "登录日志", LoginLogActivity.class},
                {"业务设置", "流程管理", FlowManagerActivity.class, "品牌分类", ProductBrandActivity.class, "系统分类", ProductSysActivity.class},
                {"客户设置", "客户类别", CustomerTypeActivity.class, "客户来源", CustomerFromActivity.class,
                        "客户需求", CustomerNeedActivity.class, "客户级别", CustomerLevelActivity.class}};
        for (Object[] group : groups) {
            // The header is tapped before its items and again after them, so the group is opened
            // for its rows and then closed before the next group is searched.
            tap(menu, (String) group[0], 0);
            for (int i = 1; i < group.length; i += 2) {
                tap(menu, (String) group[i], 0);
                Intent started = shadowOf(menu).getNextStartedActivity();
                assertEquals(((Class<?>) group[i + 1]).getName(), started.getComponent().getClassName());
                // The staff list is skipped because it is started without a column id.
                if (group[i + 1] != StaffListActivity.class) {
                    // The id passed to each screen must equal the columnId that the server's
                    // sys_columns table holds for that label.
                    String id = server.find("sys_columns", "columnName", group[i]).s("columnId");
                    assertEquals(id, started.getStringExtra("id"));
                }
            }
            tap(menu, (String) group[0], 0);
        }
    }

    @Test
    public void departmentsAreAddedRenamedAndDeletedButNotWithStaff() throws Exception {
        DepartmentActivity deps = open(DepartmentActivity.class, "40");
        // Waits for a seeded department to appear, so the list has loaded before the add button is
        // used.
        tap(deps, "销售部", 0);
        click(deps, R.id.tv_base_right);
        assertEquals("新增部门", dialogTitle());
        edit("市场部");
        tap(deps, "市场部", R.id.tv_edit);
        // An empty rename is refused with a toast, and the row keeps its old name.
        edit("");
        waitForToast("请填写名称");
        waitFor(() -> row(deps, "市场部") != null);
        tap(deps, "市场部", R.id.tv_edit);
        edit("市场一部");
        // The rename is confirmed on the server, not only on screen.
        waitFor(() -> names("departments", "dep_name").contains("市场一部"));
        tap(deps, "市场一部", R.id.tv_delete);
        sure();
        waitForToast("删除成功");
        waitFor(() -> row(deps, "市场一部") == null);
        assertFalse(names("departments", "dep_name").contains("市场一部"));

        // A department that still has staff cannot be deleted. The server's refusal appears as a
        // toast, and the row stays.
        tap(deps, "销售部", R.id.tv_delete);
        sure();
        waitForToast("该部门下有员工，不能删除");
        assertNotNull(row(deps, "销售部"));
    }

    @Test
    public void postsAreAddedRenamedAndDeleted() throws Exception {
        PostManagerActivity posts = open(PostManagerActivity.class, "41");
        // Waits for a seeded post, so the list has loaded before posts are added.
        tap(posts, "客服专员", 0);
        click(posts, R.id.tv_base_right);
        edit("财务");
        tap(posts, "财务", R.id.tv_edit);
        edit("财务主管");
        waitFor(() -> row(posts, "财务主管") != null);
        tap(posts, "财务主管", R.id.tv_delete);
        sure();
        waitForToast("删除成功");
        assertFalse(names("posts", "role_name").contains("财务主管"));
        click(posts, R.id.tv_base_right);
        // An empty name is refused when adding as well as when renaming.
        edit("");
        waitForToast("请填写名称");
    }

    @Test
    public void customerSettingsKeepEachColumnApart() throws Exception {
        // All four customer setting screens store their items in the one customer_sets table, told
        // apart by columnId. Column 65 is the level screen.
        CustomerLevelActivity levels = open(CustomerLevelActivity.class, "65");
        tap(levels, "普通客户", 0);
        // An item belonging to another column must not appear on this screen.
        assertNull(row(levels, "企业客户"));
        click(levels, R.id.tv_base_right);
        edit("潜在客户");
        tap(levels, "潜在客户", R.id.tv_edit);
        edit("意向客户");
        waitFor(() -> row(levels, "意向客户") != null);
        StandInServer.Rec added = server.find("customer_sets", "name", "意向客户");
        // A new item is stored under the column id the screen was started with.
        assertEquals("65", added.s("columnId"));
        tap(levels, "意向客户", R.id.tv_delete);
        sure();
        waitFor(() -> row(levels, "意向客户") == null);
        assertNull(server.find("customer_sets", "name", "意向客户"));

        // Each pair is a column id and one of its seeded items, matched by index to the three
        // screens below. Each screen must show its own item and not the level item.
        String[][] others = {{"43", "个人客户"}, {"46", "朋友介绍"}, {"49", "系统集成"}};
        Class<?>[] screens = {CustomerTypeActivity.class, CustomerFromActivity.class, CustomerNeedActivity.class};
        for (int i = 0; i < others.length; i++) {
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), new Intent().putExtra("id", others[i][0])).setup().get();
            tap(screen, others[i][1], 0);
            assertNull(row(screen, "普通客户"));
        }
    }

    @Test
    public void loginLogShowsTheLogins() throws Exception {
        LoginLogActivity log = open(LoginLogActivity.class, "56");
        // tap doubles as the wait for the log list to load, before the other entries are checked.
        tap(log, "13800000001 登录", 0);
        assertNotNull(row(log, "13800000002 登录"));
        assertNotNull(row(log, "张伟"));
    }

    @Test
    public void staffIsListedAddedAndChanged() throws Exception {
        StaffListActivity staff = open(StaffListActivity.class, null);
        // Tapping a person opens the change screen, which loads the record; the phone field
        // filling in shows the load is done.
        tap(staff, "李娜", 0);
        ChangeStaffActivity change = next(staff, ChangeStaffActivity.class);
        waitFor(() -> "13800000002".equals(((TextView) change.findViewById(R.id.et_phone)).getText().toString()));
        type(change, R.id.et_name, "李娜娜");
        click(change, R.id.tv_post);
        pickFirst();
        click(change, R.id.bt_submit);
        waitForToast("修改成功");
        // The name, the role and the department all changed. Picking the first post therefore also
        // set the department to d2.
        assertEquals("李娜娜", server.find("persons", "pid", "p2").s("person_name"));
        assertEquals("管理员", server.find("persons", "pid", "p2").s("role_name"));
        assertEquals("d2", server.find("persons", "pid", "p2").s("dep_id"));

        click(staff, R.id.tv_base_right);
        AddStaffActivity add = next(staff, AddStaffActivity.class);
        type(add, R.id.et_name, "周杰");
        type(add, R.id.et_phone, "13800000009");
        click(add, R.id.bt_submit);
        // The checks run in order: the password is asked for before the department.
        waitForToast("请填写初始密码");
        type(add, R.id.et_password, "zhou123");
        click(add, R.id.bt_submit);
        waitForToast("请选择部门");
        click(add, R.id.tv_dep);
        pickFirst();
        click(add, R.id.tv_post);
        pickFirst();
        click(add, R.id.bt_submit);
        waitForToast("新增成功");
        assertTrue(add.isFinishing());
        // The server stores the password as a hash, so the check compares it with StandInServer's
        // hashing of the same text.
        assertEquals(StandInServer.md5x1024("zhou123"), server.passwordHash("13800000009"));
        // A fresh list screen must show the new person, which proves the list reloads from the
        // server.
        StaffListActivity again = Robolectric.buildActivity(StaffListActivity.class).setup().get();
        tap(again, "周杰", 0);
    }

    @Test
    public void atTheUserCapAddingLeadsToRenewal() throws Exception {
        StaffListActivity staff = open(StaffListActivity.class, null);
        tap(staff, "李娜", 0);
        // Sets the company's cap to exactly its current headcount, so any further add goes over
        // it.
        server.find("companies", "bid", "b1").put("user_max_number",
                server.rows("persons").stream().filter(p -> p.s("bid").equals("b1")).count());
        AddStaffActivity add = Robolectric.buildActivity(AddStaffActivity.class).setup().get();
        type(add, R.id.et_name, "周杰");
        type(add, R.id.et_phone, "13800000009");
        type(add, R.id.et_password, "zhou123");
        click(add, R.id.bt_submit);
        // The add form is refused by the server with the cap toast, even when every field is
        // filled.
        waitForToast("用户数量已达上限");

        StaffListActivity full = Robolectric.buildActivity(StaffListActivity.class).setup().get();
        tap(full, "李娜", 0);
        // At the cap the list's add button shows a renewal dialog instead of opening the form.
        // Confirming it starts PayActivity.
        click(full, R.id.tv_base_right);
        assertEquals("用户数量已达上限，需要 续费 才能新增用户？", dialogTitle());
        sure();
        next(full, PayActivity.class);
    }

    @Test
    public void flowsAreRenamedSwitchedDeletedAndReordered() throws Exception {
        FlowManagerActivity flows = open(FlowManagerActivity.class, "50");
        tap(flows, "请假", R.id.tv_edit);
        edit("事假");
        // the list reloads after a rename: the row then shows the server's new change time
        waitFor(() -> !"修改时间:2026-10-08 09:00:00".equals(((TextView) row(flows, "事假").findViewById(R.id.tv_change_time)).getText().toString()));
        tap(flows, "事假", R.id.tv_edit);
        edit("");
        waitForToast("请填写名称");
        waitFor(() -> row(flows, "事假") != null);
        // 采购申请 dragged over 报销: each moved row's buttons still act on its own flow.
        RecyclerView list = flows.findViewById(R.id.recycler_common);
        // Moves row 2 onto row 1. The buttons checked below must act on each row's own flow after
        // the swap.
        drag(flows, list, 2, 1);
        tap(flows, "报销", R.id.tv_off);
        // Switching off the row labelled 报销 must change flow wf2 on the server, which shows the
        // button followed its row.
        waitFor(() -> server.find("flow_setups", "referenceFlowId", "wf2").s("usingFlag").equals("N"));
        tap(flows, "采购申请", R.id.tv_edit);
        // Editing a custom flow opens the flow designer with its template id instead of a rename
        // dialog.
        Intent editor = shadowOf(flows).getNextStartedActivity();
        assertEquals(DiyFlowCreateActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("tpl1", editor.getStringExtra("diyId"));
        // The built-in flow row that was renamed earlier has no delete button.
        assertEquals(View.GONE, row(flows, "事假").findViewById(R.id.tv_delete).getVisibility());
        tap(flows, "采购申请", R.id.tv_delete);
        sure();
        waitFor(() -> server.find("flow_setups", "referenceFlowId", "wf3") == null);

        drag(flows, list, 0, 1);
        // After the second drag the 报销 row sits at adapter position 0.
        assertEquals(0, list.getChildAdapterPosition(row(flows, "报销")));
        // Leaving with an unsaved order asks whether to save it. Confirming saves the order and
        // closes the screen.
        flows.onBackPressed();
        idleSeconds(1);
        assertEquals("顺序已更改，是否保存当前顺序？", dialogTitle());
        sure();
        waitForToast("修改成功");
        assertTrue(flows.isFinishing());
        // A lower sort value comes first, so wf2 must now sort before wf1.
        assertTrue(server.find("flow_setups", "referenceFlowId", "wf2").n("sort") < server.find("flow_setups", "referenceFlowId", "wf1").n("sort"));

        // The hub shows the built-in types as flow management left them: 请假 as 事假, 报销 (车辆报销) switched off.
        RecyclerView types = Robolectric.buildActivity(com.ixtelio.ui.user.FlowManagerActivity.class).setup().get().findViewById(R.id.recycler_title);
        // The list holds one type fewer than the table, because the flow switched off above is
        // left out.
        waitFor(() -> types.getAdapter().getItemCount() == server.rows("flow_types").size() - 1);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < types.getAdapter().getItemCount(); i++) names.add(((TextView) row(types, i)).getText().toString());
        assertTrue(names.toString(), names.contains("事假") && !names.contains("请假") && !names.contains("报销") && !names.contains("车辆报销"));
    }

    /**
     * A drag of one row's handle over another: what ItemTouchHelper tells the screen.
     */
    private static void drag(FlowManagerActivity flows, RecyclerView list, int from, int to) throws Exception {
        // Reads the screen's private "callback" field by reflection and calls onMove directly
        // instead of simulating touch events. Only onMove runs, and no drop or clear callback
        // follows.
        java.lang.reflect.Field drag = FlowManagerActivity.class.getDeclaredField("callback");
        drag.setAccessible(true);
        ((ItemTouchHelper.Callback) drag.get(flows)).onMove(list,
                list.findViewHolderForAdapterPosition(from), list.findViewHolderForAdapterPosition(to));
        idleSeconds(1);
    }

    @Test
    public void brandsAreAddedWithTheirImageEditedAndDeleted() throws Exception {
        ProductBrandActivity brands = open(ProductBrandActivity.class, "44");
        tap(brands, "玻璃幕墙", 0);
        // The seeded brand row keeps its edit button invisible, so that brand cannot be edited
        // from the list.
        assertEquals(View.INVISIBLE, row(brands, "推拉门").findViewById(R.id.tv_edit).getVisibility());
        click(brands, R.id.tv_base_right);
        BrandAddActivity add = next(brands, BrandAddActivity.class);
        type(add, R.id.et_name, "明光");
        type(add, R.id.et_remark, "照明");
        click(add, R.id.iv_brand);
        // The image button starts a picker for a result. The test answers with a local file's path
        // in the extra the screen reads.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        File picture = new File(add.getCacheDir(), "brand.png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("extra_result_selection_path", new ArrayList<>(List.of(picture.getPath()))));
        // Waits until the dialog shown while the picture is handled has closed, before submitting.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(add, R.id.bt_submit);
        waitFor(add::isFinishing);
        assertEquals(200, shadowOf(add).getResultCode());
        StandInServer.Rec brand = server.find("product_classes", "product_classification_name", "明光");
        assertEquals("照明", brand.s("product_classification_remark"));
        // The image field holds a key of the server's file map, which shows the picture was
        // uploaded.
        assertTrue(server.files.containsKey(brand.s("product_classification_image")));
        shadowOf(brands).receiveResult(shadowOf(brands).getNextStartedActivityForResult().intent, 200, null);
        tap(brands, "明光", R.id.tv_edit);
        BrandAddActivity edit = next(brands, BrandAddActivity.class);
        assertEquals("照明", ((TextView) edit.findViewById(R.id.et_remark)).getText().toString());
        type(edit, R.id.et_name, "明光照明");
        type(edit, R.id.et_remark, "");
        click(edit, R.id.bt_submit);
        waitFor(edit::isFinishing);
        // brand is the same record found before the edit, so this check relies on the server
        // updating rows in place.
        assertEquals("明光照明", brand.s("product_classification_name"));
        // An emptied remark is saved as empty rather than left as it was.
        assertEquals("", brand.s("product_classification_remark"));
        // The edit result was not passed back to the list, so the row still shows the old name,
        // and the delete acts on that row.
        tap(brands, "明光", R.id.tv_delete);
        sure();
        waitForToast("删除成功");
        assertNull(server.find("product_classes", "product_classification_id", brand.s("product_classification_id")));
    }

    @Test
    public void productSystemsAreAddedEditedAndNeedAName() throws Exception {
        ProductSysActivity systems = open(ProductSysActivity.class, "26");
        tap(systems, "幕墙系统", 0);
        click(systems, R.id.tv_base_right);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Toggles the dialog's show check box before saving, so the new system is stored with
        // is_show set to N.
        click(dialog, R.id.cb_dialog_show);
        edit("照明系统");
        // tap waits until the new row appears in the list.
        tap(systems, "照明系统", 0);
        assertEquals("N", server.find("product_systems", "product_manager_name", "照明系统").s("is_show"));

        tap(systems, "幕墙系统", R.id.tv_edit);
        SysEditActivity edit = next(systems, SysEditActivity.class);
        // Waits for a category row, so the edit screen has loaded before its name is cleared.
        tap(edit, "玻璃幕墙", 0);
        type(edit, R.id.et_name, "");
        click(edit, R.id.bt_submit);
        waitForToast("请填写系统名称");
        type(edit, R.id.et_name, "智能安防");
        click(edit, R.id.bt_submit);
        waitFor(edit::isFinishing);
        assertEquals(200, shadowOf(edit).getResultCode());
        assertEquals("智能安防", server.find("product_systems", "product_manager_id", "pm2").s("product_manager_name"));
        // Passes the 200 result back to the list, so it reloads and shows the new name, which the
        // delete below looks for.
        shadowOf(systems).receiveResult(shadowOf(systems).getNextStartedActivityForResult().intent, 200, null);
        tap(systems, "智能安防", R.id.tv_delete);
        sure();
        waitForToast("删除成功");
        assertNull(server.find("product_systems", "product_manager_id", "pm2"));

        // Opened with no category, the screen shows an empty form.
        SysEditActivity empty = Robolectric.buildActivity(SysEditActivity.class, new Intent().putExtra("id", "26")).setup().get();
        // Without a category, the show toggle is gone from the form.
        assertEquals(View.GONE, empty.findViewById(R.id.tv_show).getVisibility());
    }
}
