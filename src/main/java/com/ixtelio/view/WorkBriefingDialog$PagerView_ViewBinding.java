/*
 * Binds a WorkBriefingDialog.PagerView's key label, value label and RecyclerView to views found by
 * id inside a root view, and releases them on unbind. PagerView is itself the parent of its
 * inflated layout, so the one-argument form searches the target directly.
 */
package com.ixtelio.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;

public class WorkBriefingDialog$PagerView_ViewBinding implements Unbinder {
  private WorkBriefingDialog.PagerView target;

  public WorkBriefingDialog$PagerView_ViewBinding(WorkBriefingDialog.PagerView target) {
    this(target, target);
  }

  public WorkBriefingDialog$PagerView_ViewBinding(WorkBriefingDialog.PagerView target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, so the page layout must
    // contain all three.
    target.tvWorkbfKey = Utils.findRequiredViewAsType(source, R.id.tv_workbf_key, "field 'tvWorkbfKey'", TextView.class);
    target.tvWorkbfValue = Utils.findRequiredViewAsType(source, R.id.tv_workbf_value, "field 'tvWorkbfValue'", TextView.class);
    target.recyclerWorkbfVp = Utils.findRequiredViewAsType(source, R.id.recycler_workbf_vp, "field 'recyclerWorkbfVp'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WorkBriefingDialog.PagerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWorkbfKey = null;
    target.tvWorkbfValue = null;
    target.recyclerWorkbfVp = null;
  }
}
