/*
 * Binds a message row's time, title and content text views to MessageHolder's fields within the
 * row's item view, and clears them on unbind. A missing or mistyped view throws during binding,
 * with the field named in the error. Unbinding twice throws IllegalStateException instead of
 * passing silently.
 */
package com.ixtelio.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;

public class MessageListActivity$MessageAdapter$MessageHolder_ViewBinding implements Unbinder {
  private MessageListActivity.MessageAdapter.MessageHolder target;

  public MessageListActivity$MessageAdapter$MessageHolder_ViewBinding(
      MessageListActivity.MessageAdapter.MessageHolder target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageListActivity.MessageAdapter.MessageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
