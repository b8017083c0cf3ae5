/*
 * Binds the four text views of one after-sale list row to the holder's fields and clears them on
 * unbind. The holder passes its own item view, so each lookup searches that row and not the
 * window.
 */
package com.ixtelio.ui.aftersales;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;

public class AfterSalesListActivity$AfterSaleAdapter$AfterSaleHolder_ViewBinding implements Unbinder {
  private AfterSalesListActivity.AfterSaleAdapter.AfterSaleHolder target;

  public AfterSalesListActivity$AfterSaleAdapter$AfterSaleHolder_ViewBinding(AfterSalesListActivity.AfterSaleAdapter.AfterSaleHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id, so a broken layout fails when the first
    // row is created.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvCreator = Utils.findRequiredViewAsType(source, R.id.tv_creator, "field 'tvCreator'", TextView.class);
    target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'tvCreateDate'", TextView.class);
  }

  @Override
  public void unbind() {
    AfterSalesListActivity.AfterSaleAdapter.AfterSaleHolder target = this.target;
    // A second unbind finds the target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvOrderState = null;
    target.tvCreator = null;
    target.tvCreateDate = null;
  }
}
