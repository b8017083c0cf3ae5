/*
 * Connects a SubProductAdapter item view to its holder by assigning the image and name views found
 * by id, and unbind clears those fields. It throws if an id is missing or of the wrong type, or if
 * unbind runs twice.
 */
package com.ixtelio.ui.home.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;

public class SubProductAdapter$ProductHolder_ViewBinding implements Unbinder {
  private SubProductAdapter.ProductHolder target;

  public SubProductAdapter$ProductHolder_ViewBinding(SubProductAdapter.ProductHolder target,
      View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_item_product_sub, "field 'iv'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_item_product_sub, "field 'tvProductName'", TextView.class);
  }

  @Override
  public void unbind() {
    SubProductAdapter.ProductHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.iv = null;
    target.tvProductName = null;
  }
}
