/*
 * Fills the four view fields of a reply row holder from the row view by id, failing at once if any
 * view is missing or of the wrong class. Unbind nulls the fields, and a second call throws because
 * target is cleared first.
 */
package com.ixtelio.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;

public class AdviceInfoActivity$ReplayAdapter$ReplayHolder_ViewBinding implements Unbinder {
  private AdviceInfoActivity.ReplayAdapter.ReplayHolder target;

  public AdviceInfoActivity$ReplayAdapter$ReplayHolder_ViewBinding(
      AdviceInfoActivity.ReplayAdapter.ReplayHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The holder constructor sets this grid's layout manager right after binding, so it depends on
    // this field being filled here.
    target.recyclePic = Utils.findRequiredViewAsType(source, R.id.recycle_pic, "field 'recyclePic'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AdviceInfoActivity.ReplayAdapter.ReplayHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.recyclePic = null;
  }
}
