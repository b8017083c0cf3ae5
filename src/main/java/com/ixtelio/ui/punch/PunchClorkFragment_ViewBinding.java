/*
 * Fills PunchClorkFragment's view fields from the inflated source by id. Each listed click source
 * gets a debouncing listener that forwards to the fragment. unbind reverses both steps, nulling
 * the fields and detaching the listeners. unbind may run only once.
 */
package com.ixtelio.ui.punch;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtelio.R;

/**
 * Binds PunchClorkFragment's views and its four click sources to onViewClicked.
 */
public class PunchClorkFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private PunchClorkFragment target;

  /**
   * Kept so unbind can detach the listeners it set.
   */
  private View[] clickViews;

  public PunchClorkFragment_ViewBinding(final PunchClorkFragment target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type throws, and the quoted field name appears in that
    // error.
    target.tvPunchclorkRefresh = Utils.findRequiredViewAsType(source, R.id.tv_punchclork_refresh, "field 'tvPunchclorkRefresh'", TextView.class);
    target.ivPunchclorkImg = Utils.findRequiredViewAsType(source, R.id.iv_punchclork_img, "field 'ivPunchclorkImg'", ImageView.class);
    target.ivPunchclorkPic = Utils.findRequiredViewAsType(source, R.id.iv_punchclork_pic, "field 'ivPunchclorkPic'", ImageView.class);
    target.tvPunchclorkAddress = Utils.findRequiredViewAsType(source, R.id.tv_punchclork_address, "field 'tvPunchclorkAddress'", TextView.class);
    target.etPunchclorkContent = Utils.findRequiredViewAsType(source, R.id.et_punchclork_content, "field 'etPunchclorkContent'", EditText.class);
    target.tvPunchclorkTime = Utils.findRequiredViewAsType(source, R.id.tv_punchclork_time, "field 'tvPunchclorkTime'", TextView.class);
    target.tvPunchclorkOnetime = Utils.findRequiredViewAsType(source, R.id.tv_punchclork_onetime, "field 'tvPunchclorkOnetime'", TextView.class);
    target.tvPunchclorkTwotime = Utils.findRequiredViewAsType(source, R.id.tv_punchclork_twotime, "field 'tvPunchclorkTwotime'", TextView.class);
    // Three of these ids are also bound fields above; rl_punchclork_daka is bound only for clicks.
    int[] ids = {R.id.rl_punchclork_daka, R.id.tv_punchclork_refresh, R.id.iv_punchclork_pic, R.id.iv_punchclork_img};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      // ButterKnife's debouncing listener drops a click that follows another too closely.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          // The clicked view is passed on so onViewClicked can tell the four sources apart by id.
          target.onViewClicked(clickedView);
        }
      });
    }
  }

  @Override
  public void unbind() {
    PunchClorkFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPunchclorkRefresh = null;
    target.ivPunchclorkImg = null;
    target.ivPunchclorkPic = null;
    target.tvPunchclorkAddress = null;
    target.etPunchclorkContent = null;
    target.tvPunchclorkTime = null;
    target.tvPunchclorkOnetime = null;
    target.tvPunchclorkTwotime = null;

    // Listeners are removed so the views no longer reach the released fragment.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
