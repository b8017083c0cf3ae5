package com.ixtelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtelio.ui.common.SelectCustomActivity;
import com.ixtelio.ui.home.MainActivity;
import com.ixtelio.ui.user.FlowManagerActivity;
import com.ixtelio.ui.workflow.base.FinanceListActivity;
import com.ixtelio.ui.workflow.base.WorkFlowAddActivity;
import com.ixtelio.ui.workflow.car.CarAccountAddActivity;
import com.ixtelio.ui.workflow.car.CarAccountShowActivity;
import com.ixtelio.ui.workflow.car.UseCarAddActivity;
import com.ixtelio.ui.workflow.car.UseCarShowActivity;
import com.ixtelio.ui.workflow.invoice.InvoiceAddWorkflowActivity;
import com.ixtelio.ui.workflow.invoice.InvoiceSettingActivity;
import com.ixtelio.ui.workflow.invoice.InvoiceShowWorkflowActivity;
import com.ixtelio.ui.workflow.leave.LeaveFlowAddActivity;
import com.ixtelio.ui.workflow.leave.LeaveShowActivity;
import com.ixtelio.ui.workflow.paySuccess.SigningAddActivity;
import com.ixtelio.ui.workflow.paySuccess.SigningShowActivity;
import com.ixtelio.ui.workflow.product.BackFixAddActivity;
import com.ixtelio.ui.workflow.product.BackFixShowActivity;
import com.ixtelio.ui.workflow.product.OrderPayAddActivity;
import com.ixtelio.ui.workflow.product.OrderPayShowActivity;
import com.ixtelio.ui.workflow.programme.ProChangeAddActivity;
import com.ixtelio.ui.workflow.programme.ProchangeShowActivity;
import com.ixtelio.ui.workflow.programmeproduct.InProductAddActivity;
import com.ixtelio.ui.workflow.programmeproduct.InProductShowActivity;
import com.ixtelio.ui.workflow.programmeproduct.OrderGoodsAddActivity;
import com.ixtelio.ui.workflow.programmeproduct.OrderGoodsShowActivity;
import com.ixtelio.ui.workflow.programmeproduct.OutProductAddActivity;
import com.ixtelio.ui.workflow.programmeproduct.OutProductShowActivity;
import com.ixtelio.ui.workflow.sence.SenceAddActivity;
import com.ixtelio.ui.workflow.sence.SenceShowActivity;
import com.ixtelio.utils.Lazy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.StandInServer;

/**
 * Typed built-in flows: each is created with its own fields through Lazy's dispatch (invoices
 * through the hub), and its detail shows them; the typed rows' checks; the invoice settings.
 */
@RunWith(RobolectricTestRunner.class)
public class TypedFlowTest extends AppTest {

    /**
     * The new-flow screen Lazy opens for the code, for the admin.
     */
    <T extends Activity> T add(String code, Class<T> screen) throws Exception {
        // Logging in returns the home screen, which serves as the host Lazy starts from; next then
        // takes the screen that main started, typed as the requested class.
        MainActivity main = login("13800000001", "admin123");
        // Lazy picks the screen from the code alone here; the two trailing arguments are left
        // null.
        Lazy.goFlowAdd(code, main, null, null);
        return next(main, screen);
    }

    /**
     * Rows are counted in child order of the fields container, so row 0 is the first typed field;
     * the cast requires that container to be a LinearLayout.
     */
    static View row(Activity add, int row) {
        return ((LinearLayout) add.findViewById(R.id.ll_flow_fields)).getChildAt(row);
    }

    /**
     * Picks the choice at that place in the typed row at that place, once the server gave them.
     */
    static void pick(Activity add, int row, int choice) throws Exception {
        // The click is held back until the row has a tag; pick treats a set tag as the choices
        // having arrived, so tapping earlier could open an empty list.
        waitFor(() -> row(add, row).getTag() != null);
        row(add, row).performClick();
        // clickOnItem selects by 0-based position in the newest alert dialog, so choice 1 is the
        // second entry; the one-second idle lets the screen apply the pick before the caller's
        // next step.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
        idleSeconds(1);
    }

    /**
     * The row must be an EditText, otherwise the cast throws ClassCastException; tests use this
     * only for free-text rows such as quantity, amount or time.
     */
    static void input(Activity add, int row, String text) {
        ((EditText) row(add, row)).setText(text);
    }

    /**
     * Always takes the first customer the picker lists; the tests assert that customer as
     * 安康医疗有限公司.
     */
    static void customer(Activity add) throws Exception {
        click(add, R.id.tv_senceadd_custome_add);
        // The started intent is only peeked, so it stays queued for next() on the following line
        // and can still serve as the request the result answers.
        Intent pickCustomer = shadowOf(add).peekNextStartedActivityForResult().intent;
        SelectCustomActivity customers = next(add, SelectCustomActivity.class);
        RecyclerView rows = customers.findViewById(R.id.recycler_common);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        clickRow(rows, 0);
        // Hands the picker's own result intent back under the original request with result code
        // 201, as though the picker had finished.
        shadowOf(add).receiveResult(pickCustomer, 201, shadowOf(customers).getResultIntent());
    }

