/*
 * Binds the eight views of a flow row holder in FlowManagerActivity. The constructor finds the
 * title, change time, changer name, delete, edit, off and open TextViews and the move ImageView in
 * the row view. Each lookup is required, so an absent id fails binding. unbind sets them all back
 * to null.
 */
package com.ixtelio.ui.system;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;

public class FlowManagerActivity$LogAdapter$LogHolder_ViewBinding implements Unbinder {
  private FlowManagerActivity.LogAdapter.LogHolder target;

  @UiThread
  public FlowManagerActivity$LogAdapter$LogHolder_ViewBinding(
      FlowManagerActivity.LogAdapter.LogHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The field names differ from the ids: tvTime reads tv_change_time and tvName reads
    // tv_change_name.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_change_time, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_change_name, "field 'tvName'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvOff = Utils.findRequiredViewAsType(source, R.id.tv_off, "field 'tvOff'", TextView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
    target.ivMove = Utils.findRequiredViewAsType(source, R.id.iv_move, "field 'ivMove'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlowManagerActivity.LogAdapter.LogHolder target = this.target;
    // The target is cleared before the fields, so a second call throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvName = null;
    target.tvDelete = null;
    target.tvEdit = null;
    target.tvOff = null;
    target.tvOpen = null;
    target.ivMove = null;
  }
}
