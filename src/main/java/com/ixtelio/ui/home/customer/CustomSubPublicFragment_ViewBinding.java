/*
 * Looks up the fragment's recycler, refresh layout, rule-settings text and its container by id in
 * the inflated layout, and nulls all four on unbind. The fragment reads llCustomerPublic and
 * tvCustomerPublic in initView, so both must be bound before it runs.
 */
package com.ixtelio.ui.home.customer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomSubPublicFragment_ViewBinding implements Unbinder {
  private CustomSubPublicFragment target;

  public CustomSubPublicFragment_ViewBinding(CustomSubPublicFragment target, View source) {
    this.target = target;

    target.recyclerCustomer = Utils.findRequiredViewAsType(source, R.id.recycler_customer, "field 'recyclerCustomer'", RecyclerView.class);
    target.refreshCustomer = Utils.findRequiredViewAsType(source, R.id.refresh_customer, "field 'refreshCustomer'", SmartRefreshLayout.class);
    target.tvCustomerPublic = Utils.findRequiredViewAsType(source, R.id.tv_customer_public, "field 'tvCustomerPublic'", TextView.class);
    target.llCustomerPublic = Utils.findRequiredViewAsType(source, R.id.ll_customer_public, "field 'llCustomerPublic'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CustomSubPublicFragment target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCustomer = null;
    target.refreshCustomer = null;
    target.tvCustomerPublic = null;
    target.llCustomerPublic = null;
  }
}
