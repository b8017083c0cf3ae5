/*
 * Shows a home tab with two product panels. One is a library panel whose categories come from
 * getProductSystemType; the other is a cloud panel of brand groups from cloudProductSystem, and an
 * A-to-Z bar switches between the groups. initView sets up layouts, adapters and pull-to-refresh,
 * then starts both loads, and each load's callback fills its adapter and stops its own refresh
 * spinner. judgePermission picks the visible panel and title from authority checks and records the
 * choice in showProduct, while onViewClicked changes panels when the title, back overlay or switch
 * buttons are tapped. The cloud grid reads showCloudList, which getCloudProduct and choose refill
 * in place from cloudList and selectCloudPostion.
 */
package com.ixtelio.ui.home.product;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixtelio.R;
import com.ixtelio.app.AuthorityManager;
import com.ixtelio.app.BaseFragment;
import com.ixtelio.bean.CloudProductBean;
import com.ixtelio.bean.ProductTypeBean;
import com.ixtelio.interfaces.OnnTounchListener;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.ProductSubscribe;
import com.ixtelio.ui.home.MainActivity;
import com.ixtelio.ui.product.ProductListActivity;
import com.ixtelio.ui.product.SearchProductActivity;
import com.ixtelio.ui.product.StockListActivity;
import com.ixtelio.utils.ImageUtils;
import com.ixtelio.view.AtoZView;
import com.ixtelio.view.NoticeViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ProductFragment extends BaseFragment implements OnnTounchListener {
    @BindView(R.id.ll_product_p)
    SmartRefreshLayout llProduce;
    @BindView(R.id.refresh_product_cloud)
    SmartRefreshLayout refreshCloud;
    @BindView(R.id.rl_product_search)
    RelativeLayout rlProductSearch;
    @BindView(R.id.recycler_produce)
    RecyclerView recyclerProduce;
    @BindView(R.id.recycler_product_cloud)
    RecyclerView recyclerProductCloud;
    @BindView(R.id.recycler_produce_sub)
    RecyclerView recyclerProduceSub;
    @BindView(R.id.tv_product_type)
    TextView tvProductType;
    @BindView(R.id.tv_product_list)
    TextView tvProductList;

    @BindView(R.id.ll_product_title)
    LinearLayout llProductTitle;
    @BindView(R.id.tv_product_p)
    TextView tvProductP;
    @BindView(R.id.tv_product_cloudp)
    TextView tvProductCloudp;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    @BindView(R.id.atz_product)
    AtoZView atoZView;
    @BindView(R.id.card_product_popup)
    CardView cardProductPopup;

    @BindView(R.id.rl_product_cloudp)
    RelativeLayout rlCloud;
    /**
     * Holds the same list object as showCloudList, so the grid sees each in-place refill once
     * notifyDataSetChanged is called.
     */
    private CloudAdapter cloudAdapter;
    /**
     * Right-hand grid of sub-categories; the same instance is handed to every ProductAdapter built
     * in getProduct.
     */
    private SubProductAdapter rightAdapter;


    /**
     * Combined with the "10008" authority in judgePermission to decide whether the cloud panel may
     * be shown; it starts true.
     */
    boolean hasCouldAuth = true;
    //0为无权限，1为只有云产品库权限，2为只有产品库权限，3为均有（产品库中包含全部内容）
    int showProduct;

    /**
     * Its tryAgain callback reloads only the library categories, not the cloud brands.
     */
    private NoticeViewHolder noticeHolder;

    @Override
    protected int getLayoutId() {
        return R.layout.f_main_product;
    }


    @Override
    protected void initView(View view) {
        // Categories stack vertically, sub-categories fill a 3-column grid and cloud brands a
        // 4-column grid.
        recyclerProduce.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerProduceSub.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerProductCloud.setLayoutManager(new GridLayoutManager(getContext(), 4));

        rightAdapter = new SubProductAdapter();
        // Must receive the same showCloudList object that getCloudProduct and choose mutate;
        // assigning a new list to showCloudList later would leave the adapter drawing the old one.
        cloudAdapter = new CloudAdapter(showCloudList);


        recyclerProductCloud.setAdapter(cloudAdapter);
        recyclerProduceSub.setAdapter(rightAdapter);

        // Each panel's pull-down reloads only its own source, and load-more is turned off on both,
        // so pulling down is the only refresh gesture.
        llProduce.setOnRefreshListener(refreshlayout -> {
            getProduct();
        });
        refreshCloud.setOnRefreshListener(refreshlayout -> {
            getCloudProduct();
        });
        llProduce.setEnableRefresh(true);
        llProduce.setEnableLoadMore(false);

        refreshCloud.setEnableRefresh(true);
        refreshCloud.setEnableLoadMore(false);
        // Routes index-bar touches to choose.
        atoZView.setTounch(this);

        noticeHolder = new NoticeViewHolder(view, new NoticeViewHolder.OnNoNetListener() {
            @Override
            public void tryAgain() {
                getProduct();
            }
        });
        // Both panels load at start whatever the permissions; judgePermission decides which one is
        // visible.
        getCloudProduct();
        getProduct();
    }

    /**
     * Fetches the library categories. On success a new ProductAdapter replaces the old one rather
     * than updating it. Both outcomes call finishRefresh, so the pull-down spinner stops even
     * after a failure.
     */
    public void getProduct() {
        ProductSubscribe.getProductSystemType(BSubscribe.getMap(), new OnCallbackListener<ProductTypeBean>() {
            @Override
            public void onSuccess(ProductTypeBean bean) {
                recyclerProduce.setAdapter(new ProductAdapter(bean.getSystem(), rightAdapter));
                // The notice is the product library's only while the user may see that library;
                // otherwise it belongs to the cloud panel or tells of no permission.
                if (AuthorityManager.hasAuth("2")) {
                    noticeHolder.setState(0);
                }
                llProduce.finishRefresh();
            }

            @Override
            public void onFault(int errorId, String msg) {
                if (AuthorityManager.hasAuth("2")) {
                    noticeHolder.setState(1);
                }
                llProduce.finishRefresh();
            }
        });
    }


    /**
     * selectCloudPostion survives refreshes, so the same brand group stays selected after pulling
     * down while the list still has it.
     */
    List<CloudProductBean.BrandlistBean> cloudList;
    /**
     * Backing list of the cloud grid. It is only cleared and refilled, never replaced, because
     * CloudAdapter holds this exact instance.
     */
    List<CloudProductBean.BrandlistBean.BrandBean> showCloudList = new ArrayList<>();
    int selectCloudPostion;

    /**
     * Fetches brand groups and shows the brands of the group at selectCloudPostion. Example: if
     * group 3 was selected and the refresh returns 2 groups, the index resets to 0 and group 0's
     * brands fill the grid. On failure the previous groups and brands stay on screen.
     */
    void getCloudProduct() {
        ProductSubscribe.cloudProductSystem(BSubscribe.getMap(), new OnCallbackListener<CloudProductBean>() {
            @Override
            public void onSuccess(CloudProductBean cloudProductBean) {
                cloudList = cloudProductBean.getBrandlist();
                showCloudList.clear();
                // A refreshed list with fewer groups falls back to the first one; an empty list
                // shows no brands.
                if (selectCloudPostion >= cloudList.size()) {
                    selectCloudPostion = 0;
                }
                if (!cloudList.isEmpty()) {
                    showCloudList.addAll(cloudList.get(selectCloudPostion).getBrand());
                }

                // Notifies only after showCloudList is refilled, then moves the index bar's
                // highlight to the same group so the bar and the grid agree.
                cloudAdapter.notifyDataSetChanged();
                refreshCloud.finishRefresh();
                atoZView.setSPostion(selectCloudPostion);
            }

            @Override
            public void onFault(int errorId, String msg) {
                refreshCloud.finishRefresh();
            }
        });
    }

    /**
     * 判断权限，如果有综合系统的权限，则有限展示综合系统。如果没有，展示云产品库权限，如果两个都没有显示暂无数据
     */
    public void judgePermission() {
        // Clears the notice first; only the branch with neither permission then sets a new state.
        noticeHolder.setState(0);
        // The four conditions cover each pairing of the "2" authority with the cloud check
        // (hasCouldAuth and "10008"), so one branch runs per call. Example: "2" held and "10008"
        // missing gives showProduct 2, the library panel, the title "产品库" with no arrow and the
        // title toggle disabled.
        if (!AuthorityManager.hasAuth("2") && (!hasCouldAuth || !AuthorityManager.hasAuth("10008"))) {//两个都不行
            // This branch has no showProduct guard, so both panels are hidden and the notice is
            // set to 3 on every call.
            showProduct = 0;
            rlCloud.setVisibility(View.GONE);
            llProduce.setVisibility(View.GONE);
            noticeHolder.setState(3);
        } else if (!AuthorityManager.hasAuth("2") && hasCouldAuth && AuthorityManager.hasAuth("10008")) {//只能进入云系统
            // The guard redoes title and panel setup only when the mode changes, so a repeated
            // call in the same mode leaves the panels as they are.
            if (showProduct != 1) {
                showProduct = 1;
                setShowTextAndPic("云产品库", 0);
                rlCloud.setVisibility(View.VISIBLE);
                llProduce.setVisibility(View.GONE);
                tvProductList.setVisibility(View.INVISIBLE);
                tvProductType.setEnabled(false);
            }

        } else if (AuthorityManager.hasAuth("2") && (!hasCouldAuth || !AuthorityManager.hasAuth("10008"))) {//进入综合系统
            if (showProduct != 2) {
                showProduct = 2;
                setShowTextAndPic("产品库", 0);
                rlCloud.setVisibility(View.GONE);
                llProduce.setVisibility(View.VISIBLE);
                tvProductType.setEnabled(false);
            }
            // Unlike the panel setup, the stock entry's visibility is rechecked on every call, so
            // a change in the "32" authority shows even when the mode is unchanged.
            if (AuthorityManager.hasAuth("32")) {//有操作库存权限，所以仓库图标显示
                tvProductList.setVisibility(View.VISIBLE);
            } else {
                tvProductList.setVisibility(View.INVISIBLE);
            }
        } else if (AuthorityManager.hasAuth("2") && hasCouldAuth && AuthorityManager.hasAuth("10008")) {//进入综合系统和云产品库
            if (showProduct != 3) {
                showProduct = 3;
                // Only this mode gives the title the down arrow and leaves it enabled, so tapping
                // it can open the rlBack overlay.
                setShowTextAndPic("产品库", R.mipmap.bdcgzk);
                rlCloud.setVisibility(View.GONE);
                llProduce.setVisibility(View.VISIBLE);
                tvProductType.setEnabled(true);
            }

            if (AuthorityManager.hasAuth("32")) {//有操作库存权限，所以仓库图标显示
                tvProductList.setVisibility(View.VISIBLE);
            } else {
                tvProductList.setVisibility(View.INVISIBLE);
            }

        }
    }


    /**
     * 设置标题文字和右侧图标，resId为0时不显示图标
     */
    private void setShowTextAndPic(String text, int resId) {
        tvProductType.setText(text);
        if (resId == 0) {
            tvProductType.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable downDrawable = getContext().getResources().getDrawable(resId);
            downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
            tvProductType.setCompoundDrawables(null, null, downDrawable, null);
        }

    }

    /**
     * 切换到云产品库
     */
    public void showPCloud() {
        // Runs the same click handling as the cloud button, so the title, the stock entry and the
        // overlay change exactly as they do for a tap.
        tvProductCloudp.performClick();
    }

    @OnClick({R.id.tv_product_type, R.id.tv_product_list, R.id.rl_back, R.id.tv_product_p, R.id.rl_product_search, R.id.tv_product_cloudp, R.id.tv_product_np})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The type title and rlBack work as a toggle. Opening shows rlBack and flips the arrow
            // to the up icon; closing hides it and restores the down icon.
            case R.id.tv_product_type:
                rlBack.setVisibility(View.VISIBLE);
                Drawable upDrawable = getContext().getResources().getDrawable(R.mipmap.bdcgsq);
                upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
                tvProductType.setCompoundDrawables(null, null, upDrawable, null);
                break;
            case R.id.rl_back:
                rlBack.setVisibility(View.GONE);
                Drawable downDrawable = getContext().getResources().getDrawable(R.mipmap.bdcgzk);
                downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
                tvProductType.setCompoundDrawables(null, null, downDrawable, null);
                break;
            case R.id.rl_product_search:
                // Passes true when the title reads "产品库", which setShowTextAndPic writes for the
                // library panel, so the search follows the visible panel.
                SearchProductActivity.start(getContext(), tvProductType.getText().equals("产品库"));
                break;
            case R.id.tv_product_list:
                StockListActivity.start(getContext());
                break;
            // Requires the fragment to be hosted by MainActivity; any other host makes the cast
            // throw ClassCastException.
            case R.id.tv_product_np:
                ((MainActivity) getContext()).showNewP();
                rlBack.setVisibility(View.GONE);

                break;

            // The two panel switches change only visibility and title; showProduct stays as
            // judgePermission last set it, so its guards still compare against that mode.
            case R.id.tv_product_p:
                rlCloud.setVisibility(View.GONE);
                llProduce.setVisibility(View.VISIBLE);
                rlBack.setVisibility(View.GONE);
                setShowTextAndPic("产品库", R.mipmap.bdcgzk);
                if (AuthorityManager.hasAuth("32")) {//有操作库存权限，所以仓库图标显示
                    tvProductList.setVisibility(View.VISIBLE);
                } else {
                    tvProductList.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.tv_product_cloudp:
                rlCloud.setVisibility(View.VISIBLE);
                llProduce.setVisibility(View.GONE);
                rlBack.setVisibility(View.GONE);
                setShowTextAndPic("云产品库", R.mipmap.bdcgzk);
                tvProductList.setVisibility(View.INVISIBLE);

                break;
        }
    }

    /**
     * Called by the A-to-Z bar. position + 1 <= size means position < size, so with 5 groups
     * positions 0 to 4 switch the grid and 5 is ignored. Nothing happens before the first cloud
     * load sets cloudList. The chosen index is kept so later refreshes reopen the same group.
     */
    @Override
    public void choose(int position, float offset, int positionOffsetPixels) {

        if (cloudList != null && position + 1 <= cloudList.size()) {
            selectCloudPostion = position;
            showCloudList.clear();
            showCloudList.addAll(cloudList.get(position).getBrand());
            cloudAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Grid of cloud brands drawn from the fragment's showCloudList; as an inner class it starts
     * ProductListActivity with the fragment's context.
     */
    public class CloudAdapter extends RecyclerView.Adapter<CloudAdapter.ProductHolder> {
        private List<CloudProductBean.BrandlistBean.BrandBean> subProducts;

        public CloudAdapter(List<CloudProductBean.BrandlistBean.BrandBean> subProducts) {
            this.subProducts = subProducts;
        }

        @NonNull
        @Override
        public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_sub, parent, false);
            return new ProductHolder(view);
        }


        @Override
        public void onBindViewHolder(@NonNull ProductHolder holder, int position) {
            CloudProductBean.BrandlistBean.BrandBean clBean = subProducts.get(position);
            // The image value goes to Glide as it is, with no address prefix.
            Glide.with(holder.itemView.getContext()).load(clBean.getProduct_classification_image()).into(holder.iv);
            holder.tvProductName.setText(clBean.getProduct_classification_name());
            // Each brand opens ProductListActivity with an empty first argument and false as the
            // last, while SubProductAdapter passes a manager id and true.
            holder.itemView.setOnClickListener(v -> {
                ProductListActivity.start(getContext(), "", clBean.getProduct_classification_id(), clBean.getProduct_classification_name(), false);
            });

        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items, so the grid is empty.
            return subProducts == null ? 0 : subProducts.size();
        }

        class ProductHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_item_product_sub)
            ImageView iv;
            @BindView(R.id.tv_item_product_sub)
            TextView tvProductName;

            public ProductHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // Runs after ButterKnife.bind because iv is only assigned by that bind.
                ImageUtils.change(iv, 70, 60);
            }
        }

    }
}
