/*
 * Binds the views of AfterSaleProductActivity's layout to its fields, and routes clicks on the
 * count label and on the submit button to the activity's single onViewClicked, which gets the
 * clicked view to tell the two apart. The constructor must run after the layout is set, because
 * every lookup is required. unbind reverses the work by clearing the fields and listeners, and it
 * may run only once.
 */
package com.ixtelio.ui.aftersales;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtelio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AfterSaleProductActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private AfterSaleProductActivity target;

  /**
   * The clickable views are also kept here, not just on the activity, so unbind can still remove
   * their listeners after it has cleared the activity's fields.
   */
  private View tvSelproductSelnumView;

  private View tvSubmitView;

  public AfterSaleProductActivity_ViewBinding(AfterSaleProductActivity target) {
    // Searches the whole window, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AfterSaleProductActivity_ViewBinding(final AfterSaleProductActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerSelprodcut = Utils.findRequiredViewAsType(source, R.id.recycler_selprodcut, "field 'recyclerSelprodcut'", RecyclerView.class);
    target.smartSelproduct = Utils.findRequiredViewAsType(source, R.id.smart_selproduct, "field 'smartSelproduct'", SmartRefreshLayout.class);
    target.rlShopping = Utils.findRequiredViewAsType(source, R.id.rl_shopping, "field 'rlShopping'", RelativeLayout.class);
    // The view is found uncast first so the same reference can be cast into the field and also
    // given the listener; the description names both uses in the error raised if the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_selproduct_selnum, "field 'tvSelproductSelnum' and method 'onViewClicked'");
    target.tvSelproductSelnum = Utils.castView(view, R.id.tv_selproduct_selnum, "field 'tvSelproductSelnum'", TextView.class);
    tvSelproductSelnumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AfterSaleProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerSelprodcut = null;
    target.smartSelproduct = null;
    target.rlShopping = null;
    target.tvSelproductSelnum = null;
    target.tvSubmit = null;

    tvSelproductSelnumView.setOnClickListener(null);
    tvSelproductSelnumView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
