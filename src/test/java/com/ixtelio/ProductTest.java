/*
 * Drives the product tab after a real login, along with the screens it opens: the own and cloud
 * libraries, their product lists and search, the stock list, and the new library with its product
 * detail dialog. The tab's views are reached through MainActivity's fragments by position (page).
 * Robolectric does not lay views out on its own, so texts, productPage and value measure and lay
 * out a list at a fixed size before reading its view holders. Which libraries and entries appear
 * depends on the logged-in person's authorities in the server's persons table, which a test
 * changes before logging in.
 */
package com.ixtelio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixtelio.ui.common.PhotoListActivity;
import com.ixtelio.ui.common.PhotoShowActivity;
import com.ixtelio.ui.home.MainActivity;
import com.ixtelio.ui.product.ProductListActivity;
import com.ixtelio.ui.product.SearchProductActivity;
import com.ixtelio.ui.product.StockListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The product tab (own, cloud and new library) and the product screens it opens, after a real login.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductTest extends AppTest {

    /** The product tab's old libraries (0) or the new library (1), once the authorities are in. */
    static View page(MainActivity main, int library) {
        // Fragments are picked by their position in the fragment manager's list: index 2 for the
        // old libraries and index 4 for the new one, so any library value other than 0 gives the
        // new one; requireView throws if that fragment has no view yet.
        List<Fragment> pages = main.getSupportFragmentManager().getFragments();
        return pages.get(library == 0 ? 2 : 4).requireView();
    }

    static MainActivity productTab(String phone, String password) throws Exception {
        // Waiting for the system list's adapter means the tab has bound its first list before the
        // test goes on.
        MainActivity main = homeTab(phone, password, R.id.tv_main_tab2);
        waitFor(() -> ((RecyclerView) page(main, 0).findViewById(R.id.recycler_produce)).getAdapter() != null);
        return main;
    }

    static void tap(View root, int id) {
        // The one-second idle lets the click's work run before the caller checks views.
        root.findViewById(id).performClick();
        idleSeconds(1);
    }

    static List<String> texts(RecyclerView list, int id) {
        // A RecyclerView creates holders only once laid out, so it is measured and laid out at
        // 1080 by 1920; a holder is then looked up for every position, so every row has to fit in
        // that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /**
     * The same wait for an exact count as in the order tests, on the shared list of the given
     * screen.
     */
    static RecyclerView rows(android.app.Activity activity, int count) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recycler_common);
        waitFor(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    @Test
    public void ownLibraryBySystemThenCategoryProducts() throws Exception {
        // The own library lists two systems, with the first system's categories shown beside them.
        MainActivity main = productTab("13800000001", "admin123");
        View p = page(main, 0);
        RecyclerView systems = p.findViewById(R.id.recycler_produce), categories = p.findViewById(R.id.recycler_produce_sub);
        assertEquals(List.of("门窗系统", "幕墙系统"), texts(systems, R.id.tv_item_product_name));
        assertEquals(List.of("推拉门", "平开窗"), texts(categories, R.id.tv_item_product_sub));
        // Tapping the second system swaps in its own categories; going back to the first and
        // tapping its first category opens that category's product list, with each price followed
        // by its unit.
        clickRow(systems, 1);
        assertEquals(List.of("玻璃幕墙"), texts(categories, R.id.tv_item_product_sub));
        clickRow(systems, 0);
        clickRow(categories, 0);
        ProductListActivity list = next(main, ProductListActivity.class);
        assertEquals(List.of("静音推拉门", "重型推拉门"), texts(rows(list, 2), R.id.tv_name));
        assertEquals("1280.00/樘", texts(rows(list, 2), R.id.tv_price).get(0));
    }

    @Test
    public void cloudLibraryByInitialThenBrandProducts() throws Exception {
        MainActivity main = productTab("13800000001", "admin123");
        View p = page(main, 0);
        // The type label opens the switch menu; choosing the cloud library shows its panel and
        // renames the label.
        tap(p, R.id.tv_product_type);
        assertEquals(View.VISIBLE, p.findViewById(R.id.rl_back).getVisibility());
        tap(p, R.id.tv_product_cloudp);
        assertEquals(View.VISIBLE, p.findViewById(R.id.rl_product_cloudp).getVisibility());
        assertEquals("云产品库", text(main, R.id.tv_product_type));
        RecyclerView brands = p.findViewById(R.id.recycler_product_cloud);
        // The brand list first holds one brand.
        waitFor(() -> brands.getAdapter().getItemCount() == 1);
        assertEquals(List.of("安达"), texts(brands, R.id.tv_item_product_sub));
        // a touch on "B" of the index: 26 rows of 20 pixels
        View index = p.findViewById(R.id.atz_product);
        // Measured at exactly 48 by 520, the index gives 520 / 26 = 20 pixels per letter, so y 30
        // falls in the band from 20 to 40, index 1; the view is drawn once before the release is
        // sent. That release leaves two brands, and the first opens a product list with one
        // product.
        index.measure(View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(520, View.MeasureSpec.EXACTLY));
        index.layout(0, 0, 48, 520);
        index.draw(new Canvas(Bitmap.createBitmap(48, 520, Bitmap.Config.ARGB_8888)));
        index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 30, 0));
        assertEquals(List.of("百隆", "博森"), texts(brands, R.id.tv_item_product_sub));
        clickRow(brands, 0);
        ProductListActivity list = next(main, ProductListActivity.class);
        assertEquals(List.of("百隆阻尼铰链"), texts(rows(list, 1), R.id.tv_name));
    }

    @Test
    public void searchKeepsToTheChosenLibrary() throws Exception {
        MainActivity main = productTab("13800000001", "admin123");
        // The own library's search entry opens search with all four of its products listed before
        // any text.
        tap(page(main, 0), R.id.rl_product_search);
        SearchProductActivity search = next(main, SearchProductActivity.class);
        rows(search, 4);
        EditText name = search.findViewById(R.id.et_search);
        name.setText("推拉门");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(List.of("静音推拉门", "重型推拉门"), texts(rows(search, 2), R.id.tv_name));

        // A search screen told ownLibrary false starts with two products and the same text then
        // finds one, so the library searched follows the intent extra.
        SearchProductActivity cloud = org.robolectric.Robolectric.buildActivity(SearchProductActivity.class,
                new Intent().putExtra("ownLibrary", false)).setup().get();
        EditText cloudName = cloud.findViewById(R.id.et_search);
        rows(cloud, 2);
        cloudName.setText("推拉门");
        cloudName.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(List.of("安达静音推拉门"), texts(rows(cloud, 1), R.id.tv_name));
    }

    @Test
    public void stockListFromTheTabWithStockAuthority() throws Exception {
        MainActivity main = productTab("13800000001", "admin123");
        View p = page(main, 0);
        // The stock entry appears only once the authorities are in, so the test waits for it
        // before tapping.
        waitFor(() -> p.findViewById(R.id.tv_product_list).getVisibility() == View.VISIBLE);
        tap(p, R.id.tv_product_list);
        StockListActivity stock = next(main, StockListActivity.class);
        // One product shows on two stock rows; the price column holds the quantity, and the info
        // column joins the model and the warehouse with two spaces.
        assertEquals(List.of("静音推拉门", "重型推拉门", "静音推拉门"), texts(rows(stock, 3), R.id.tv_name));
        assertEquals(List.of("12", "5", "3"), texts(rows(stock, 3), R.id.tv_price));
        assertEquals("TL-80  二号仓", texts(rows(stock, 3), R.id.tv_info).get(2));
    }

    @Test
    public void authoritiesDecideTheLibraries() throws Exception {
        // own library only, no stock authority: no switch menu and no stock entry
        server.find("persons", "pid", "p1").list("authorities").removeAll(List.of("10008", "32"));
        MainActivity own = productTab("13800000001", "admin123");
        View p = page(own, 0);
        // The type label is disabled, the own library stays, and the stock entry is INVISIBLE,
        // keeping its space, rather than gone.
        waitFor(() -> !p.findViewById(R.id.tv_product_type).isEnabled());
        assertEquals(View.VISIBLE, p.findViewById(R.id.ll_product_p).getVisibility());
        assertEquals(View.INVISIBLE, p.findViewById(R.id.tv_product_list).getVisibility());

        // neither library: the no-permission notice instead of both
        server.find("persons", "pid", "p1").list("authorities").remove("2");
        // With one more code removed, a new MainActivity is built directly with no new login.
        MainActivity none = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        View q = page(none, 0);
        waitFor(() -> "暂无权限".equals(((TextView) q.findViewById(R.id.tv_notice_nodata)).getText().toString()));
        // the own library's reply, whenever it comes, leaves the notice
        waitFor(() -> ((RecyclerView) q.findViewById(R.id.recycler_produce)).getAdapter() != null);
        // After that reply the no-permission layout is still shown and both library panels are
        // gone.
        assertEquals(View.VISIBLE, q.findViewById(R.id.ll_nonet).getVisibility());
        assertEquals(View.GONE, q.findViewById(R.id.ll_product_p).getVisibility());
        assertEquals(View.GONE, q.findViewById(R.id.rl_product_cloudp).getVisibility());
    }

    /** The new library from the old one's menu, back to the cloud library through the new one's menu. */
    @Test
    public void newLibraryTypesPagesAndBack() throws Exception {
        MainActivity main = productTab("13800000001", "admin123");
        // Opening the new library hides the old page and shows the new one, whose second-level
        // list holds the first top-level type's two categories.
        View p = page(main, 0), n = newLibrary(main);
        RecyclerView ones = n.findViewById(R.id.recycler_onelevel), twos = n.findViewById(R.id.recycler_twolevel);
        assertEquals(View.VISIBLE, n.getVisibility());
        assertEquals(View.GONE, p.getVisibility());
        assertEquals(List.of("推拉门", "平开窗"), texts(twos, R.id.tv_sharefile));
        // The first category's page shows ten products with a price range; a load-more brings it
        // to twelve, and the twelfth row shows its sale badge.
        RecyclerView products = productPage(n);
        waitFor(() -> products.getAdapter().getItemCount() == 10);
        assertEquals("断桥铝推拉门", texts(products, R.id.tv_itemproduct_name).get(0));
        assertEquals("1200.00-1800.00", texts(products, R.id.tv_itemproduct_price).get(0));
        ((SmartRefreshLayout) products.getParent()).autoLoadMore();
        waitFor(() -> products.getAdapter().getItemCount() == 12);
        assertEquals("推拉门 12", texts(products, R.id.tv_itemproduct_name).get(11));
        assertEquals(View.VISIBLE, products.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.iv_sale).getVisibility());

        // Tapping the second category moves the pager to page 1, which has no products, so its
        // notice shows; the notice sits two levels above the product list.
        clickRow(twos, 1);
        assertEquals(1, ((ViewPager2) n.findViewById(R.id.vp_nproduct)).getCurrentItem());
        RecyclerView empty = productPage(n);
        waitFor(() -> ((View) empty.getParent().getParent()).findViewById(R.id.rl_vpnotice).getVisibility() == View.VISIBLE);
        // A second top-level type with no categories shows the no-category notice instead.
        clickRow(ones, 1);
        assertEquals(View.VISIBLE, n.findViewById(R.id.rl_twonotice).getVisibility());
        // back to the first: its pages are bound again, each with one divider
        clickRow(ones, 0);
        // One decoration on the rebound page shows that binding it again adds no second divider.
        assertEquals(1, productPage(n).getItemDecorationCount());

        // The title opens the new library's menu; choosing the cloud library returns to the old
        // page with its cloud panel.
        tap(n, R.id.tv_title);
        tap(n.findViewById(R.id.rl_back), R.id.tv_product_cloudp);
        assertEquals(View.VISIBLE, p.getVisibility());
        assertEquals(View.GONE, n.getVisibility());
        assertEquals(View.VISIBLE, p.findViewById(R.id.rl_product_cloudp).getVisibility());
        // and back through the new library's menu to the own library
        tap(p, R.id.tv_product_type);
        tap(p, R.id.tv_product_np);
        tap(n, R.id.tv_title);
        tap(n.findViewById(R.id.rl_back), R.id.tv_product_p);
        assertEquals("产品库", text(main, R.id.tv_product_type));
    }

    /** The new library, opened from the old one's menu. */
    static View newLibrary(MainActivity main) throws InterruptedException {
        // The old page's menu has an entry for the new library; the wait is for its two top-level
        // types.
        tap(page(main, 0), R.id.tv_product_type);
        tap(page(main, 0), R.id.tv_product_np);
        View n = page(main, 1);
        waitFor(() -> ((RecyclerView) n.findViewById(R.id.recycler_onelevel)).getAdapter().getItemCount() == 2);
        return n;
    }

    static RecyclerView productPage(View newLibrary) {
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child; laying the pager
        // out at 800 by 1600 binds the current page so its holder can be found and its product
        // list returned.
        ViewPager2 pager = newLibrary.findViewById(R.id.vp_nproduct);
        pager.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 800, 1600);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        return pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView.findViewById(R.id.recycler_threelevel);
    }

    /** The detail of a row of the new library's first page. */
    static Dialog detail(MainActivity main, int row, String name) throws InterruptedException {
        // Waits for the first page's ten products, taps one, then waits for the dialog's name
        // label, which is filled once the details arrive.
        RecyclerView products = productPage(newLibrary(main));
        waitFor(() -> products.getAdapter().getItemCount() == 10);
        clickRow(products, row);
        waitFor(() -> name.equals(dialogText(R.id.tv_name)));
        return ShadowDialog.getLatestDialog();
    }

    static TextView value(Dialog dialog, int group, int value) {
        // Each specification group is a row of the group list, laid out so its holder exists; the
        // value index is the child position in that row's flow layout.
        RecyclerView groups = dialog.findViewById(R.id.recycler_nproduct_info);
        groups.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        groups.layout(0, 0, 800, 1600);
        return (TextView) ((ViewGroup) groups.findViewHolderForAdapterPosition(group).itemView.findViewById(R.id.flowlayout)).getChildAt(value);
    }

    static void choose(Dialog dialog, int group, int value) {
        // Tapping a value toggles it, as the second tap that clears a choice below shows; the idle
        // lets the prices update.
        value(dialog, group, value).performClick();
        idleSeconds(1);
    }

    /** Colour 灰色 has no 90cm: 90cm is greyed out and ignored; 灰色 with 80cm is a SKU with its prices. */
    @Test
    public void detailPricesBySpecification() throws Exception {
        // a colour with no SKU, whose id is part of other ids
        ((List<Object>) ((java.util.Map<?, ?>) server.find("nproducts", "productId", "n1").list("specificationGroupList").get(0)).get("valueRequestVoList"))
                .add(java.util.Map.of("specificationGroupValueId", "10", "specificationGroupValueName", "黑色"));
        // The appended colour becomes value 2 of group 0 and has no SKU, so the test expects it
        // greyed once a colour is chosen, even though its id is part of other ids.
        MainActivity main = productTab("13800000001", "admin123");
        Dialog dialog = detail(main, 0, "断桥铝推拉门");
        // Before any choice the price is the range and the SKU price row is hidden; the
        // introduction shows three lines until the toggle expands it and changes the toggle's
        // label.
        assertEquals("1200.00-1800.00", dialogText(R.id.tv_price));
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.ll_price1).getVisibility());
        assertEquals(3, ((TextView) dialog.findViewById(R.id.tv_introduce)).getMaxLines());
        click(dialog, R.id.tv_zk);
        assertEquals("收起", dialogText(R.id.tv_zk));

        // Choosing the second colour greys both the size it has no SKU for and the appended
        // colour.
        choose(dialog, 0, 1);
        int grey = main.getResources().getColor(R.color.cd);
        assertEquals(grey, value(dialog, 1, 1).getCurrentTextColor());
        assertEquals(grey, value(dialog, 0, 2).getCurrentTextColor());
        // Tapping that greyed size changes nothing; the size with a SKU then shows its two prices
        // and sets the main price to 1800.00.
        choose(dialog, 1, 1);
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.ll_price1).getVisibility());
        choose(dialog, 1, 0);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_price1).getVisibility());
        assertEquals("1500.00", dialogText(R.id.tv_price_1));
        assertEquals("1000.00", dialogText(R.id.tv_price_2));
        assertEquals("1800.00", dialogText(R.id.tv_price));
        // clearing a choice goes back to the range
        choose(dialog, 1, 0);
        assertEquals("1200.00-1800.00", dialogText(R.id.tv_price));

        // With several pictures, tapping the picture opens the photo list with each picture's full
        // URL, in order.
        click(dialog, R.id.iv_pic);
        Intent photos = shadowOf(main).getNextStartedActivity();
        assertEquals(PhotoListActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals(List.of(server.url() + "/upload/product/n1.png", server.url() + "/upload/product/n1b.png"), photos.getStringArrayListExtra("paths"));
    }

    /** Without specifications the product's own prices show at once; its one picture opens alone. */
    @Test
    public void detailWithoutSpecification() throws Exception {
        MainActivity main = productTab("13800000001", "admin123");
        // The second product has no specifications, so its price row shows 820.00 at once and both
        // the expand toggle and the brand row are hidden; its one picture opens the single photo
        // screen with its URL under path.
        Dialog dialog = detail(main, 1, "推拉门 02");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_price1).getVisibility());
        assertEquals("820.00", dialogText(R.id.tv_price_1));
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_zk).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_brand).getVisibility());
        click(dialog, R.id.iv_pic);
        Intent photo = shadowOf(main).getNextStartedActivity();
        assertEquals(PhotoShowActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(server.url() + "/upload/product/n2.png", photo.getStringExtra("path"));
    }
}
