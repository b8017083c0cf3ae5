/*
 * Connects a ConstantSubFormAdapter.SubFormHolder to the eight key/value TextViews in its row view
 * and releases them again. The constructor looks up each view by id in source and assigns it to
 * the holder's field, failing with a message naming that field when a view is missing or has the
 * wrong type. unbind clears the same fields and the stored target.
 */
package com.ixtelio.ui.workflow.diyflow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;

public class ConstantSubFormAdapter$SubFormHolder_ViewBinding implements Unbinder {
  private ConstantSubFormAdapter.SubFormHolder target;

  public ConstantSubFormAdapter$SubFormHolder_ViewBinding(ConstantSubFormAdapter.SubFormHolder target,
      View source) {
    this.target = target;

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
    ConstantSubFormAdapter.SubFormHolder target = this.target;
    // unbind works only once: a second call throws because target was already set to null.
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
