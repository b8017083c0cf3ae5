/*
 * Binds a contact group row's title, check view and nested person list to SelectHolder's fields by
 * id within the row's item view, and nulls them on unbind.
 */
package com.ixtelio.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;

public class MailListActivity$SelectAdapter$SelectHolder_ViewBinding implements Unbinder {
  private MailListActivity.SelectAdapter.SelectHolder target;

  public MailListActivity$SelectAdapter$SelectHolder_ViewBinding(
      MailListActivity.SelectAdapter.SelectHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The check view is looked up as a TextView to match the holder's field type, so any other
    // view type under that id makes the lookup throw.
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", TextView.class);
    target.recyclerAuth = Utils.findRequiredViewAsType(source, R.id.recycler_auth, "field 'recyclerAuth'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MailListActivity.SelectAdapter.SelectHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivCheck = null;
    target.recyclerAuth = null;
  }
}
