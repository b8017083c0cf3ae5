/*
 * Fills CustomerServerActivity's list and refresh-layout fields from its window, and clears them
 * again on unbind. A second unbind throws IllegalStateException.
 */
package com.ixtelio.ui.customer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomerServerActivity_ViewBinding implements Unbinder {
  private CustomerServerActivity target;

  public CustomerServerActivity_ViewBinding(CustomerServerActivity target) {
    // The activity form searches from the window's decor view, so any view in the content layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerServerActivity_ViewBinding(CustomerServerActivity target, View source) {
    this.target = target;

    // Both lookups throw if the layout lacks the id or the view has another type.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_common, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh_common, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CustomerServerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refresh = null;
  }
}
