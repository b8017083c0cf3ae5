/*
 * Looks up the fragment's recycler and refresh views by id in the inflated layout, and nulls them
 * again on unbind.
 */
package com.ixtelio.ui.home.customer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomSubCostomFragment_ViewBinding implements Unbinder {
  private CustomSubCostomFragment target;

  public CustomSubCostomFragment_ViewBinding(CustomSubCostomFragment target, View source) {
    this.target = target;

    target.recyclerCustomer = Utils.findRequiredViewAsType(source, R.id.recycler_customer, "field 'recyclerCustomer'", RecyclerView.class);
    target.refreshCustomer = Utils.findRequiredViewAsType(source, R.id.refresh_customer, "field 'refreshCustomer'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CustomSubCostomFragment target = this.target;
    // Guards against a second unbind; the first call already cleared target, so a repeat throws
    // instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCustomer = null;
    target.refreshCustomer = null;
  }
}
