/*
 * Connects the views of a DiyFlowAddActivity to its twelve view fields and clears them again. The
 * one-argument constructor searches the activity's window decor view, so it must run after the
 * content view is set. The two-argument form looks up each id in source and fails with a message
 * naming the field when a view is missing or has the wrong type. unbind nulls the same twelve
 * fields and the stored target.
 */
package com.ixtelio.ui.workflow.diyflow;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;
import com.ixtelio.view.FlowAddSView;

public class DiyFlowAddActivity_ViewBinding implements Unbinder {
  private DiyFlowAddActivity target;

  public DiyFlowAddActivity_ViewBinding(DiyFlowAddActivity target) {
    // The decor view contains everything set by setContentView, so every id below must exist in
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public DiyFlowAddActivity_ViewBinding(DiyFlowAddActivity target, View source) {
    this.target = target;

    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.ivCustomerX = Utils.findRequiredViewAsType(source, R.id.iv_customer_x, "field 'ivCustomerX'", ImageView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.llCustomer = Utils.findRequiredViewAsType(source, R.id.ll_customer, "field 'llCustomer'", LinearLayout.class);
    target.recyclerWorkflowPics = Utils.findRequiredViewAsType(source, R.id.recycler_workflow_pics, "field 'recyclerWorkflowPics'", RecyclerView.class);
    target.recyclerDiyShow = Utils.findRequiredViewAsType(source, R.id.recycler_diy_show, "field 'recyclerDiyShow'", RecyclerView.class);
    // Field names and ids differ here: tvClear comes from tv_clearshenpi, and tvShowNotice from
    // tv_noticeman.
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clearshenpi, "field 'tvClear'", TextView.class);
    target.tvAddshenpi = Utils.findRequiredViewAsType(source, R.id.tv_addshenpi, "field 'tvAddshenpi'", TextView.class);
    target.tvAddNotice = Utils.findRequiredViewAsType(source, R.id.tv_addnotice, "field 'tvAddNotice'", TextView.class);
    target.tvShowNotice = Utils.findRequiredViewAsType(source, R.id.tv_noticeman, "field 'tvShowNotice'", TextView.class);
    // The type check requires the view with id shmanlist to be a FlowAddSView, not just any View.
    target.shmanlist = Utils.findRequiredViewAsType(source, R.id.shmanlist, "field 'shmanlist'", FlowAddSView.class);
  }

  @Override
  public void unbind() {
    DiyFlowAddActivity target = this.target;
    // A second call to unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCustomer = null;
    target.tvCustomerName = null;
    target.ivCustomerX = null;
    target.etContent = null;
    target.llCustomer = null;
    target.recyclerWorkflowPics = null;
    target.recyclerDiyShow = null;
    target.tvClear = null;
    target.tvAddshenpi = null;
    target.tvAddNotice = null;
    target.tvShowNotice = null;
    target.shmanlist = null;
  }
}