    /**
     * Content, one approver and submit; the flow the server stored.
     */
    StandInServer.Rec submit(Activity add, String content) throws Exception {
        // Content first, then approvers, then submit; every typed test calls this only after its
        // typed rows are filled, so the toast confirms the whole form passed.
        type(add, R.id.et_workflow_content, content);
        WorkflowTest.pickApprovers(add, "李娜");
        click(add, R.id.tv_workflow_submit);
        waitForToast("提交成功");
        // The flow just created is taken to be the last row of the server's flows table.
        return WorkflowTest.newestFlow(server);
    }

    /**
     * The typed fields on a detail screen are one TextView with a "label：value" line per field,
     * joined by newlines.
     */
    static String fields(Activity show) {
        return text(show, R.id.tv_flow_fields);
    }

    @Test
    public void sceneAndSigningAreTiedToACustomer() throws Exception {
        // Each entry is a type code, its new-flow screen and its detail screen; the unchecked
        // casts rely on the classes in each entry matching.
        for (Object[] type : new Object[][]{{"1", SenceAddActivity.class, SenceShowActivity.class}, {"3", SigningAddActivity.class, SigningShowActivity.class}}) {
            Activity add = add((String) type[0], (Class<Activity>) type[1]);
            // Submitting before any customer is chosen must be refused with the customer toast.
            click(add, R.id.tv_workflow_submit);
            waitForToast("请填写客户");
            customer(add);
            StandInServer.Rec flow = submit(add, "现场勘测");
            // The stored flow keeps its type code under onlyone.
            assertEquals(type[0], flow.s("onlyone"));
            Activity show = WorkflowTest.open((Class<Activity>) type[2], flow);
            assertEquals("安康医疗有限公司", text(show, R.id.tv_scence_custome_info));
            // Creating either flow also writes a service record whose recept_id is the flow's id,
            // and that record carries the same type code.
            assertEquals(type[0], server.find("service_records", "recept_id", flow.s("id")).s("onlyone"));
        }
    }

    @Test
    public void orderGoodsNeedsAProgrammeOfTheCustomersContract() throws Exception {
        // Code 6 is the order-goods screen.
        OrderGoodsAddActivity add = add("6", OrderGoodsAddActivity.class);
        customer(add);
        type(add, R.id.et_workflow_content, "展厅订货");
        WorkflowTest.pickApprovers(add, "李娜");
        click(add, R.id.tv_workflow_submit);
        // Validation runs programme before quantity: with customer, content and approver all set,
        // the first refusal is still about the programme.
        waitForToast("请选择方案");
        pick(add, 0, 1);
        pick(add, 1, 0);
        click(add, R.id.tv_workflow_submit);
        // After programme and product, quantity is the only missing field left.
        waitForToast("请填写数量");
        input(add, 2, "3");
        click(add, R.id.tv_workflow_submit);
        waitForToast("提交成功");
        StandInServer.Rec flow = WorkflowTest.newestFlow(server);
        assertEquals("pg2", flow.s("programme"));
        OrderGoodsShowActivity show = WorkflowTest.open(OrderGoodsShowActivity.class, flow);
        // The product label is read back from the stored flow rather than fixed, so only programme
        // and quantity are hard-coded.
        assertEquals("方案：仓库改造方案\n产品：" + flow.s("productName") + "\n数量：3", fields(show));
        assertEquals("安康医疗有限公司", text(show, R.id.tv_scence_custome_info));
    }

    @Test
    public void goodsOutThenTheCustomerReturnsThem() throws Exception {
        // Code 18 is the return-for-repair screen; before any goods went out, this customer has no
        // products to return.
        BackFixAddActivity none = add("18", BackFixAddActivity.class);
        customer(none);
        // The idle gives the customer's product lookup time to finish, so the tap hits its result
        // rather than an unloaded row.
        idleSeconds(1);
        row(none, 0).performClick();
        waitForToast("暂无产品");

        // Code 9 sends goods out against a programme of the customer's.
        OutProductAddActivity out = add("9", OutProductAddActivity.class);
        customer(out);
        pick(out, 0, 0);
        // Third product (index 2) of the first programme; it is stored as pr1 and labelled with
        // its warehouse and stock, 二号仓 库存3.
        pick(out, 1, 2);
        input(out, 2, "2");
        StandInServer.Rec goods = submit(out, "按方案出库");
        assertEquals("pr1", goods.s("product"));
        OutProductShowActivity outShow = WorkflowTest.open(OutProductShowActivity.class, goods);
        assertEquals("方案：展厅装修方案\n产品：静音推拉门 二号仓 库存3\n数量：2", fields(outShow));

        // The same customer's return screen now offers the product just sent out as its first
        // choice.
        BackFixAddActivity back = add("18", BackFixAddActivity.class);
        customer(back);
        pick(back, 0, 0);
        StandInServer.Rec fix = submit(back, "门轨异响，退回维修");
        assertEquals("pr1", fix.s("product"));
        // The return's detail names the product by model, not by warehouse and stock as the
        // outbound flow did.
        assertEquals("产品：静音推拉门 TL-80", fields(WorkflowTest.open(BackFixShowActivity.class, fix)));
    }

