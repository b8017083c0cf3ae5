/*
 * Binds the four views of a staff member row (avatar, name, role text and a check image) onto its
 * holder. The constructor looks up each view by ID in the row and assigns it to the holder. unbind
 * nulls every field and its own target, so it can succeed only once per binding.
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

public class StaffListActivity$SelectItemAdapter$SelectSubHolder_ViewBinding implements Unbinder {
  private StaffListActivity.SelectItemAdapter.SelectSubHolder target;

  @UiThread
  public StaffListActivity$SelectItemAdapter$SelectSubHolder_ViewBinding(
      StaffListActivity.SelectItemAdapter.SelectSubHolder target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStaff = Utils.findRequiredViewAsType(source, R.id.tv_staff, "field 'tvStaff'", TextView.class);
    // Here ivCheck is an ImageView, unlike the same ID in the department row, which that holder
    // types as a TextView.
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffListActivity.SelectItemAdapter.SelectSubHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvStaff = null;
    target.ivCheck = null;
  }
}
