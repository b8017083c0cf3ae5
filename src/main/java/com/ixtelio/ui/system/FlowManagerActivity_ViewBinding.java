package com.ixtelio.ui.system;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;

/**
 * Binds the activity's flow list, and releases it on unbind. Written by hand: the tree has no
 * generated binding for this class.
 */
public class FlowManagerActivity_ViewBinding implements Unbinder {
  private FlowManagerActivity target;

  @UiThread
  public FlowManagerActivity_ViewBinding(FlowManagerActivity target) {
    // Looks views up in the window's decor view, so the content layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlowManagerActivity_ViewBinding(FlowManagerActivity target, View source) {
    this.target = target;

    target.recyclerCommon = Utils.findRequiredViewAsType(source, R.id.recycler_common, "field 'recyclerCommon'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlowManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCommon = null;
  }
}
