/*
 * Binds DiyFlowShowActivity's view fields to views found by id in a source view, and routes clicks
 * on three of them to the activity's onViewClicked. The one-argument constructor uses the activity
 * window's decor view as the source. Every lookup is required, so a layout lacking any listed id
 * fails during construction. unbind reverses the work by nulling each field and detaching the
 * three click listeners, and it may run only once.
 */
package com.ixtelio.ui.workflow.diyflow;

import android.view.View;
import android.widget.ImageView;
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

public class DiyFlowShowActivity_ViewBinding implements Unbinder {
  private DiyFlowShowActivity target;

  private View view7f1000a8;

  private View view7f1000ad;

  private View view7f100116;

  public DiyFlowShowActivity_ViewBinding(DiyFlowShowActivity target) {
    // Searching the decor view covers the whole window, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DiyFlowShowActivity_ViewBinding(final DiyFlowShowActivity target, View source) {
    this.target = target;

    View view;
    // tvCustomer is bound to the tv_content id and tvContent below to tv_workcontent, so these
    // field names do not match their ids.
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvCustomer'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.llCustomer = Utils.findRequiredViewAsType(source, R.id.ll_customer, "field 'llCustomer'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_workcontent, "field 'tvContent'", TextView.class);
    target.recyclerWorkflowPics = Utils.findRequiredViewAsType(source, R.id.recycler_workflow_pics, "field 'recyclerWorkflowPics'", RecyclerView.class);
    target.recyclerDiyShow = Utils.findRequiredViewAsType(source, R.id.recycler_diy_show, "field 'recyclerDiyShow'", RecyclerView.class);
    target.flowshowsView = Utils.findRequiredViewAsType(source, R.id.flowshows_view, "field 'flowshowsView'", FlowShowSView.class);
    // Each clickable view is found once, cast into its field, and kept in view7f1000a8 so unbind
    // can reach it again. It is then given a listener. The same steps repeat for the next two
    // views.
    view = Utils.findRequiredView(source, R.id.tv_addnotice, "field 'tvAddnotice' and method 'onViewClicked'");
    target.tvAddnotice = Utils.castView(view, R.id.tv_addnotice, "field 'tvAddnotice'", TextView.class);
    view7f1000a8 = view;
    // The debouncing listener drops clicks that arrive before the previous click has finished
    // being handled, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call the same method with the clicked view, so onViewClicked
        // has to tell them apart, for example by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_noticeman, "field 'tvNoticeman' and method 'onViewClicked'");
    target.tvNoticeman = Utils.castView(view, R.id.tv_noticeman, "field 'tvNoticeman'", TextView.class);
    view7f1000ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_workflow_pic, "field 'ivWorkflowPic' and method 'onViewClicked'");
    target.ivWorkflowPic = Utils.castView(view, R.id.iv_workflow_pic, "field 'ivWorkflowPic'", ImageView.class);
    view7f100116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etWorkflowContent = Utils.findRequiredViewAsType(source, R.id.et_workflow_content, "field 'etWorkflowContent'", MsgEditText.class);
    target.tvWorkflowSubmit = Utils.findRequiredViewAsType(source, R.id.tv_workflow_submit, "field 'tvWorkflowSubmit'", SubmitButton.class);
    target.llWorkflowTop = Utils.findRequiredViewAsType(source, R.id.ll_workflow_top, "field 'llWorkflowTop'", LinearLayout.class);
    target.recyclerRecork = Utils.findRequiredViewAsType(source, R.id.recycler_workflow_recork, "field 'recyclerRecork'", RecyclerView.class);
    target.recyclerWorkflowRecorkpic = Utils.findRequiredViewAsType(source, R.id.recycler_workflow_recorkpic, "field 'recyclerWorkflowRecorkpic'", RecyclerView.class);
    target.tvWorkfowshowLeft = Utils.findRequiredViewAsType(source, R.id.tv_workfowshow_left, "field 'tvWorkfowshowLeft'", TextView.class);
    target.tvWorkfowshowRight = Utils.findRequiredViewAsType(source, R.id.tv_workfowshow_right, "field 'tvWorkfowshowRight'", TextView.class);
    target.llWorkflowBottom = Utils.findRequiredViewAsType(source, R.id.ll_workflow_bottom, "field 'llWorkflowBottom'", LinearLayout.class);
    target.llWorkflowSubmit = Utils.findRequiredViewAsType(source, R.id.ll_workflow_submit, "field 'llWorkflowSubmit'", LinearLayout.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
  }

  @Override
  public void unbind() {
    DiyFlowShowActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of running the
    // cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCustomer = null;
    target.tvCustomerName = null;
    target.llCustomer = null;
    target.tvContent = null;
    target.recyclerWorkflowPics = null;
    target.recyclerDiyShow = null;
    target.flowshowsView = null;
    target.tvAddnotice = null;
    target.tvNoticeman = null;
    target.ivWorkflowPic = null;
    target.etWorkflowContent = null;
    target.tvWorkflowSubmit = null;
    target.llWorkflowTop = null;
    target.recyclerRecork = null;
    target.recyclerWorkflowRecorkpic = null;
    target.tvWorkfowshowLeft = null;
    target.tvWorkfowshowRight = null;
    target.llWorkflowBottom = null;
    target.llWorkflowSubmit = null;
    target.tvEnd = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    view7f1000a8.setOnClickListener(null);
    view7f1000a8 = null;
    view7f1000ad.setOnClickListener(null);
    view7f1000ad = null;
    view7f100116.setOnClickListener(null);
    view7f100116 = null;
  }
}
