/*
 * Looks up the dynamic-subform row's views in the given source view and stores them on the holder:
 * the add button, the title, the delete list, eight header text views and eight column lists. Each
 * group of eight is gathered into a list in id order, so t1 and b1 land at index 0 and t8 and b8
 * at index 7. unbind drops the holder reference before nulling each field, so calling it twice
 * throws IllegalStateException.
 */
package com.ixtelio.ui.workflow.diyflow;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;

public class DiyFormAdapter$DynamicFormHolder_ViewBinding implements Unbinder {
  private DiyFormAdapter.DynamicFormHolder target;

  public DiyFormAdapter$DynamicFormHolder_ViewBinding(DiyFormAdapter.DynamicFormHolder target,
      View source) {
    this.target = target;

    target.tvAddDynimc = Utils.findRequiredViewAsType(source, R.id.tv_adddynimc, "field 'tvAddDynimc'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerDelete = Utils.findRequiredViewAsType(source, R.id.recycler_form_delete, "field 'recyclerDelete'", RecyclerView.class);
    // listFilteringNull leaves out null entries, but each lookup here is required and throws when
    // its view is absent, so a bound holder always gets all eight header views in order.
    target.tvFormTops = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_form_t1, "field 'tvFormTops'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_form_t2, "field 'tvFormTops'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_form_t3, "field 'tvFormTops'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_form_t4, "field 'tvFormTops'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_form_t5, "field 'tvFormTops'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_form_t6, "field 'tvFormTops'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_form_t7, "field 'tvFormTops'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_form_t8, "field 'tvFormTops'", TextView.class));
    // Index i of this list pairs with index i of tvFormTops: the adapter shows one subform column
    // in that header and list pair.
    target.recylerFormBottom = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.recycler_form_b1, "field 'recylerFormBottom'", RecyclerView.class), 
        Utils.findRequiredViewAsType(source, R.id.recycler_form_b2, "field 'recylerFormBottom'", RecyclerView.class), 
        Utils.findRequiredViewAsType(source, R.id.recycler_form_b3, "field 'recylerFormBottom'", RecyclerView.class), 
        Utils.findRequiredViewAsType(source, R.id.recycler_form_b4, "field 'recylerFormBottom'", RecyclerView.class), 
        Utils.findRequiredViewAsType(source, R.id.recycler_form_b5, "field 'recylerFormBottom'", RecyclerView.class), 
        Utils.findRequiredViewAsType(source, R.id.recycler_form_b6, "field 'recylerFormBottom'", RecyclerView.class), 
        Utils.findRequiredViewAsType(source, R.id.recycler_form_b7, "field 'recylerFormBottom'", RecyclerView.class), 
        Utils.findRequiredViewAsType(source, R.id.recycler_form_b8, "field 'recylerFormBottom'", RecyclerView.class));
  }

  @Override
  public void unbind() {
    DiyFormAdapter.DynamicFormHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind hit the check above instead
    // of touching the holder again.
    this.target = null;

    target.tvAddDynimc = null;
    target.tvTitle = null;
    target.recyclerDelete = null;
    target.tvFormTops = null;
    target.recylerFormBottom = null;
  }
}
