/*
 * Wires PunchActivity's views into its fields by resource id and routes taps on four menu rows to
 * the activity's single onViewClicked method; unbind reverses all of it. The constructor must run
 * after the activity's content view is set, because every lookup is required and fails when an id
 * is missing. Row 3 is both stored on the activity and made clickable, while rows 0 to 2 are only
 * made clickable. unbind may run once per binding.
 */
package com.ixtelio.ui.punch;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtelio.R;

public class PunchActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private PunchActivity target;

  /**
   * The clickable row views are kept here, not only on the activity, because rows 0 to 2 have no
   * activity field and unbind must still reach them to detach their listeners.
   */
  private View rlPunchMenu3ClickView;
  private View rlPunchMenu0ClickView;
  private View rlPunchMenu1ClickView;
  private View rlPunchMenu2ClickView;

  public PunchActivity_ViewBinding(PunchActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // inflated or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public PunchActivity_ViewBinding(final PunchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup puts its quoted description into the exception raised when the id is
    // absent or the view has the wrong type.
    target.tvBukaNum = Utils.findRequiredViewAsType(source, R.id.tv_bukanum, "field 'tvBukaNum'", TextView.class);
    target.flPunchFrag = Utils.findRequiredViewAsType(source, R.id.fl_punch_frag, "field 'flPunchFrag'", FrameLayout.class);
    target.ivPunchMenu0 = Utils.findRequiredViewAsType(source, R.id.iv_punch_menu_0, "field 'ivPunchMenu0'", ImageView.class);
    target.tvPunchMenu0 = Utils.findRequiredViewAsType(source, R.id.tv_punch_menu_0, "field 'tvPunchMenu0'", TextView.class);
    target.ivPunchMenu1 = Utils.findRequiredViewAsType(source, R.id.iv_punch_menu_1, "field 'ivPunchMenu1'", ImageView.class);
    target.tvPunchMenu1 = Utils.findRequiredViewAsType(source, R.id.tv_punch_menu_1, "field 'tvPunchMenu1'", TextView.class);
    target.ivPunchMenu2 = Utils.findRequiredViewAsType(source, R.id.iv_punch_menu_2, "field 'ivPunchMenu2'", ImageView.class);
    target.tvPunchMenu2 = Utils.findRequiredViewAsType(source, R.id.tv_punch_menu_2, "field 'tvPunchMenu2'", TextView.class);
    target.ivPunchMenu3 = Utils.findRequiredViewAsType(source, R.id.iv_punch_menu_3, "field 'ivPunchMenu3'", ImageView.class);
    target.tvPunchMenu3 = Utils.findRequiredViewAsType(source, R.id.tv_punch_menu_3, "field 'tvPunchMenu3'", TextView.class);
    // The row 3 view is found once and serves both as the rlPunchMenu3 field (after the cast) and
    // as a click source.
    view = Utils.findRequiredView(source, R.id.rl_punch_menu_3, "field 'rlPunchMenu3' and method 'onViewClicked'");
    target.rlPunchMenu3 = Utils.castView(view, R.id.rl_punch_menu_3, "field 'rlPunchMenu3'", RelativeLayout.class);
    rlPunchMenu3ClickView = view;
    // All four listeners call the same onViewClicked, so the activity tells the rows apart by
    // clickedView's id; the debouncing base class drops rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_punch_menu_0, "method 'onViewClicked'");
    rlPunchMenu0ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_punch_menu_1, "method 'onViewClicked'");
    rlPunchMenu1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_punch_menu_2, "method 'onViewClicked'");
    rlPunchMenu2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PunchActivity target = this.target;
    // A second call fails here instead of silently clearing views that are no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBukaNum = null;
    target.flPunchFrag = null;
    target.ivPunchMenu0 = null;
    target.tvPunchMenu0 = null;
    target.ivPunchMenu1 = null;
    target.tvPunchMenu1 = null;
    target.ivPunchMenu2 = null;
    target.tvPunchMenu2 = null;
    target.ivPunchMenu3 = null;
    target.tvPunchMenu3 = null;
    target.rlPunchMenu3 = null;

    // Listeners are detached so the row views stop holding anonymous objects that reference the
    // activity.
    rlPunchMenu3ClickView.setOnClickListener(null);
    rlPunchMenu3ClickView = null;
    rlPunchMenu0ClickView.setOnClickListener(null);
    rlPunchMenu0ClickView = null;
    rlPunchMenu1ClickView.setOnClickListener(null);
    rlPunchMenu1ClickView = null;
    rlPunchMenu2ClickView.setOnClickListener(null);
    rlPunchMenu2ClickView = null;
  }
}
