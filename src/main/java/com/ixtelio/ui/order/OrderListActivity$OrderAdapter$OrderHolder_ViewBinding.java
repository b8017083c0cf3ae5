/*
 * Attaches each order row holder's four text views to the views found by id in the row's layout,
 * and detaches them later. The constructor fills the holder's fields from the source view. unbind
 * clears those same fields and drops its link to the holder, so it can run only once per binding.
 */
package com.ixtelio.ui.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;

public class OrderListActivity$OrderAdapter$OrderHolder_ViewBinding implements Unbinder {
  private OrderListActivity.OrderAdapter.OrderHolder target;

  public OrderListActivity$OrderAdapter$OrderHolder_ViewBinding(OrderListActivity.OrderAdapter.OrderHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvCreator = Utils.findRequiredViewAsType(source, R.id.tv_creator, "field 'tvCreator'", TextView.class);
    target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'tvCreateDate'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderListActivity.OrderAdapter.OrderHolder target = this.target;
    // A second unbind finds the target already dropped and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNum = null;
    target.tvOrderState = null;
    target.tvCreator = null;
    target.tvCreateDate = null;
  }
}
