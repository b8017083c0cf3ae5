/*
 * Binds VersionDialog's three TextView fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the dialog window's decor view, so the dialog's
 * content must already be set; the two-argument form searches any view it is given.
 */
package com.ixtelio.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;

public class VersionDialog_ViewBinding implements Unbinder {
  private VersionDialog target;

  public VersionDialog_ViewBinding(VersionDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public VersionDialog_ViewBinding(VersionDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
  }

  @Override
  public void unbind() {
    VersionDialog target = this.target;
    // target is cleared before the fields are nulled, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDes = null;
    target.tvClose = null;
  }
}
