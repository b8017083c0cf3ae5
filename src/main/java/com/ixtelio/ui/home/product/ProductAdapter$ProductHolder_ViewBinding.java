/*
 * Fills a ProductHolder's viewLine and tvProductName from the row view, and nulls them on unbind,
 * throwing if unbind is called a second time.
 */
package com.ixtelio.ui.home.product;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;

public class ProductAdapter$ProductHolder_ViewBinding implements Unbinder {

    private ProductAdapter.ProductHolder target;

    public ProductAdapter$ProductHolder_ViewBinding(ProductAdapter.ProductHolder target, View source) {
        this.target = target;
        // viewLine is taken as a plain View, while tvProductName must be a TextView or the lookup
        // throws.
        target.viewLine = Utils.findRequiredView(source, R.id.view_item_product, "field 'viewLine'");
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_item_product_name, "field 'tvProductName'", TextView.class);
    }

    @Override
    public void unbind() {
        ProductAdapter.ProductHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.viewLine = null;
        target.tvProductName = null;
    }
}
