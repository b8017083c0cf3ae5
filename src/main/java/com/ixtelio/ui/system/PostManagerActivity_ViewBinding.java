/*
 * Binds the post manager screen's list and refresh layout views into its fields and later clears
 * them. The constructor looks each view up by id under a root view. unbind drops the screen
 * reference and nulls both fields, and it may run only once.
 */
package com.ixtelio.ui.system;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PostManagerActivity_ViewBinding implements Unbinder {
  private PostManagerActivity target;

  @UiThread
  public PostManagerActivity_ViewBinding(PostManagerActivity target) {
    // With no root given, the window's decor view is searched, so the screen's content must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostManagerActivity_ViewBinding(PostManagerActivity target, View source) {
    this.target = target;

    target.recyclerCommon = Utils.findRequiredViewAsType(source, R.id.recycler_common, "field 'recyclerCommon'", RecyclerView.class);
    target.refreshCommon = Utils.findRequiredViewAsType(source, R.id.refresh_common, "field 'refreshCommon'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PostManagerActivity target = this.target;
    // Clearing the reference before nulling the fields makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCommon = null;
    target.refreshCommon = null;
  }
}
