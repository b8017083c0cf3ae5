/*
 * Wires a DynamicFormHolder's title and its two eight-entry TextView lists to views found by id
 * under the row's root view, and clears all three fields on unbind. bindData indexes these lists
 * by column slot, so the order here fixes which view shows which column.
 */
package com.ixtelio.ui.diyflowtemplate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;

public class DiyPreviewAdapter$DynamicFormHolder_ViewBinding implements Unbinder {
  private DiyPreviewAdapter.DynamicFormHolder target;

  public DiyPreviewAdapter$DynamicFormHolder_ViewBinding(DiyPreviewAdapter.DynamicFormHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Entries are added in id order, so index 0 is tv_form_t1 and index 7 is tv_form_t8. Every
    // lookup is required, so none is null and the filtering keeps all eight.
    target.tvFormTops = Utils.listFilteringNull(
      Utils.findRequiredViewAsType(source, R.id.tv_form_t1, "field 'tvFormTops'", TextView.class),
      Utils.findRequiredViewAsType(source, R.id.tv_form_t2, "field 'tvFormTops'", TextView.class),
      Utils.findRequiredViewAsType(source, R.id.tv_form_t3, "field 'tvFormTops'", TextView.class),
      Utils.findRequiredViewAsType(source, R.id.tv_form_t4, "field 'tvFormTops'", TextView.class),
      Utils.findRequiredViewAsType(source, R.id.tv_form_t5, "field 'tvFormTops'", TextView.class),
      Utils.findRequiredViewAsType(source, R.id.tv_form_t6, "field 'tvFormTops'", TextView.class),
      Utils.findRequiredViewAsType(source, R.id.tv_form_t7, "field 'tvFormTops'", TextView.class),
      Utils.findRequiredViewAsType(source, R.id.tv_form_t8, "field 'tvFormTops'", TextView.class));
    // The lower row uses the same ordering: index i pairs with tvFormTops index i in bindData, b1
    // with t1 through b8 with t8.
    target.tvFormBottom = Utils.listFilteringNull(
      Utils.findRequiredViewAsType(source, R.id.tv_form_b1, "field 'tvFormBottom'", TextView.class),
      Utils.findRequiredViewAsType(source, R.id.tv_form_b2, "field 'tvFormBottom'", TextView.class),
      Utils.findRequiredViewAsType(source, R.id.tv_form_b3, "field 'tvFormBottom'", TextView.class),
      Utils.findRequiredViewAsType(source, R.id.tv_form_b4, "field 'tvFormBottom'", TextView.class),
      Utils.findRequiredViewAsType(source, R.id.tv_form_b5, "field 'tvFormBottom'", TextView.class),
      Utils.findRequiredViewAsType(source, R.id.tv_form_b6, "field 'tvFormBottom'", TextView.class),
      Utils.findRequiredViewAsType(source, R.id.tv_form_b7, "field 'tvFormBottom'", TextView.class),
      Utils.findRequiredViewAsType(source, R.id.tv_form_b8, "field 'tvFormBottom'", TextView.class));
  }

  @Override
  public void unbind() {
    DiyPreviewAdapter.DynamicFormHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvFormTops = null;
    target.tvFormBottom = null;
  }
}
