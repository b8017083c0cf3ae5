/*
 * Binds the row views of a department holder in the staff list. The constructor finds each view by
 * ID inside the inflated row and stores it on the holder, and fails at once if a view is missing
 * or has another type. unbind clears the holder's fields and the stored target, so a second unbind
 * throws.
 */
package com.ixtelio.ui.system;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;

public class StaffListActivity$SelectAdapter$SelectHolder_ViewBinding implements Unbinder {
  private StaffListActivity.SelectAdapter.SelectHolder target;

  @UiThread
  public StaffListActivity$SelectAdapter$SelectHolder_ViewBinding(
      StaffListActivity.SelectAdapter.SelectHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The ivCheck field is read as a TextView, which matches the type the holder declares.
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", TextView.class);
    target.recyclerAuth = Utils.findRequiredViewAsType(source, R.id.recycler_auth, "field 'recyclerAuth'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffListActivity.SelectAdapter.SelectHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivCheck = null;
    target.recyclerAuth = null;
  }
}
