/*
 * Fills ProductFragment's view fields from its inflated layout, routes taps on seven views to
 * onViewClicked, and undoes both in unbind. Each field is looked up by id with Utils, which throws
 * if the view is missing or of another type, so the layout must contain every id listed here.
 * Clickable views are also kept in their own fields, so unbind can detach their listeners after
 * the fragment's fields are cleared. unbind may run once; a second call throws.
 */
package com.ixtelio.ui.home.product;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtelio.R;
import com.ixtelio.view.AtoZView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private ProductFragment target;

  /**
   * Views that carry click listeners, held so unbind can remove those listeners without going
   * through the fragment.
   */
  private View rlProductSearchView;
  private View tvProductTypeView;
  private View tvProductListView;
  private View tvProductPView;
  private View tvProductCloudpView;
  private View rlBackView;
  private View tvProductNpView;

  public ProductFragment_ViewBinding(final ProductFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup: found with findRequiredView, then cast into the field and
    // given a listener.
    View view;
    target.llProduce = Utils.findRequiredViewAsType(source, R.id.ll_product_p, "field 'llProduce'", SmartRefreshLayout.class);
    target.refreshCloud = Utils.findRequiredViewAsType(source, R.id.refresh_product_cloud, "field 'refreshCloud'", SmartRefreshLayout.class);
    target.rlCloud = Utils.findRequiredViewAsType(source, R.id.rl_product_cloudp, "field 'rlCloud'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_product_search, "field 'rlProductSearch' and method 'onViewClicked'");
    target.rlProductSearch = Utils.castView(view, R.id.rl_product_search, "field 'rlProductSearch'", RelativeLayout.class);
    rlProductSearchView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one onViewClicked call. p0 is
    // the tapped view, and its id picks the case in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerProduce = Utils.findRequiredViewAsType(source, R.id.recycler_produce, "field 'recyclerProduce'", RecyclerView.class);
    target.recyclerProductCloud = Utils.findRequiredViewAsType(source, R.id.recycler_product_cloud, "field 'recyclerProductCloud'", RecyclerView.class);
    target.recyclerProduceSub = Utils.findRequiredViewAsType(source, R.id.recycler_produce_sub, "field 'recyclerProduceSub'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_product_type, "field 'tvProductType' and method 'onViewClicked'");
    target.tvProductType = Utils.castView(view, R.id.tv_product_type, "field 'tvProductType'", TextView.class);
    tvProductTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product_list, "field 'tvProductList' and method 'onViewClicked'");
    target.tvProductList = Utils.castView(view, R.id.tv_product_list, "field 'tvProductList'", TextView.class);
    tvProductListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llProductTitle = Utils.findRequiredViewAsType(source, R.id.ll_product_title, "field 'llProductTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_product_p, "field 'tvProductP' and method 'onViewClicked'");
    target.tvProductP = Utils.castView(view, R.id.tv_product_p, "field 'tvProductP'", TextView.class);
    tvProductPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product_cloudp, "field 'tvProductCloudp' and method 'onViewClicked'");
    target.tvProductCloudp = Utils.castView(view, R.id.tv_product_cloudp, "field 'tvProductCloudp'", TextView.class);
    tvProductCloudpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.atoZView = Utils.findRequiredViewAsType(source, R.id.atz_product, "field 'atoZView'", AtoZView.class);
    target.cardProductPopup = Utils.findRequiredViewAsType(source, R.id.card_product_popup, "field 'cardProductPopup'", CardView.class);
    // tv_product_np has no fragment field, only a listener, so it is kept in tvProductNpView but
    // is not among the fields cleared in unbind.
    view = Utils.findRequiredView(source, R.id.tv_product_np, "method 'onViewClicked'");
    tvProductNpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any later unbind hit the check above and throw.
    this.target = null;

    // After this, code that touches these fragment fields gets a NullPointerException.
    target.llProduce = null;
    target.refreshCloud = null;
    target.rlCloud = null;
    target.rlProductSearch = null;
    target.recyclerProduce = null;
    target.recyclerProductCloud = null;
    target.recyclerProduceSub = null;
    target.tvProductType = null;
    target.tvProductList = null;
    target.llProductTitle = null;
    target.tvProductP = null;
    target.tvProductCloudp = null;
    target.rlBack = null;
    target.atoZView = null;
    target.cardProductPopup = null;

    // Removing each listener drops that view's reference to the fragment through the target
    // captured in the listener.
    rlProductSearchView.setOnClickListener(null);
    rlProductSearchView = null;
    tvProductTypeView.setOnClickListener(null);
    tvProductTypeView = null;
    tvProductListView.setOnClickListener(null);
    tvProductListView = null;
    tvProductPView.setOnClickListener(null);
    tvProductPView = null;
    tvProductCloudpView.setOnClickListener(null);
    tvProductCloudpView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvProductNpView.setOnClickListener(null);
    tvProductNpView = null;
  }
}
