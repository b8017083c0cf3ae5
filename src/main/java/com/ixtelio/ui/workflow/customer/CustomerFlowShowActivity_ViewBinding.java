/*
 * Binds the detail screen's customer TextView on top of the base show bindings and clears it in
 * unbind, which may run only once.
 */
package com.ixtelio.ui.workflow.customer;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixtelio.R;
import com.ixtelio.ui.workflow.base.WorkFLowShowActivity_ViewBinding;

public class CustomerFlowShowActivity_ViewBinding extends WorkFLowShowActivity_ViewBinding {
    private CustomerFlowShowActivity target;

    public CustomerFlowShowActivity_ViewBinding(CustomerFlowShowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CustomerFlowShowActivity_ViewBinding(CustomerFlowShowActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the view is missing or is not a TextView.
        target.tvScenceCustomeInfo = Utils.findRequiredViewAsType(source, R.id.tv_scence_custome_info, "field 'tvScenceCustomeInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        CustomerFlowShowActivity target = this.target;
        // Guards against a second unbind, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvScenceCustomeInfo = null;

        super.unbind();
    }
}
