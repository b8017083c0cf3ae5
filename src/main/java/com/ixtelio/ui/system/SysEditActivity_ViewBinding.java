/*
 * Wires SysEditActivity's views and its submit click. The one-argument constructor binds against
 * the activity window's decor view. The two-argument constructor finds the heading, name field,
 * switch and list by ID, and sets a debounced click listener on the submit button that calls
 * onViewClicked. unbind nulls those fields and removes the listener, and it throws if run twice.
 */
package com.ixtelio.ui.system;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtelio.R;

public class SysEditActivity_ViewBinding implements Unbinder {
  private SysEditActivity target;

  /**
   * Holds the submit button so unbind can detach its listener after the view fields are cleared.
   */
  private View view2130968713;

  @UiThread
  public SysEditActivity_ViewBinding(SysEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SysEditActivity_ViewBinding(final SysEditActivity target, View source) {
    this.target = target;

    View view;
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.switchShow = Utils.findRequiredViewAsType(source, R.id.switch_show, "field 'switchShow'", Switch.class);
    target.recyclerBrand = Utils.findRequiredViewAsType(source, R.id.recycler_brand, "field 'recyclerBrand'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    view2130968713 = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on the
    // next main-thread post, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SysEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShow = null;
    target.etName = null;
    target.switchShow = null;
    target.recyclerBrand = null;

    // Removing the listener drops the listener's reference to the activity through the captured
    // target.
    view2130968713.setOnClickListener(null);
    view2130968713 = null;
  }
}
