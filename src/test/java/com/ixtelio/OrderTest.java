/*
 * Drives the order and after-sale screens end to end under Robolectric, logging in through the
 * work tab and checking what each screen shows and what reaches the server's agent_orders,
 * aftersales and files tables. Shared helpers open a screen, wait for its asynchronous replies
 * (rows, waitFor, waitForToast) and play the part of other screens by handing their result intents
 * back by hand, as pickProduct and pickPicture do. Rows added through order or the aftersales
 * table must be in place before a screen opens, because each list reads the server only when it
 * loads or reloads.
 */
package com.ixtelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtelio.ui.aftersales.AddAfterSaleActivity;
import com.ixtelio.ui.aftersales.AfterSaleMessageActivity;
import com.ixtelio.ui.aftersales.AfterSaleProductActivity;
import com.ixtelio.ui.aftersales.AfterSalesListActivity;
import com.ixtelio.ui.aftersales.LogisticsActivity;
import com.ixtelio.ui.home.MainActivity;
import com.ixtelio.ui.order.OrderAddActivity;
import com.ixtelio.ui.order.OrderInfoActivity;
import com.ixtelio.ui.order.OrderListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * Orders and after-sales from the work tab, against the stand-in server's order and after-sale hosts.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTest extends AppTest {

    <T extends Activity> T fromWorkTab(int entry, Class<T> type) throws Exception {
        // Logs in with the admin account onto the first tab, taps the given work entry and returns
        // the screen that tap started, so these tests begin from a real login rather than from a
        // built activity.
        MainActivity main = homeTab("13800000001", "admin123", R.id.tv_main_tab0);
        click(main, entry);
        return next(main, type);
    }

    /**
     * Waits until the shared list holds exactly count rows, so it is also a check on the count: a
     * list that goes past it, as after a repeated page, never satisfies the wait.
     */
    static RecyclerView rows(Activity screen, int count) throws Exception {
        RecyclerView rows = screen.findViewById(R.id.recycler_common);
        waitFor(() -> rows.getAdapter().getItemCount() == count);
        return rows;
    }

    /**
     * Reads one label of one row, e.g. R.id.tv_order_num of row 0 for the newest order's number.
     */
    static String rowText(RecyclerView rows, int position, int id) {
        return ((TextView) row(rows, position).findViewById(id)).getText().toString();
    }

    /**
     * The selection dialog opens asynchronously, so this waits for the latest dialog to be showing
     * with its list before clicking; the one-second idle lets the click's handlers, and any
     * request they start, run before the caller checks the result.
     */
    static void pickItem(int position) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog) != null);
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog)).performItemClick(position);
        idleSeconds(1);
    }

    /** The first product of the manufacturer, tapped that many times into the picker's cart. */
    static void pickProduct(Activity screen, int times) throws Exception {
        click(screen, R.id.tv_product_add);
        // Peeking rather than taking the started intent leaves it for next to build the picker
        // from, while pick keeps it so the result can be matched to it at the end.
        Intent pick = shadowOf(screen).peekNextStartedActivityForResult().intent;
        AfterSaleProductActivity products = next(screen, AfterSaleProductActivity.class);
        RecyclerView rows = products.findViewById(R.id.recycler_selprodcut);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        for (int i = 0; i < times; i++) {
            // Each tap on the first row adds one more of that product, so times 2 gives a count
            // label of two selected items.
            clickRow(rows, 0);
        }
        assertEquals("已选" + times + "件", text(products, R.id.tv_selproduct_selnum));
        click(products, R.id.tv_submit);
        // Robolectric does not route the picker's result by itself, so the result intent the
        // picker set on submit is handed to the calling screen with RESULT_OK, as the system would
        // on finish.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(products).getResultIntent());
    }

    static void pickPicture(Activity screen) throws Exception {
        click(screen, R.id.tv_pic);
        // Taking the intent here consumes it; the gallery screen is never built and its reply is
        // built below instead.
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        // A three-byte file in the screen's cache is enough to give the upload a real path to
        // read.
        File picture = new File(screen.getCacheDir(), "site.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // The path goes back under the selection key the screen reads, as a one-item list.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("extra_result_selection_path", new ArrayList<>(List.of(picture.getPath()))));
        // The picture button's label gains a count in brackets once the picture is held, so "(1)"
        // marks one picture taken before any submit.
        waitFor(() -> text(screen, R.id.tv_pic).contains("(1)"));
    }

    /** A load-more with no connection, then one with it: the page after the rows shown comes. */
    static void loadMoreOfflineThenOnline(Activity list) throws Exception {
        // Keeps the current network info so the connection can be restored after it is cut.
        ConnectivityManager net = (ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = net.getActiveNetworkInfo();
        SmartRefreshLayout refresh = list.findViewById(R.id.refresh_common);
        // The first page holds ten rows; both callers arrange eleven rows in all, so one more page
        // brings exactly one row.
        rows(list, 10);
        // A null active network makes the app see no connection, so this first load-more has to
        // end without adding rows.
        shadowOf(net).setActiveNetworkInfo(null);
        refresh.autoLoadMore();
        shadowOf(net).setActiveNetworkInfo(online);
        // The retry must fetch the page after the ten shown: eleven rows, not the first page
        // again.
        refresh.autoLoadMore();
        rows(list, 11);
    }

    /**
     * Firing the search action on the field is what the keyboard's search key does; typing alone
     * starts no search.
     */
    static void search(Activity list, String text) {
        type(list, R.id.et_search, text);
        ((EditText) list.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Adds an order to agent_orders and returns the same record object the server serves, so later
     * checks see changes the app makes to it. Its id ends in the status, e.g. status 3 gives an id
     * ending 0003, so two orders with one status share an id unless the caller replaces it. The
     * order belongs to business b1 and manufacturer cb2, created by p2, with no remark, pictures
     * or products.
     */
    StandInServer.Rec order(int status) {
        StandInServer.Rec order = new StandInServer.Rec().with("id", "DD20260201000" + status, "businessId", "b1", "manufacturerId", "cb2",
                "status", status, "createUserId", "p2", "createTime", "2026-02-01 09:00:00", "remark", "", "pictures", List.of(), "products", List.of());
        server.rows("agent_orders").add(order);
        return order;
    }

    /**
     * Opens the detail screen from an intent holding the order id, skipping the list; the number
     * label containing the id shows the detail reply has been bound.
     */
    OrderInfoActivity detail(StandInServer.Rec order) throws Exception {
        OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class,
                new Intent().putExtra("id", order.s("id"))).setup().get();
        waitFor(() -> text(info, R.id.tv_order_num).contains(order.s("id")));
        return info;
    }

    @Test
    public void orderWithProductsAndAPictureIsCreatedThenListed() throws Exception {
        // The list starts with the one order already on the server.
        OrderListActivity list = fromWorkTab(R.id.tv_work_order, OrderListActivity.class);
        rows(list, 1);
        click(list, R.id.tv_base_right);
        // Kept so the new-order screen's result can be handed back to the list later.
        Intent create = shadowOf(list).peekNextStartedActivityForResult().intent;
        OrderAddActivity add = next(list, OrderAddActivity.class);
        // Submitting with nothing chosen stops first at the missing manufacturer and, once that is
        // chosen, at the missing products.
        click(add, R.id.tv_base_right);
        waitForToast("请选择厂家");
        click(add, R.id.tv_manufacturer);
        pickItem(0);
        assertEquals("安达", text(add, R.id.tv_manufacturer));
        click(add, R.id.tv_base_right);
        waitForToast("请添加产品");
        pickProduct(add, 2);
        // Two taps on the same product show as one line with its quantity.
        assertEquals("安达静音推拉门 x2", text(add, R.id.tv_product_add));
        pickPicture(add);
        type(add, R.id.et_remark, "加急");
        click(add, R.id.tv_base_right);
        waitForToast("提交成功");

        // The new order is appended after the existing one, so it is row 1 of the table.
        StandInServer.Rec order = server.rows("agent_orders").get(1);
        assertEquals("加急", order.s("remark"));
        // The stored picture value must be a key of the server's files, meaning the picture was
        // uploaded before the order was saved.
        assertTrue(server.files.containsKey(String.valueOf(order.list("pictures").get(0))));
        assertEquals(2L, ((StandInServer.Rec) order.list("products").get(0)).n("num"));
        // Handing the add screen's result code back makes the list reload; it then holds two rows
        // with the new order first.
        shadowOf(list).receiveResult(create, shadowOf(add).getResultCode(), null);
        RecyclerView rows = rows(list, 2);
        assertEquals(order.s("id"), rowText(rows, 0, R.id.tv_order_num));
        assertEquals("待确认", rowText(rows, 0, R.id.tv_order_state));
        assertEquals("张伟", rowText(rows, 0, R.id.tv_creator));
        // Tapping the new row opens its detail, which shows the same product line and the
        // manufacturer behind its label prefix.
        clickRow(rows, 0);
        OrderInfoActivity info = next(list, OrderInfoActivity.class);
        waitFor(() -> "安达静音推拉门 x2".equals(text(info, R.id.tv_product_add)));
        assertEquals("厂家：安达", text(info, R.id.tv_manufacturer));
    }

    @Test
    public void ordersAreFilteredByStatusAndSearched() throws Exception {
        // A second order with status 3 makes two rows before filtering.
        order(3);
        OrderListActivity list = fromWorkTab(R.id.tv_work_order, OrderListActivity.class);
        rows(list, 2);
        click(list, R.id.tv_status);
        // Menu item 6 filters to a status only the earlier order has; item 0 then clears the
        // filter and both rows return.
        pickItem(6);
        assertEquals("待收货", text(list, R.id.tv_status));
        RecyclerView rows = rows(list, 1);
        assertEquals("DD202601050001", rowText(rows, 0, R.id.tv_order_num));
        click(list, R.id.tv_status);
        pickItem(0);
        rows(list, 2);
        // Searching by the manufacturer's name leaves only the order added here, whose state label
        // is checked.
        search(list, "百隆");
        rows = rows(list, 1);
        assertEquals("待付款", rowText(rows, 0, R.id.tv_order_state));
    }

    @Test
    public void ordersLoadMoreAfterAFailureAndScrollWhileASearchIsUnderWay() throws Exception {
        // Ten more orders, each given its own id after order builds it, since order would give all
        // ten the same id; with the earlier order that makes eleven.
        for (int i = 10; i < 20; i++) {
            order(3).put("id", "DD202602010" + i);
        }
        OrderListActivity list = fromWorkTab(R.id.tv_work_order, OrderListActivity.class);
        loadMoreOfflineThenOnline(list);
        // The search starts and the list scrolls before its reply comes; the list still has to
        // reach exactly ten rows, the search's first page, with no rows kept from the earlier
        // listing and no extra page.
        search(list, "百隆");
        ((RecyclerView) list.findViewById(R.id.recycler_common)).scrollBy(0, 300);
        rows(list, 10);
    }

    @Test
    public void aWaitingOrderIsCancelledAndThenOffersNoCancel() throws Exception {
        // Status 1 is the state that offers a cancel and no payment form.
        StandInServer.Rec order = order(1);
        OrderInfoActivity info = detail(order);
        // The creator label joins the creator's name and the creation time with one space.
        assertEquals("李娜 2026-02-01 09:00:00", text(info, R.id.tv_creator));
        assertEquals(View.GONE, info.findViewById(R.id.ll_pay).getVisibility());
        click(info, R.id.tv_cancel);
        waitForToast("订单已取消");
        waitFor(() -> "已取消".equals(text(info, R.id.tv_order_state)));
        // The cancel is written to the very record order returned, moving its status from 1 to 2.
        assertEquals(2L, order.n("status"));
        assertEquals(View.GONE, info.findViewById(R.id.tv_cancel).getVisibility());
    }

    @Test
    public void payInfoNeedsTheManufacturersAccountAndARightAmount() throws Exception {
        // An order in status 3 shows the payment form.
        StandInServer.Rec order = order(3);
        OrderInfoActivity info = detail(order);
        // The checks run in turn: no account, then a zero amount, and only 56.00 goes through.
        click(info, R.id.tv_pay_add);
        waitForToast("请选择收款账户");
        click(info, R.id.tv_pay_account);
        pickItem(0);
        // The manufacturer's first account shows as holder, bank and account number on one line.
        assertEquals("百隆五金有限公司 建设银行 6217000033334444", text(info, R.id.tv_pay_account));
        type(info, R.id.et_pay_amount, "0");
        click(info, R.id.tv_pay_add);
        waitForToast("付款金额有误");
        type(info, R.id.et_pay_amount, "56.00");
        click(info, R.id.tv_pay_add);
        waitForToast("付款信息已提交");
        // After the payment is sent the order waits for the receipt to be confirmed, the payment
        // list ends with the payee and amount, and the form is hidden.
        waitFor(() -> "待确认收款".equals(text(info, R.id.tv_order_state)));
        waitFor(() -> text(info, R.id.tv_pays).endsWith("百隆五金有限公司 ￥56.00"));
        assertEquals(View.GONE, info.findViewById(R.id.ll_pay).getVisibility());
    }

    @Test
    public void aShippedOrderShowsItsTrackingAndIsReceived() throws Exception {
        // This order is already shipped, with one delivery and a payment of 2700.00.
        OrderInfoActivity info = detail(server.find("agent_orders", "id", "DD202601050001"));
        LinearLayout delivers = info.findViewById(R.id.ll_delivers);
        waitFor(() -> delivers.getChildCount() == 1);
        // Each delivery row shows the carrier and the tracking number on one line.
        assertEquals("顺丰速运 SF1000000001", ((TextView) delivers.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        waitFor(() -> text(info, R.id.tv_pays).contains("2700.00"));
        // Confirming receipt changes both the order state and the delivery row's own label, and
        // hides the receive button.
        click(info, R.id.tv_receive);
        waitForToast("已确认收货");
        waitFor(() -> "已收货".equals(text(info, R.id.tv_order_state)));
        waitFor(() -> "已收货".equals(((TextView) delivers.getChildAt(0).findViewById(R.id.tv_price)).getText().toString()));
        assertEquals(View.GONE, info.findViewById(R.id.tv_receive).getVisibility());

        // Tapping the delivery row opens its tracking: the carrier, two steps, and a date column
        // that puts the time on its own line after the date.
        delivers.getChildAt(0).performClick();
        LogisticsActivity tracking = next(info, LogisticsActivity.class);
        RecyclerView steps = tracking.findViewById(R.id.recycler_logistics);
        waitFor(() -> steps.getAdapter() != null && steps.getAdapter().getItemCount() == 2);
        assertEquals("顺丰速运", text(tracking, R.id.tv_company));
        assertEquals("快件已到达广州转运中心", ((TextView) row(steps, 0).findViewById(R.id.tv_info)).getText().toString());
        assertTrue(((TextView) row(steps, 1).findViewById(R.id.tv_date)).getText().toString().endsWith("\n08:00:00"));
    }

    @Test
    public void anUnknownTrackingNumberSaysSo() throws Exception {
        // A tracking number the server does not know ends in a toast, which is all that is
        // checked.
        Robolectric.buildActivity(LogisticsActivity.class, new Intent().putExtra("id", "SF0")).setup();
        waitForToast("未查询到物流信息");
    }

    @Test
    public void afterSaleWithProductsAndAPictureIsCreatedThenListedAndSearched() throws Exception {
        // One after-sale already exists, shown as in progress.
        AfterSalesListActivity list = fromWorkTab(R.id.tv_work_aftersale, AfterSalesListActivity.class);
        RecyclerView rows = rows(list, 1);
        assertEquals("处理中", rowText(rows, 0, R.id.tv_order_state));
        click(list, R.id.tv_base_right);
        AddAfterSaleActivity add = next(list, AddAfterSaleActivity.class);
        // The second manufacturer is chosen; its first product is picked below.
        click(add, R.id.tv_manufacturer);
        pickItem(1);
        // Products are checked before the content, and the content before submitting goes through.
        click(add, R.id.tv_base_right);
        waitForToast("请选择产品");
        pickProduct(add, 1);
        click(add, R.id.tv_base_right);
        waitForToast("请填写售后内容");
        type(add, R.id.et_remark, "铰链松动");
        pickPicture(add);
        click(add, R.id.tv_base_right);
        waitForToast("提交成功");
        // The new after-sale is row 1 of the table; its product belongs to the chosen manufacturer
        // and its picture was uploaded.
        StandInServer.Rec afterSale = server.rows("aftersales").get(1);
        assertEquals("百隆阻尼铰链", ((StandInServer.Rec) afterSale.list("products").get(0)).s("productName"));
        assertTrue(server.files.containsKey(String.valueOf(afterSale.list("pictures").get(0))));

        // A freshly built list rather than a result hand-back; it shows two rows, the new one
        // first and pending.
        AfterSalesListActivity again = Robolectric.buildActivity(AfterSalesListActivity.class).setup().get();
        rows = rows(again, 2);
        assertEquals("百隆", rowText(rows, 0, R.id.tv_name));
        assertEquals("待处理", rowText(rows, 0, R.id.tv_order_state));
        // Searching a product word leaves only the earlier after-sale.
        search(again, "滑轮");
        rows = rows(again, 1);
        assertEquals("安达", rowText(rows, 0, R.id.tv_name));
    }

    @Test
    public void afterSalesLoadMoreAfterAFailureAndASearchDuringARefreshShowsOnlyItsRows() throws Exception {
        // Ten more after-sales of manufacturer cb2 by p2, each with its own id, give eleven with
        // the earlier one, so the load-more helper's counts of ten then eleven hold here too.
        for (int i = 0; i < 10; i++) {
            server.rows("aftersales").add(new StandInServer.Rec().with("id", "AS20260209000" + i, "agentId", "b1", "manufacturerId", "cb2",
                    "agentStatus", 1, "content", "铰链松动", "createUserId", "p2", "createTime", "2026-02-09 10:00:00"));
        }
        AfterSalesListActivity list = fromWorkTab(R.id.tv_work_aftersale, AfterSalesListActivity.class);
        loadMoreOfflineThenOnline(list);
        ((SmartRefreshLayout) list.findViewById(R.id.refresh_common)).autoRefresh();
        search(list, "滑轮");
        repliesHandled();
        assertEquals("安达", rowText(rows(list, 1), 0, R.id.tv_name));
    }

    @Test
    public void afterSaleMessagesAreAddedUntilItIsFinished() throws Exception {
        // Opens the existing after-sale from the list.
        AfterSalesListActivity list = fromWorkTab(R.id.tv_work_aftersale, AfterSalesListActivity.class);
        clickRow(rows(list, 1), 0);
        AfterSaleMessageActivity show = next(list, AfterSaleMessageActivity.class);
        // It has one message before any is added, and its content label is filled by the detail
        // reply.
        RecyclerView messages = rows(show, 1);
        waitFor(() -> "推拉门滑轮异响".equals(text(show, R.id.tv_info)));
        assertEquals("请提供安装现场照片", rowText(messages, 0, R.id.tv_info));
        // An empty message is refused with a toast.
        click(show, R.id.tv_submit);
        waitForToast("请输入消息");
        type(show, R.id.et_remark, "现场照片见附件");
        pickPicture(show);
        // After sending, the list grows to two rows; the new row's name label starts with the
        // sender's two-character name and a space, and its price label counts the pictures.
        click(show, R.id.tv_submit);
        rows(show, 2);
        assertEquals("张伟 ", rowText(messages, 1, R.id.tv_name).substring(0, 3));
        assertEquals("图片1张", rowText(messages, 1, R.id.tv_price));

        // The title's right button finishes the after-sale: the state label changes, the message
        // form is hidden and agentStatus of that record becomes 2.
        click(show, R.id.tv_base_right);
        waitForToast("售后已完成");
        waitFor(() -> "已完成".equals(text(show, R.id.tv_order_state)));
        assertEquals(View.GONE, show.findViewById(R.id.ll_message).getVisibility());
        assertEquals(2L, server.find("aftersales", "id", "AS202601080001").n("agentStatus"));
    }
}
