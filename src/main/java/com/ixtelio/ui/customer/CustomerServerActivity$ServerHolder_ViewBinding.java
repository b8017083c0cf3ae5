/*
 * Fills a ServerHolder's six view fields from one inflated list row and clears them again. The
 * constructor looks up each view by resource id under the source view and casts it to the field's
 * type. unbind nulls the same fields and forgets the holder, so a second unbind call throws
 * IllegalStateException.
 */
package com.ixtelio.ui.customer;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;

public class CustomerServerActivity$ServerHolder_ViewBinding implements Unbinder {
  private CustomerServerActivity.ServerHolder target;

  public CustomerServerActivity$ServerHolder_ViewBinding(CustomerServerActivity.ServerHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the row layout lacks that id or the view has another type, so
    // the holder never holds a missing view.
    target.tvCustomerserverName = Utils.findRequiredViewAsType(source, R.id.tv_customerserver_name, "field 'tvCustomerserverName'", TextView.class);
    target.tvCustomerserverTime = Utils.findRequiredViewAsType(source, R.id.tv_customerserver_time, "field 'tvCustomerserverTime'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_customerserver, "field 'webView'", WebView.class);
    target.tvCustomerserverProgramm = Utils.findRequiredViewAsType(source, R.id.tv_customerserver_programm, "field 'tvCustomerserverProgramm'", TextView.class);
    target.ivSale = Utils.findRequiredViewAsType(source, R.id.iv_sale, "field 'ivSale'", ImageView.class);
    target.tvCustomerserverShare = Utils.findRequiredViewAsType(source, R.id.tv_customerserver_share, "field 'tvCustomerserverShare'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerServerActivity.ServerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields so that a repeated unbind hits the null check above.
    this.target = null;

    target.tvCustomerserverName = null;
    target.tvCustomerserverTime = null;
    target.webView = null;
    target.tvCustomerserverProgramm = null;
    target.ivSale = null;
    target.tvCustomerserverShare = null;
  }
}
