/*
 * Fills SetSeaRuleActivity's day field and intro text, and routes taps on the submit view to
 * onViewClicked. unbind clears both fields, detaches the click listener and forgets the activity,
 * so a second unbind throws IllegalStateException.
 */
package com.ixtelio.ui.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtelio.R;

public class SetSeaRuleActivity_ViewBinding implements Unbinder {
  private SetSeaRuleActivity target;

  /**
   * The submit view is kept only so unbind can remove its listener.
   */
  private View submitView;

  public SetSeaRuleActivity_ViewBinding(SetSeaRuleActivity target) {
    // The activity form searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SetSeaRuleActivity_ViewBinding(final SetSeaRuleActivity target, View source) {
    this.target = target;

    target.etSetpublicsearuleDaynum = Utils.findRequiredViewAsType(source, R.id.et_setpublicsearule_daynum, "field 'etSetpublicsearuleDaynum'", EditText.class);
    target.tvSetpublicsearuleIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_setpublicsearule_introduce, "field 'tvSetpublicsearuleIntroduce'", TextView.class);
    // The submit view is looked up without a type cast because only its click listener is needed.
    submitView = Utils.findRequiredView(source, R.id.tv_setpublicsearule_submit, "method 'onViewClicked'");
    // The debouncing listener ignores further clicks until the current one has been handled, which
    // keeps a double tap from posting the rule twice.
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SetSeaRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSetpublicsearuleDaynum = null;
    target.tvSetpublicsearuleIntroduce = null;

    // Removing the listener drops the anonymous class's reference to the activity along with the
    // view.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
