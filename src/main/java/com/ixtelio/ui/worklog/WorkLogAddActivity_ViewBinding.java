/*
 * Wires the activity's seven bound view fields by looking each one up by id within a root view,
 * and clears them again on unbind. The instance holds the activity reference only between
 * construction and unbind.
 */
package com.ixtelio.ui.worklog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;

public class WorkLogAddActivity_ViewBinding implements Unbinder {
  private WorkLogAddActivity target;

  public WorkLogAddActivity_ViewBinding(WorkLogAddActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public WorkLogAddActivity_ViewBinding(WorkLogAddActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // appears in that error.
    target.tvWorklogaddFlow = Utils.findRequiredViewAsType(source, R.id.tv_worklogadd_flow, "field 'tvWorklogaddFlow'", TextView.class);
    target.etWorklogaddToday = Utils.findRequiredViewAsType(source, R.id.et_worklogadd_today, "field 'etWorklogaddToday'", EditText.class);
    target.tvTrace = Utils.findRequiredViewAsType(source, R.id.tv_worklogadd_trace, "field 'tvTrace'", TextView.class);
    target.etWorklogaddPlan = Utils.findRequiredViewAsType(source, R.id.et_worklogadd_plan, "field 'etWorklogaddPlan'", EditText.class);
    target.tvFujianAdd = Utils.findRequiredViewAsType(source, R.id.tv_fujian_add, "field 'tvFujianAdd'", TextView.class);
    target.llFujian = Utils.findRequiredViewAsType(source, R.id.ll_fujian, "field 'llFujian'", LinearLayout.class);
    target.recyclerFujian = Utils.findRequiredViewAsType(source, R.id.recycler_fujian, "field 'recyclerFujian'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WorkLogAddActivity target = this.target;
    // A second unbind throws, and target is nulled before the fields so the binding no longer
    // references the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWorklogaddFlow = null;
    target.etWorklogaddToday = null;
    target.tvTrace = null;
    target.etWorklogaddPlan = null;
    target.tvFujianAdd = null;
    target.llFujian = null;
    target.recyclerFujian = null;
  }
}
