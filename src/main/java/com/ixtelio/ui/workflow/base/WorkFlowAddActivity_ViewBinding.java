/*
 * Butter Knife view binder for WorkFlowAddActivity: the constructor finds each required view by id
 * inside a source view, checks its type and stores it in the matching field of the activity, and
 * unbind sets those fields back to null. Subclass binders call this constructor first and call
 * unbind last, so the shared fields are bound before theirs and cleared after them.
 */
package com.ixtelio.ui.workflow.base;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;
import com.ixtelio.view.FlowAddSView;
import com.ixtelio.view.SubmitButton;

public class WorkFlowAddActivity_ViewBinding implements Unbinder {
  /**
   * Lets unbind reach the activity; it becomes null after unbinding, which is how a second unbind
   * call is detected.
   */
  private WorkFlowAddActivity target;

  public WorkFlowAddActivity_ViewBinding(WorkFlowAddActivity target) {
    // With no source given, views are searched from the window's decor view, so the activity's
    // content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public WorkFlowAddActivity_ViewBinding(WorkFlowAddActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view has another type, naming
    // the field in the message, so a layout change fails here rather than later as a null field.
    target.etWorkflowContent = Utils.findRequiredViewAsType(source, R.id.et_workflow_content, "field 'etWorkflowContent'", EditText.class);
    target.recyclerWorkflowPics = Utils.findRequiredViewAsType(source, R.id.recycler_workflow_pics, "field 'recyclerWorkflowPics'", RecyclerView.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clearflow, "field 'tvClear'", TextView.class);
    target.tvWorkflowShmanAdd = Utils.findRequiredViewAsType(source, R.id.tv_workflow_shman_add, "field 'tvWorkflowShmanAdd'", TextView.class);
    target.flowAddSView = Utils.findRequiredViewAsType(source, R.id.shmanlist_workflow_shman_list, "field 'flowAddSView'", FlowAddSView.class);
    target.tvWorkflowNoticemanAdd = Utils.findRequiredViewAsType(source, R.id.tv_workflow_noticeman_add, "field 'tvWorkflowNoticemanAdd'", TextView.class);
    target.tvWorkflowNoticemanMen = Utils.findRequiredViewAsType(source, R.id.tv_workflow_noticeman_men, "field 'tvWorkflowNoticemanMen'", TextView.class);
    target.tvWorkflowSubmit = Utils.findRequiredViewAsType(source, R.id.tv_workflow_submit, "field 'tvWorkflowSubmit'", SubmitButton.class);
    target.tvFujianAdd = Utils.findRequiredViewAsType(source, R.id.tv_fujian_add, "field 'tvFujianAdd'", TextView.class);
    target.llFujian = Utils.findRequiredViewAsType(source, R.id.ll_fujian, "field 'llFujian'", LinearLayout.class);
    target.recyclerFujian = Utils.findRequiredViewAsType(source, R.id.recycler_fujian, "field 'recyclerFujian'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WorkFlowAddActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etWorkflowContent = null;
    target.recyclerWorkflowPics = null;
    target.tvClear = null;
    target.tvWorkflowShmanAdd = null;
    target.flowAddSView = null;
    target.tvWorkflowNoticemanAdd = null;
    target.tvWorkflowNoticemanMen = null;
    target.tvWorkflowSubmit = null;
    target.tvFujianAdd = null;
    target.llFujian = null;
    target.recyclerFujian = null;
  }
}
