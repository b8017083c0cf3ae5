/*
 * Looks up the fragment's recycler and refresh views by id in the inflated layout and nulls them
 * again on unbind.
 */
package com.ixtelio.ui.home.customer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomSubNoticeFragment_ViewBinding implements Unbinder {
  private CustomSubNoticeFragment target;

  public CustomSubNoticeFragment_ViewBinding(CustomSubNoticeFragment target, View source) {
    this.target = target;

    target.recyclerCustomer = Utils.findRequiredViewAsType(source, R.id.recycler_customer, "field 'recyclerCustomer'", RecyclerView.class);
    target.refreshCustomer = Utils.findRequiredViewAsType(source, R.id.refresh_customer, "field 'refreshCustomer'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CustomSubNoticeFragment target = this.target;
    // A repeated unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCustomer = null;
    target.refreshCustomer = null;
  }
}
