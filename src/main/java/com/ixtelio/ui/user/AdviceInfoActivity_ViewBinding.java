/*
 * Binds AdviceInfoActivity's views into its fields and routes taps on the picture and on the
 * submit button to its onViewClicked, then undoes all of it in unbind. The two clicked views are
 * also kept here, because unbind nulls the activity's fields and still has to remove their
 * listeners.
 */
package com.ixtelio.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtelio.R;

/**
 * Binds the feedback detail's views and the picture and submit clicks, and releases them on unbind.
 */
public class AdviceInfoActivity_ViewBinding implements Unbinder {
  private AdviceInfoActivity target;

  /**
   * Held only so unbind can detach the picture's click listener; viewSubmit does the same for the
   * submit button.
   */
  private View viewPic;

  private View viewSubmit;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be
   * set.
   */
  @UiThread
  public AdviceInfoActivity_ViewBinding(AdviceInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdviceInfoActivity_ViewBinding(final AdviceInfoActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first, so the same reference serves the field cast, the listener
    // and viewPic; a missing id throws with this description.
    view = Utils.findRequiredView(source, R.id.iv_workflow_pic, "field 'ivWorkflowPic' and method 'onViewClicked'");
    target.ivWorkflowPic = Utils.castView(view, R.id.iv_workflow_pic, "field 'ivWorkflowPic'", ImageView.class);
    viewPic = view;
    // A debounced listener, so the one handler receives the view that was tapped; the submit
    // button is wired the same way below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etWorkflowContent = Utils.findRequiredViewAsType(source, R.id.et_workflow_content, "field 'etWorkflowContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_workflow_submit, "field 'tvWorkflowSubmit' and method 'onViewClicked'");
    target.tvWorkflowSubmit = Utils.castView(view, R.id.tv_workflow_submit, "field 'tvWorkflowSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound as fields only, without listeners.
    target.recyclerWorkflowRecorkpic = Utils.findRequiredViewAsType(source, R.id.recycler_workflow_recorkpic, "field 'recyclerWorkflowRecorkpic'", RecyclerView.class);
    target.llWorkflowSubmit = Utils.findRequiredViewAsType(source, R.id.ll_workflow_submit, "field 'llWorkflowSubmit'", LinearLayout.class);
    target.recyclePic = Utils.findRequiredViewAsType(source, R.id.recycle_pic, "field 'recyclePic'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.recycleMessage = Utils.findRequiredViewAsType(source, R.id.recycle_message, "field 'recycleMessage'", RecyclerView.class);
    target.llWorkflowTop = Utils.findRequiredViewAsType(source, R.id.ll_workflow_top, "field 'llWorkflowTop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdviceInfoActivity target = this.target;
    // A second unbind fails here, since target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWorkflowPic = null;
    target.etWorkflowContent = null;
    target.tvWorkflowSubmit = null;
    target.recyclerWorkflowRecorkpic = null;
    target.llWorkflowSubmit = null;
    target.recyclePic = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.recycleMessage = null;
    target.llWorkflowTop = null;

    // Listeners are removed through the saved views, because the activity's own fields were nulled
    // above.
    viewPic.setOnClickListener(null);
    viewPic = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
