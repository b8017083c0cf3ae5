/*
 * Connects AboutActivity's fields to the views of its layout by id and routes taps on the phone
 * label to onViewClicked; unbind reverses this. The one-argument constructor searches the window's
 * decor view, so the activity's content must already be set. Each lookup is required, so a missing
 * id or a view of the wrong class fails at bind time instead of leaving a null field.
 */
package com.ixtelio.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtelio.R;
import com.ixtelio.view.SubmitButton;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Kept so unbind can detach the click listener attached to the phone label.
   */
  private View view7f090606;

  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.llRul = Utils.findRequiredViewAsType(source, R.id.ll_url, "field 'llRul'", LinearLayout.class);
    target.etUrl = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'etUrl'", EditText.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view7f090606 = view;
    // The debouncing listener drops rapid repeated taps, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvPerm = Utils.findRequiredViewAsType(source, R.id.tv_perm, "field 'tvPerm'", TextView.class);
    target.sbutton = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'sbutton'", SubmitButton.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.llRul = null;
    target.etUrl = null;
    target.ivIcon = null;
    target.tvPhone = null;
    target.tvPerm = null;
    target.sbutton = null;

    // Removing the listener drops the reference its anonymous class holds to the activity.
    view7f090606.setOnClickListener(null);
    view7f090606 = null;
  }
}
