/*
 * Connects a department row holder in DepartmentActivity's list to the row's views. The
 * constructor looks up the name, edit and delete TextViews in the row view and stores them in the
 * holder. unbind clears those fields and the stored target.
 */
package com.ixtelio.ui.system;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;

public class DepartmentActivity$LogAdapter$LogHolder_ViewBinding implements Unbinder {
  private DepartmentActivity.LogAdapter.LogHolder target;

  @UiThread
  public DepartmentActivity$LogAdapter$LogHolder_ViewBinding(DepartmentActivity.LogAdapter.LogHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentActivity.LogAdapter.LogHolder target = this.target;
    // A second call finds the target already null and throws, instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvEdit = null;
    target.tvDelete = null;
  }
}
