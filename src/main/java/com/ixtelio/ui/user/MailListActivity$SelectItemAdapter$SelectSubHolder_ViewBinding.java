/*
 * Binds one person row's avatar, name, role text, phone icon, leave text and check icon to
 * SelectSubHolder's fields inside the row's item view, and clears them on unbind.
 */
package com.ixtelio.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;

public class MailListActivity$SelectItemAdapter$SelectSubHolder_ViewBinding implements Unbinder {
  private MailListActivity.SelectItemAdapter.SelectSubHolder target;

  public MailListActivity$SelectItemAdapter$SelectSubHolder_ViewBinding(
      MailListActivity.SelectItemAdapter.SelectSubHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a mismatched view type throws with the field named
    // in the message, so the row layout must contain all six views.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStaff = Utils.findRequiredViewAsType(source, R.id.tv_staff, "field 'tvStaff'", TextView.class);
    target.ivTell = Utils.findRequiredViewAsType(source, R.id.iv_tell, "field 'ivTell'", ImageView.class);
    target.tvQingjia = Utils.findRequiredViewAsType(source, R.id.tv_qingjia, "field 'tvQingjia'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
  }

  @Override
  public void unbind() {
    MailListActivity.SelectItemAdapter.SelectSubHolder target = this.target;
    // Unbinding twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvStaff = null;
    target.ivTell = null;
    target.tvQingjia = null;
    target.ivCheck = null;
  }
}
