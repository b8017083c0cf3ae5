/*
 * Connects the twelve @BindView fields of WorkBriefingDialog to views found by id, and releases
 * them on unbind. WorkBriefingDialog calls ButterKnife.bind with its inflated layout, which
 * reaches the two-argument constructor and searches that layout before it becomes the content
 * view. The one-argument form searches the window's decor view instead, which only works once the
 * content has been set.
 */
package com.ixtelio.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;

public class WorkBriefingDialog_ViewBinding implements Unbinder {
  private WorkBriefingDialog target;

  public WorkBriefingDialog_ViewBinding(WorkBriefingDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkBriefingDialog_ViewBinding(WorkBriefingDialog target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong type makes it fail, so the
    // dialog layout must contain all twelve views.
    target.tvWorklogAll = Utils.findRequiredViewAsType(source, R.id.tv_worklog_all, "field 'tvWorklogAll'", TextView.class);
    // The indicator fields are plain View, so they use findRequiredView with no type check.
    target.viewWorklogAll = Utils.findRequiredView(source, R.id.view_worklog_all, "field 'viewWorklogAll'");
    target.rlWorklogAll = Utils.findRequiredViewAsType(source, R.id.rl_worklog_all, "field 'rlWorklogAll'", RelativeLayout.class);
    target.tvWorklogDepartment = Utils.findRequiredViewAsType(source, R.id.tv_worklog_department, "field 'tvWorklogDepartment'", TextView.class);
    target.viewWorklogDepartment = Utils.findRequiredView(source, R.id.view_worklog_department, "field 'viewWorklogDepartment'");
    target.rlWorklogDepartment = Utils.findRequiredViewAsType(source, R.id.rl_worklog_department, "field 'rlWorklogDepartment'", RelativeLayout.class);
    target.rlWorklogMine = Utils.findRequiredViewAsType(source, R.id.rl_worklog_mine, "field 'rlWorklogMine'", RelativeLayout.class);
    target.tvWorklogMine = Utils.findRequiredViewAsType(source, R.id.tv_worklog_mine, "field 'tvWorklogMine'", TextView.class);
    target.viewWorklogMine = Utils.findRequiredView(source, R.id.view_worklog_mine, "field 'viewWorklogMine'");
    target.vpWorklog = Utils.findRequiredViewAsType(source, R.id.vp_worklog, "field 'vpWorklog'", ViewPager.class);
    target.rlClose = Utils.findRequiredViewAsType(source, R.id.rl_workbf_dialog_colse, "field 'rlClose'", RelativeLayout.class);
    target.llDialogTop = Utils.findRequiredViewAsType(source, R.id.ll_dialog_top, "field 'llDialogTop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WorkBriefingDialog target = this.target;
    // target is cleared first, so a repeated unbind throws IllegalStateException instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to its views.
    target.tvWorklogAll = null;
    target.viewWorklogAll = null;
    target.rlWorklogAll = null;
    target.tvWorklogDepartment = null;
    target.viewWorklogDepartment = null;
    target.rlWorklogDepartment = null;
    target.rlWorklogMine = null;
    target.tvWorklogMine = null;
    target.viewWorklogMine = null;
    target.vpWorklog = null;
    target.rlClose = null;
    target.llDialogTop = null;
  }
}
