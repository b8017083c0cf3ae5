/*
 * Binds WorkFLowShowActivity's view fields to views found by id under a source view, and sends
 * clicks on three of those views to the activity's onViewClicked. The constructor fills every
 * field through ButterKnife's required-view helpers, which throw with the quoted description when
 * an id is missing or the view has another type. unbind reverses that work: it nulls the
 * activity's fields and detaches the three click listeners. The target and those three views are
 * held only between the constructor and one unbind call.
 */
package com.ixtelio.ui.workflow.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtelio.R;
import com.ixtelio.view.FlowShowSView;
import com.ixtelio.view.MsgEditText;
import com.ixtelio.view.SubmitButton;

public class WorkFLowShowActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a second unbind call throw.
   */
  private WorkFLowShowActivity target;

  /**
   * Held only so unbind can remove the click listener set on this view; the activity's own field
   * for it is cleared separately.
   */
  private View tvWorkflowNoticemanAddView;

  private View tvWorkflowNoticemanMenView;

  private View ivWorkflowPicView;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set, or the
   * required lookups throw.
   */
  public WorkFLowShowActivity_ViewBinding(WorkFLowShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkFLowShowActivity_ViewBinding(final WorkFLowShowActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call both finds the view and checks its class; the quoted text
    // appears only in the error it raises.
    target.tvFLowSubmit = Utils.findRequiredViewAsType(source, R.id.tv_workflow_submit, "field 'tvFLowSubmit'", SubmitButton.class);
    target.tvWorkflowContent = Utils.findRequiredViewAsType(source, R.id.tv_workflow_content, "field 'tvWorkflowContent'", TextView.class);
    target.recyclerWorkflowRecorkpic = Utils.findRequiredViewAsType(source, R.id.recycler_workflow_recorkpic, "field 'recyclerWorkflowRecorkpic'", RecyclerView.class);
    target.recyclerWorkflowPics = Utils.findRequiredViewAsType(source, R.id.recycler_workflow_pics, "field 'recyclerWorkflowPics'", RecyclerView.class);
    target.flowsuperWorkflowShmanList = Utils.findRequiredViewAsType(source, R.id.flowsuper_workflow_shman_list, "field 'flowsuperWorkflowShmanList'", FlowShowSView.class);
    // Lookup and cast are split here so the raw view can also be kept for unbind and given a
    // listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_workflow_noticeman_add, "field 'tvWorkflowNoticemanAdd' and method 'onViewClicked'");
    target.tvWorkflowNoticemanAdd = Utils.castView(view, R.id.tv_workflow_noticeman_add, "field 'tvWorkflowNoticemanAdd'", TextView.class);
    tvWorkflowNoticemanAddView = view;
    // The debouncing listener drops clicks that follow each other too quickly, so a double tap
    // reaches onViewClicked once; p0 is the clicked view, which lets one handler serve all three
    // views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_workflow_noticeman_men, "field 'tvWorkflowNoticemanMen' and method 'onViewClicked'");
    target.tvWorkflowNoticemanMen = Utils.castView(view, R.id.tv_workflow_noticeman_men, "field 'tvWorkflowNoticemanMen'", TextView.class);
    tvWorkflowNoticemanMenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerRecork = Utils.findRequiredViewAsType(source, R.id.recycler_workflow_recork, "field 'recyclerRecork'", RecyclerView.class);
    target.etWorkflowContent = Utils.findRequiredViewAsType(source, R.id.et_workflow_content, "field 'etWorkflowContent'", MsgEditText.class);
    target.tvWorkfowshowLeft = Utils.findRequiredViewAsType(source, R.id.tv_workfowshow_left, "field 'tvWorkfowshowLeft'", TextView.class);
    target.tvWorkfowshowRight = Utils.findRequiredViewAsType(source, R.id.tv_workfowshow_right, "field 'tvWorkfowshowRight'", TextView.class);
    target.llWorkflowSubmit = Utils.findRequiredViewAsType(source, R.id.ll_workflow_submit, "field 'llWorkflowSubmit'", LinearLayout.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_workfowshow_end, "field 'tvEnd'", TextView.class);
    target.llWorkflowBottom = Utils.findRequiredViewAsType(source, R.id.ll_workflow_bottom, "field 'llWorkflowBottom'", LinearLayout.class);
    target.llFujian = Utils.findRequiredViewAsType(source, R.id.ll_fujian, "field 'llFujian'", LinearLayout.class);
    target.recyclerFujian = Utils.findRequiredViewAsType(source, R.id.recycler_fujian, "field 'recyclerFujian'", RecyclerView.class);
    // This view has no activity field, so only the raw view is kept, for detaching its listener
    // later.
    view = Utils.findRequiredView(source, R.id.iv_workflow_pic, "method 'onViewClicked'");
    ivWorkflowPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local lets this.target be cleared before the field resets, so a repeated call
    // hits the null check.
    WorkFLowShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFLowSubmit = null;
    target.tvWorkflowContent = null;
    target.recyclerWorkflowRecorkpic = null;
    target.recyclerWorkflowPics = null;
    target.flowsuperWorkflowShmanList = null;
    target.tvWorkflowNoticemanAdd = null;
    target.tvWorkflowNoticemanMen = null;
    target.recyclerRecork = null;
    target.etWorkflowContent = null;
    target.tvWorkfowshowLeft = null;
    target.tvWorkfowshowRight = null;
    target.llWorkflowSubmit = null;
    target.tvEnd = null;
    target.llWorkflowBottom = null;
    target.llFujian = null;
    target.recyclerFujian = null;

    // Dropping the listeners releases the anonymous classes, which hold the activity through
    // target.
    tvWorkflowNoticemanAddView.setOnClickListener(null);
    tvWorkflowNoticemanAddView = null;
    tvWorkflowNoticemanMenView.setOnClickListener(null);
    tvWorkflowNoticemanMenView = null;
    ivWorkflowPicView.setOnClickListener(null);
    ivWorkflowPicView = null;
  }
}
