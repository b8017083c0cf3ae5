package com.ixtelio.ui.workbriefing;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtelio.R;

/**
 * Wires the activity's tab views and click handlers to its fields. unbind must run at most once,
 * and after it every bound field is null again.
 */
public class WorkBriefingMainActivity_ViewBinding implements Unbinder {
  private WorkBriefingMainActivity target;

  private View view7f090341;

  private View view7f090342;

  /**
   * Views are looked up from the window's decor view, so the content layout must already be set
   * when this runs.
   */
  public WorkBriefingMainActivity_ViewBinding(WorkBriefingMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkBriefingMainActivity_ViewBinding(final WorkBriefingMainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required. A missing id or a view of another type throws here instead of
    // leaving the field null.
    target.tvWorkbriefingCompany = Utils.findRequiredViewAsType(source, R.id.tv_workbriefing_company, "field 'tvWorkbriefingCompany'", TextView.class);
    target.viewWorkbriefingCompany = Utils.findRequiredView(source, R.id.view_workbriefing_company, "field 'viewWorkbriefingCompany'");
    target.tvWorkbriefingMine = Utils.findRequiredViewAsType(source, R.id.tv_workbriefing_mine, "field 'tvWorkbriefingMine'", TextView.class);
    target.viewWorkbriefingMine = Utils.findRequiredView(source, R.id.view_workbriefing_mine, "field 'viewWorkbriefingMine'");
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_workbriefing_tabs, "field 'llTitle'", LinearLayout.class);
    target.vpWorkbriefing = Utils.findRequiredViewAsType(source, R.id.vp_workbriefing, "field 'vpWorkbriefing'", ViewPager.class);
    // Both tab containers call the same onViewClicked, which tells them apart by the view passed
    // in.
    view = Utils.findRequiredView(source, R.id.rl_workbriefing_company, "method 'onViewClicked'");
    // This view is kept so unbind can detach its listener again.
    view7f090341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_workbriefing_mine, "method 'onViewClicked'");
    view7f090342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkBriefingMainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWorkbriefingCompany = null;
    target.viewWorkbriefingCompany = null;
    target.tvWorkbriefingMine = null;
    target.viewWorkbriefingMine = null;
    target.llTitle = null;
    target.vpWorkbriefing = null;

    view7f090341.setOnClickListener(null);
    view7f090341 = null;
    view7f090342.setOnClickListener(null);
    view7f090342 = null;
  }
}
