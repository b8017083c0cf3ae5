/*
 * Binds the three views of a title row holder to their layout ids and clears them again on unbind,
 * following the same pattern as the form holder binding.
 */
package com.ixtelio.ui.diyflowtemplate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;

public class FormAdapter$TitleHolder_ViewBinding implements Unbinder {
  private FormAdapter.TitleHolder target;

  @UiThread
  public FormAdapter$TitleHolder_ViewBinding(FormAdapter.TitleHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or its view is of another type.
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvWriteName = Utils.findRequiredViewAsType(source, R.id.tv_write_name, "field 'tvWriteName'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FormAdapter.TitleHolder target = this.target;
    // Throws on a repeated unbind, since the first unbind nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPosition = null;
    target.tvWriteName = null;
    target.tvDelete = null;
  }
}
