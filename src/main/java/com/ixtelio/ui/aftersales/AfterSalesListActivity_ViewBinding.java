/*
 * Binds the search box, list and refresh layout of AfterSalesListActivity to its fields, and
 * clears them again on unbind, which may run only once.
 */
package com.ixtelio.ui.aftersales;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AfterSalesListActivity_ViewBinding implements Unbinder {
  private AfterSalesListActivity target;

  public AfterSalesListActivity_ViewBinding(AfterSalesListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public AfterSalesListActivity_ViewBinding(AfterSalesListActivity target, View source) {
    this.target = target;

    target.recyclerCommon = Utils.findRequiredViewAsType(source, R.id.recycler_common, "field 'recyclerCommon'", RecyclerView.class);
    target.refreshCommon = Utils.findRequiredViewAsType(source, R.id.refresh_common, "field 'refreshCommon'", SmartRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    AfterSalesListActivity target = this.target;
    // Clearing the target first makes a repeated unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCommon = null;
    target.refreshCommon = null;
    target.etSearch = null;
  }
}