    @Test
    public void programmeChange() throws Exception {
        // Code 13 is the programme-change screen.
        ProChangeAddActivity add = add("13", ProChangeAddActivity.class);
        customer(add);
        pick(add, 0, 0);
        // A customer picked anew clears the earlier programme.
        customer(add);
        // Row 0 is read as a TextView: its text is empty once the second customer pick has gone
        // through.
        assertEquals("", ((TextView) row(add, 0)).getText().toString());
        pick(add, 0, 0);
        StandInServer.Rec flow = submit(add, "客户要求加装隔断");
        assertEquals("方案：展厅装修方案", fields(WorkflowTest.open(ProchangeShowActivity.class, flow)));
    }

    @Test
    public void goodsIn() throws Exception {
        // Code 8 takes goods in without any customer step; row 0 is the product and row 1 the
        // quantity.
        InProductAddActivity add = add("8", InProductAddActivity.class);
        pick(add, 0, 1);
        input(add, 1, "10");
        StandInServer.Rec flow = submit(add, "补货入库");
        assertEquals("pr2", flow.s("product"));
        // Only the tail is compared; the product name in front of it is not fixed by this test.
        assertTrue(fields(WorkflowTest.open(InProductShowActivity.class, flow)).endsWith(" 一号仓 库存5\n数量：10"));
    }

    @Test
    public void leaveNeedsItsTypeAndTimes() throws Exception {
        // Code 14 is the leave screen; its rows are type, start time and end time.
        LeaveFlowAddActivity add = add("14", LeaveFlowAddActivity.class);
        // Validation runs type, then the times: with nothing filled the type is refused first.
        click(add, R.id.tv_workflow_submit);
        waitForToast("请选择请假类型");
        pick(add, 0, 1);
        input(add, 1, "2026-12-20 09:00");
        click(add, R.id.tv_workflow_submit);
        // With type and start time set, the end time is the next field refused.
        waitForToast("请填写结束时间");
        input(add, 2, "2026-12-21 18:00");
        StandInServer.Rec flow = submit(add, "感冒发烧");
        // The second leave type is stored as lt2 and shown as 病假.
        assertEquals("lt2", flow.s("leaveType"));
        assertEquals("请假类型：病假\n开始时间：2026-12-20 09:00\n结束时间：2026-12-21 18:00", fields(WorkflowTest.open(LeaveShowActivity.class, flow)));
    }

    @Test
    public void carAccountAndUseCar() throws Exception {
        // Code 17 is the car expense screen: vehicle, expense category, amount.
        CarAccountAddActivity account = add("17", CarAccountAddActivity.class);
        pick(account, 0, 0);
        pick(account, 1, 1);
        input(account, 2, "35");
        StandInServer.Rec flow = submit(account, "拜访客户停车");
        assertEquals("车辆：粤A12345 别克GL8\n报销类别：停车费\n金额：35", fields(WorkflowTest.open(CarAccountShowActivity.class, flow)));

        // Code 19 is the car use screen; only its vehicle row is required before the approver.
        UseCarAddActivity use = add("19", UseCarAddActivity.class);
        click(use, R.id.tv_workflow_submit);
        waitForToast("请选择车辆");
        pick(use, 0, 1);
        StandInServer.Rec trip = submit(use, "送货到工地");
        assertEquals("车辆：粤A67890 五菱宏光", fields(WorkflowTest.open(UseCarShowActivity.class, trip)));
    }

    @Test
    public void orderPay() throws Exception {
        // Code 7 is the order payment screen: payment method, then amount.
        OrderPayAddActivity add = add("7", OrderPayAddActivity.class);
        pick(add, 0, 0);
        click(add, R.id.tv_workflow_submit);
        waitForToast("请填写金额");
        input(add, 1, "5000");
        StandInServer.Rec flow = submit(add, "首付款");
        assertEquals("付款方式：银行转账\n金额：5000", fields(WorkflowTest.open(OrderPayShowActivity.class, flow)));
    }

