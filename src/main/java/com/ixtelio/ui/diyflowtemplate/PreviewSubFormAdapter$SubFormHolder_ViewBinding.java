/*
 * Wires the eight key and value TextViews of a PreviewSubFormAdapter.SubFormHolder to the views of
 * one inflated row, and later releases them. The constructor looks up each view by id in the
 * source view and stores it straight into the holder's package-private fields. unbind nulls those
 * fields and drops the holder reference, so bindings can be cleared once per instance.
 */
package com.ixtelio.ui.diyflowtemplate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;

public class PreviewSubFormAdapter$SubFormHolder_ViewBinding implements Unbinder {
  private PreviewSubFormAdapter.SubFormHolder target;

  public PreviewSubFormAdapter$SubFormHolder_ViewBinding(
      PreviewSubFormAdapter.SubFormHolder target, View source) {
    this.target = target;

    // Each lookup throws if the layout has no view with this id or the view is not a TextView; the
    // quoted field name is used in that error message.
    target.tvFormKey1 = Utils.findRequiredViewAsType(source, R.id.tv_form_key1, "field 'tvFormKey1'", TextView.class);
    target.tvFormValue1 = Utils.findRequiredViewAsType(source, R.id.tv_form_value1, "field 'tvFormValue1'", TextView.class);
    target.tvFormKey2 = Utils.findRequiredViewAsType(source, R.id.tv_form_key2, "field 'tvFormKey2'", TextView.class);
    target.tvFormValue2 = Utils.findRequiredViewAsType(source, R.id.tv_form_value2, "field 'tvFormValue2'", TextView.class);
    target.tvFormKey3 = Utils.findRequiredViewAsType(source, R.id.tv_form_key3, "field 'tvFormKey3'", TextView.class);
    target.tvFormValue3 = Utils.findRequiredViewAsType(source, R.id.tv_form_value3, "field 'tvFormValue3'", TextView.class);
    target.tvFormKey4 = Utils.findRequiredViewAsType(source, R.id.tv_form_key4, "field 'tvFormKey4'", TextView.class);
    target.tvFormValue4 = Utils.findRequiredViewAsType(source, R.id.tv_form_value4, "field 'tvFormValue4'", TextView.class);
  }

  @Override
  public void unbind() {
    PreviewSubFormAdapter.SubFormHolder target = this.target;
    // The first unbind nulls the target, so any later call ends here with an exception instead of
    // touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFormKey1 = null;
    target.tvFormValue1 = null;
    target.tvFormKey2 = null;
    target.tvFormValue2 = null;
    target.tvFormKey3 = null;
    target.tvFormValue3 = null;
    target.tvFormKey4 = null;
    target.tvFormValue4 = null;
  }
}
