/*
 * Looks up the fixed-subform row's title and nested list views inside the given source view and
 * stores them on the holder. unbind drops the holder reference first and then nulls both fields,
 * so a second call throws IllegalStateException.
 */
package com.ixtelio.ui.workflow.diyflow;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;

public class DiyFormAdapter$ConstantFormHolder_ViewBinding implements Unbinder {
  private DiyFormAdapter.ConstantFormHolder target;

  public DiyFormAdapter$ConstantFormHolder_ViewBinding(DiyFormAdapter.ConstantFormHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class, and uses
    // the quoted field name in that error.
    target.recyclerForm = Utils.findRequiredViewAsType(source, R.id.recycler_form_subform, "field 'recyclerForm'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DiyFormAdapter.ConstantFormHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerForm = null;
    target.tvTitle = null;
  }
}
