/*
 * Finds the name text view and the nested list in a row view and stores them on a manager row
 * holder, then clears both again on unbind. The constructor must run before unbind, and unbind may
 * run only once per binding.
 */
package com.ixtelio.ui.system;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;

public class SystemManagerActivity$ManagerHolder_ViewBinding implements Unbinder {
  private SystemManagerActivity.ManagerHolder target;

  public SystemManagerActivity$ManagerHolder_ViewBinding(SystemManagerActivity.ManagerHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SystemManagerActivity.ManagerHolder target = this.target;
    // A second unbind throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.recycler = null;
  }
}
