/*
 * Fills the four view fields of one brand row holder from the row's root view, and nulls them
 * again on unbind. The holder constructor reaches this through ButterKnife.bind right after the
 * row is inflated, so the fields are set before the adapter writes data into them.
 */
package com.ixtelio.ui.system;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;

public class ProductBrandActivity$LogAdapter$LogHolder_ViewBinding implements Unbinder {
  private ProductBrandActivity.LogAdapter.LogHolder target;

  @UiThread
  public ProductBrandActivity$LogAdapter$LogHolder_ViewBinding(ProductBrandActivity.LogAdapter.LogHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type. The quoted text
    // names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivBrand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'ivBrand'", ImageView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductBrandActivity.LogAdapter.LogHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so a repeated unbind fails instead of clearing twice.
    this.target = null;

    target.tvName = null;
    target.ivBrand = null;
    target.tvEdit = null;
    target.tvDelete = null;
  }
}
