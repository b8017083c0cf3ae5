/*
 * Wires a ConstantFormHolder's title and nested list fields to views found by id under the row's
 * root view, and clears both fields again on unbind.
 */
package com.ixtelio.ui.diyflowtemplate;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;

public class DiyPreviewAdapter$ConstantFormHolder_ViewBinding implements Unbinder {
  private DiyPreviewAdapter.ConstantFormHolder target;

  public DiyPreviewAdapter$ConstantFormHolder_ViewBinding(DiyPreviewAdapter.ConstantFormHolder target,
      View source) {
    this.target = target;

    // A required lookup fails at construction if the layout lacks either id.
    target.recyclerForm = Utils.findRequiredViewAsType(source, R.id.recycler_form_subform, "field 'recyclerForm'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DiyPreviewAdapter.ConstantFormHolder target = this.target;
    // Unbind may run once per binding; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerForm = null;
    target.tvTitle = null;
  }
}
