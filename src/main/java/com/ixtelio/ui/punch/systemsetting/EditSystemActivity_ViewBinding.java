/*
 * Connects EditSystemActivity to its layout. The constructor looks up each view field in the
 * source view and stores it on the activity, then attaches one click listener per id that forwards
 * to the activity's onViewClicked. unbind undoes both, nulling the fields and detaching the
 * listeners, and may run only once. The clickable views are kept in clickViews so unbind can reach
 * them.
 */
package com.ixtelio.ui.punch.systemsetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtelio.R;
import com.ixtelio.view.SHManSView;

/**
 * Binds EditSystemActivity's views and its thirteen click sources to onViewClicked.
 */
public class EditSystemActivity_ViewBinding implements Unbinder {
  private EditSystemActivity target;

  private View[] clickViews;

  public EditSystemActivity_ViewBinding(EditSystemActivity target) {
    // Without an explicit source, the whole window's decor view is searched, so the activity's
    // content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public EditSystemActivity_ViewBinding(final EditSystemActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type. A layout change therefore shows up at bind time rather than as a later null.
    target.recyclerSystemsettingSh = Utils.findRequiredViewAsType(source, R.id.recycler_systemsetting_sh, "field 'recyclerSystemsettingSh'", SHManSView.class);
    target.tvSyssetAmtime = Utils.findRequiredViewAsType(source, R.id.tv_sysset_amtime, "field 'tvSyssetAmtime'", TextView.class);
    target.tvSyssetPmtime = Utils.findRequiredViewAsType(source, R.id.tv_sysset_pmtime, "field 'tvSyssetPmtime'", TextView.class);
    target.tvAm = Utils.findRequiredViewAsType(source, R.id.tv_sysset_am, "field 'tvAm'", TextView.class);
    target.llPmTime = Utils.findRequiredViewAsType(source, R.id.ll_sysset_pmtime, "field 'llPmTime'", LinearLayout.class);
    target.ivSyssetTime = Utils.findRequiredViewAsType(source, R.id.iv_sysset_time, "field 'ivSyssetTime'", ImageView.class);
    target.tvSyssetWeek1 = Utils.findRequiredViewAsType(source, R.id.tv_sysset_week1, "field 'tvSyssetWeek1'", TextView.class);
    target.tvSyssetWeek2 = Utils.findRequiredViewAsType(source, R.id.tv_sysset_week2, "field 'tvSyssetWeek2'", TextView.class);
    target.tvSyssetWeek3 = Utils.findRequiredViewAsType(source, R.id.tv_sysset_week3, "field 'tvSyssetWeek3'", TextView.class);
    target.tvSyssetWeek4 = Utils.findRequiredViewAsType(source, R.id.tv_sysset_week4, "field 'tvSyssetWeek4'", TextView.class);
    target.tvSyssetWeek5 = Utils.findRequiredViewAsType(source, R.id.tv_sysset_week5, "field 'tvSyssetWeek5'", TextView.class);
    target.tvSyssetWeek6 = Utils.findRequiredViewAsType(source, R.id.tv_sysset_week6, "field 'tvSyssetWeek6'", TextView.class);
    target.tvSyssetWeek7 = Utils.findRequiredViewAsType(source, R.id.tv_sysset_week7, "field 'tvSyssetWeek7'", TextView.class);
    target.rlSh = Utils.findRequiredViewAsType(source, R.id.rl_sysset_edit_sh, "field 'rlSh'", RelativeLayout.class);
    target.tvSyssetSxtime = Utils.findRequiredViewAsType(source, R.id.tv_sysset_sxtime, "field 'tvSyssetSxtime'", TextView.class);
    target.llSyssetSh = Utils.findRequiredViewAsType(source, R.id.ll_sysset_sh, "field 'llSyssetSh'", LinearLayout.class);
    // Every id here reaches the same handler, which tells them apart by the clicked view. Most are
    // also bound as fields above; tv_sysset_new and tv_workflow_shman_add are click-only.
    int[] ids = {R.id.tv_sysset_amtime, R.id.tv_sysset_sxtime, R.id.tv_sysset_pmtime, R.id.tv_sysset_week1, R.id.tv_sysset_week2,
        R.id.tv_sysset_week3, R.id.tv_sysset_week4, R.id.tv_sysset_week5, R.id.tv_sysset_week6, R.id.tv_sysset_week7,
        R.id.tv_sysset_new, R.id.iv_sysset_time, R.id.tv_workflow_shman_add};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      // ButterKnife's debouncing listener drops a click that arrives before an earlier click's
      // dispatch has finished, so a fast double tap does not call onViewClicked twice.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    }
  }

  @Override
  public void unbind() {
    // target is read into a local before the field is cleared, so the nulling below still reaches
    // the activity.
    EditSystemActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerSystemsettingSh = null;
    target.tvSyssetAmtime = null;
    target.tvSyssetPmtime = null;
    target.tvAm = null;
    target.llPmTime = null;
    target.ivSyssetTime = null;
    target.tvSyssetWeek1 = null;
    target.tvSyssetWeek2 = null;
    target.tvSyssetWeek3 = null;
    target.tvSyssetWeek4 = null;
    target.tvSyssetWeek5 = null;
    target.tvSyssetWeek6 = null;
    target.tvSyssetWeek7 = null;
    target.rlSh = null;
    target.tvSyssetSxtime = null;
    target.llSyssetSh = null;

    // Detaching the listeners drops their hold on the activity, which each anonymous listener
    // keeps through target.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
