/*
 * Butter Knife binder for BukaFlowAddActivity that extends the shared workflow binder: super binds
 * the common fields first, then this constructor binds the date, half-day and container views.
 * Each of the five clickable views gets a DebouncingOnClickListener that passes the clicked view
 * to onViewClicked, which tells them apart by id, and is kept in a field so unbind can detach it.
 * unbind clears this class's fields and listeners before calling super.unbind to clear the shared
 * ones.
 */
package com.ixtelio.ui.workflow.buka;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtelio.R;
import com.ixtelio.ui.workflow.base.WorkFlowAddActivity_ViewBinding;

public class BukaFlowAddActivity_ViewBinding extends WorkFlowAddActivity_ViewBinding {
  /**
   * Separate from the parent binder's target, which is private there; null after unbind.
   */
  private BukaFlowAddActivity target;

  private View viewSenceaddCustomeInfo;
  private View viewSenceaddCustomeAdd;
  private View viewPatchcardAm;
  private View viewPatchcardPm;
  private View viewPatchcardAllday;

  public BukaFlowAddActivity_ViewBinding(BukaFlowAddActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public BukaFlowAddActivity_ViewBinding(final BukaFlowAddActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The view is looked up once and then cast to the field's type, so the same object fills the
    // field and gets the click listener.
    view = Utils.findRequiredView(source, R.id.tv_senceadd_custome_info, "field 'tvSenceaddCustomeInfo' and method 'onViewClicked'");
    target.tvSenceaddCustomeInfo = Utils.castView(view, R.id.tv_senceadd_custome_info, "field 'tvSenceaddCustomeInfo'", TextView.class);
    viewSenceaddCustomeInfo = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick repeated tap opens the date picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_senceadd_custome_add, "field 'tvSenceaddCustomeAdd' and method 'onViewClicked'");
    target.tvSenceaddCustomeAdd = Utils.castView(view, R.id.tv_senceadd_custome_add, "field 'tvSenceaddCustomeAdd'", TextView.class);
    viewSenceaddCustomeAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This container only changes visibility, so it is bound without a click listener.
    target.llApm = Utils.findRequiredViewAsType(source, R.id.ll_patchcard_apm, "field 'llApm'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_patchcard_am, "field 'tvAm' and method 'onViewClicked'");
    target.tvAm = Utils.castView(view, R.id.tv_patchcard_am, "field 'tvAm'", TextView.class);
    viewPatchcardAm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_patchcard_pm, "field 'tvPm' and method 'onViewClicked'");
    target.tvPm = Utils.castView(view, R.id.tv_patchcard_pm, "field 'tvPm'", TextView.class);
    viewPatchcardPm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_patchcard_allday, "field 'tvAPm' and method 'onViewClicked'");
    target.tvAPm = Utils.castView(view, R.id.tv_patchcard_allday, "field 'tvAPm'", TextView.class);
    viewPatchcardAllday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BukaFlowAddActivity target = this.target;
    // Checked before any field is touched, so a second unbind throws here and the parent's unbind
    // is never reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSenceaddCustomeInfo = null;
    target.tvSenceaddCustomeAdd = null;
    target.llApm = null;
    target.tvAm = null;
    target.tvPm = null;
    target.tvAPm = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners after unbinding.
    viewSenceaddCustomeInfo.setOnClickListener(null);
    viewSenceaddCustomeInfo = null;
    viewSenceaddCustomeAdd.setOnClickListener(null);
    viewSenceaddCustomeAdd = null;
    viewPatchcardAm.setOnClickListener(null);
    viewPatchcardAm = null;
    viewPatchcardPm.setOnClickListener(null);
    viewPatchcardPm = null;
    viewPatchcardAllday.setOnClickListener(null);
    viewPatchcardAllday = null;

    // Called last, so the shared fields are cleared only after this class's own cleanup.
    super.unbind();
  }
}
