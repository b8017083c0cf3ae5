/*
 * Wires the add screen's two customer TextViews to their fields and routes both clicks to
 * onViewClicked. The super constructor binds the inherited views first. unbind reverses all of
 * this and may run only once.
 */
package com.ixtelio.ui.workflow.customer;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtelio.R;
import com.ixtelio.ui.workflow.base.WorkFlowAddActivity_ViewBinding;

public class CustomerFlowAddActivity_ViewBinding extends WorkFlowAddActivity_ViewBinding {
    private CustomerFlowAddActivity target;

    /**
     * Kept so unbind can detach the click listener from the info view; the next field does the
     * same for the add view.
     */
    private View view7f09066e;
    private View view7f09066c;

    public CustomerFlowAddActivity_ViewBinding(CustomerFlowAddActivity target) {
        // Binds against the activity's decor view, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CustomerFlowAddActivity_ViewBinding(final CustomerFlowAddActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the screen's layout.
        view = Utils.findRequiredView(source, R.id.tv_senceadd_custome_info, "field 'tvSenceaddCustomeInfo' and method 'onViewClicked'");
        target.tvSenceaddCustomeInfo = Utils.castView(view, R.id.tv_senceadd_custome_info, "field 'tvSenceaddCustomeInfo'", TextView.class);
        view7f09066e = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a double tap opens the picker
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_senceadd_custome_add, "field 'tvSenceaddCustomeAdd' and method 'onViewClicked'");
        target.tvSenceaddCustomeAdd = Utils.castView(view, R.id.tv_senceadd_custome_add, "field 'tvSenceaddCustomeAdd'", TextView.class);
        view7f09066c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CustomerFlowAddActivity target = this.target;
        // A second unbind fails here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSenceaddCustomeInfo = null;
        target.tvSenceaddCustomeAdd = null;

        // Listeners are removed because each one holds the activity through target.
        view7f09066e.setOnClickListener(null);
        view7f09066e = null;
        view7f09066c.setOnClickListener(null);
        view7f09066c = null;

        // The base bindings are cleared last, after this class's own.
        super.unbind();
    }
}
