/*
 * Binds a subcategory row's name text, image and remark text onto its holder by looking up each
 * view by ID in the row; binding fails if one is missing. unbind clears the three fields and the
 * stored target, and throws if called a second time.
 */
package com.ixtelio.ui.system;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;

public class SysEditActivity$LogAdapter$LogHolder_ViewBinding implements Unbinder {
  private SysEditActivity.LogAdapter.LogHolder target;

  @UiThread
  public SysEditActivity$LogAdapter$LogHolder_ViewBinding(
      SysEditActivity.LogAdapter.LogHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // ivBrand is the only ImageView of the three; the adapter loads the subcategory image into it.
    target.ivBrand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'ivBrand'", ImageView.class);
    target.tvOffer = Utils.findRequiredViewAsType(source, R.id.tv_offer, "field 'tvOffer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SysEditActivity.LogAdapter.LogHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivBrand = null;
    target.tvOffer = null;
  }
}
