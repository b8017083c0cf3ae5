/*
 * Wires the views of one form row holder to their layout ids and releases them again, through
 * ButterKnife's Unbinder contract. The constructor looks up each required view in the inflated row
 * and stores it directly into the holder's fields, with two groups of eight text views going into
 * lists. unbind later nulls those same fields. The binding's only state is the holder, and unbind
 * may run just once per binding.
 */
package com.ixtelio.ui.diyflowtemplate;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FormAdapter$FormHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private FormAdapter.FormHolder target;

  /**
   * Every lookup uses findRequiredViewAsType, which throws an exception naming the field if the id
   * is absent from source or its view is not of the given class. A layout missing any of these
   * views therefore fails at bind time, not on later use.
   */
  @UiThread
  public FormAdapter$FormHolder_ViewBinding(FormAdapter.FormHolder target, View source) {
    this.target = target;

    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvChooseName = Utils.findRequiredViewAsType(source, R.id.tv_choose_name, "field 'tvChooseName'", TextView.class);
    target.tvChooseType = Utils.findRequiredViewAsType(source, R.id.tv_choose_type, "field 'tvChooseType'", TextView.class);
    target.tvRow = Utils.findRequiredViewAsType(source, R.id.tv_row, "field 'tvRow'", TextView.class);
    target.tvColumn = Utils.findRequiredViewAsType(source, R.id.tv_column, "field 'tvColumn'", TextView.class);
    target.llRowColumn = Utils.findRequiredViewAsType(source, R.id.ll_row_column, "field 'llRowColumn'", LinearLayout.class);
    target.tvColumnNogd = Utils.findRequiredViewAsType(source, R.id.tv_column_nogd, "field 'tvColumnNogd'", TextView.class);
    target.llColumn = Utils.findRequiredViewAsType(source, R.id.ll_column, "field 'llColumn'", LinearLayout.class);
    target.horscrollForm = Utils.findRequiredViewAsType(source, R.id.horscroll_form, "field 'horscrollForm'", HorizontalScrollView.class);
    target.recyclerForm = Utils.findRequiredViewAsType(source, R.id.recycler_form_subform, "field 'recyclerForm'", RecyclerView.class);
    target.llChoice = Utils.findRequiredViewAsType(source, R.id.ll_choice, "field 'llChoice'", LinearLayout.class);
    target.tagFlow = Utils.findRequiredViewAsType(source, R.id.tfl_choice, "field 'tagFlow'", TagFlowLayout.class);
    target.horscrollFormNogd = Utils.findRequiredViewAsType(source, R.id.horscroll_form_nogd, "field 'horscrollFormNogd'", HorizontalScrollView.class);
    // Each of the eight lookups is required, so none can be null and listFilteringNull always
    // yields exactly eight views in id order t1 to t8. FormHolder.setColumnSize indexes this list
    // 0 to 7 in that order.
    target.tvFormTops = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_form_t1, "field 'tvFormTops'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_form_t2, "field 'tvFormTops'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_form_t3, "field 'tvFormTops'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_form_t4, "field 'tvFormTops'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_form_t5, "field 'tvFormTops'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_form_t6, "field 'tvFormTops'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_form_t7, "field 'tvFormTops'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_form_t8, "field 'tvFormTops'", TextView.class));
    // Same rule for the bottom row: eight views, b1 at index 0 through b8 at index 7, paired by
    // index with tvFormTops.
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
  @CallSuper
  public void unbind() {
    FormAdapter.FormHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the holder's fields, so the binding stops referring to the holder even though
    // the holder itself is still being cleared below.
    this.target = null;

    // Nulls every field the constructor set, so the holder must not touch these views after
    // unbind.
    target.tvPosition = null;
    target.tvDelete = null;
    target.tvChooseName = null;
    target.tvChooseType = null;
    target.tvRow = null;
    target.tvColumn = null;
    target.llRowColumn = null;
    target.tvColumnNogd = null;
    target.llColumn = null;
    target.horscrollForm = null;
    target.recyclerForm = null;
    target.llChoice = null;
    target.tagFlow = null;
    target.horscrollFormNogd = null;
    target.tvFormTops = null;
    target.tvFormBottom = null;
  }
}
