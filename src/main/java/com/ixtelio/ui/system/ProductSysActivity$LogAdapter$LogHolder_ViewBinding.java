/*
 * Fills the name, edit and delete fields of one system category row holder from the row's view,
 * and nulls them on unbind. The holder constructor triggers this through ButterKnife.bind right
 * after inflation.
 */
package com.ixtelio.ui.system;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;

public class ProductSysActivity$LogAdapter$LogHolder_ViewBinding implements Unbinder {
  private ProductSysActivity.LogAdapter.LogHolder target;

  @UiThread
  public ProductSysActivity$LogAdapter$LogHolder_ViewBinding(ProductSysActivity.LogAdapter.LogHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout has no view with the id or the view is not a TextView. The quoted
    // field name appears in that message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductSysActivity.LogAdapter.LogHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a repeated unbind fail.
    this.target = null;

    target.tvName = null;
    target.tvEdit = null;
    target.tvDelete = null;
  }
}