    @Test
    public void invoiceFromTheHubsListThenItsDetail() throws Exception {
        // Enters through the work tab's flow hub instead of Lazy, as the admin.
        FlowManagerActivity hub = WorkflowTest.hub("13800000001", "admin123");
        RecyclerView types = hub.findViewById(R.id.recycler_title);
        // The wait runs until every flow type the server holds is listed, because the invoice type
        // is taken as the last position in that list.
        waitFor(() -> types.getAdapter().getItemCount() == server.rows("flow_types").size());
        clickRow(types, types.getAdapter().getItemCount() - 1);
        // The invoice type opens a finance list rather than the plain flow list; for the admin it
        // shows the settings icon.
        FinanceListActivity list = next(hub, FinanceListActivity.class);
        assertEquals(View.VISIBLE, list.findViewById(R.id.iv_finance_setting).getVisibility());
        click(list, R.id.tv_tltle_right);
        InvoiceAddWorkflowActivity add = next(list, InvoiceAddWorkflowActivity.class);
        pick(add, 0, 0);
        pick(add, 1, 1);
        input(add, 2, "12800");
        StandInServer.Rec flow = submit(add, "开具增值税专票");
        RecyclerView rows = list.findViewById(R.id.recycler_sencelist);
        // The finance list refreshes by itself after the submit and shows the one new invoice.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        clickRow(rows, 0);
        InvoiceShowWorkflowActivity show = next(list, InvoiceShowWorkflowActivity.class);
        waitFor(() -> "开具增值税专票".equals(text(show, R.id.tv_workflow_content)));
        // Shown to the applicant, the left button offers withdrawal.
        assertEquals("撤销流程", text(show, R.id.tv_workfowshow_left));
        assertEquals("开票公司：华南建材有限公司\n付款方式：现金\n金额：12800", fields(show));
        // Invoice flows are stored with type code 20.
        assertEquals("20", flow.s("onlyone"));

        login("13800000002", "staff123");
        // Built directly with code 20 and a title, after switching to the staff login, so the list
        // is seen by a non-admin.
        FinanceListActivity staffList = org.robolectric.Robolectric.buildActivity(FinanceListActivity.class,
                new Intent().putExtra("onlyone", "20").putExtra("title", "开票")).setup().get();
        assertEquals(View.GONE, staffList.findViewById(R.id.iv_finance_setting).getVisibility());
    }

    /**
     * The tapped or added setting's dialog: a name, then one of its buttons.
     */
    static void dialog(String name, int button) {
        // Works on whichever alert dialog was shown last; its custom view must be an EditText, and
        // button is one of the DialogInterface button constants.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(button).performClick();
        // One second of idling lets the click's request and toast complete before the caller waits
        // on them.
        idleSeconds(1);
    }

    @Test
    public void invoiceSettingsAddRenameAndDelete() throws Exception {
        // The settings screen is built directly, so the admin login only supplies the session it
        // loads with.
        login("13800000001", "admin123");
        InvoiceSettingActivity settings = org.robolectric.Robolectric.buildActivity(InvoiceSettingActivity.class).setup().get();
        LinearLayout companies = settings.findViewById(R.id.ll_invoice_company);
        LinearLayout methods = settings.findViewById(R.id.ll_payment_method);
        // The seeded data holds one company and two payment methods; later counts are measured
        // from these.
        waitFor(() -> companies.getChildCount() == 1 && methods.getChildCount() == 2);

        click(settings, R.id.tv_invoice_company_add);
        // A name already in the list is refused before anything is added.
        dialog("华南建材有限公司", DialogInterface.BUTTON_POSITIVE);
        waitForToast("开票公司已存在");
        click(settings, R.id.tv_invoice_company_add);
        // A name of only a space counts as empty, so input is trimmed before the check.
        dialog(" ", DialogInterface.BUTTON_POSITIVE);
        waitForToast("请填写开票公司");
        click(settings, R.id.tv_invoice_company_add);
        dialog("明辉装饰有限公司", DialogInterface.BUTTON_POSITIVE);
        waitForToast("添加成功");
        waitFor(() -> companies.getChildCount() == 2);

        // Tapping an existing entry opens the same dialog; the positive button then renames that
        // entry.
        companies.getChildAt(1).performClick();
        dialog("明辉装饰工程有限公司", DialogInterface.BUTTON_POSITIVE);
        waitForToast("修改成功");
        waitFor(() -> "明辉装饰工程有限公司".equals(((android.widget.TextView) companies.getChildAt(1)).getText().toString()));

        methods.getChildAt(1).performClick();
        // On an existing entry the neutral button deletes it, whatever name is in the field; the
        // server table drops from two rows to one.
        dialog("现金", DialogInterface.BUTTON_NEUTRAL);
        waitForToast("删除成功");
        waitFor(() -> methods.getChildCount() == 1);
        assertEquals(1, server.rows("payment_methods").size());
    }
}
