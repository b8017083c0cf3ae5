/*
 * Binds the flow manager screen's search box, title list, refresh layout and flow list to
 * FlowManagerActivity's fields by view id, and clears them on unbind. The one-argument constructor
 * searches the window's decor view, and the two-argument one searches any root view it is given.
 */
package com.ixtelio.ui.user;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FlowManagerActivity_ViewBinding implements Unbinder {
  private FlowManagerActivity target;

  public FlowManagerActivity_ViewBinding(FlowManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FlowManagerActivity_ViewBinding(FlowManagerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type, and the
    // quoted field name appears in that error.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recyclerTitle = Utils.findRequiredViewAsType(source, R.id.recycler_title, "field 'recyclerTitle'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recyclerFlow = Utils.findRequiredViewAsType(source, R.id.recycler_flow, "field 'recyclerFlow'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FlowManagerActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.recyclerTitle = null;
    target.refresh = null;
    target.recyclerFlow = null;
  }
}
