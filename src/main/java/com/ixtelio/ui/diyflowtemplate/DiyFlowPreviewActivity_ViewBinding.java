/*
 * Binds the seven @BindView fields of DiyFlowPreviewActivity, reached through
 * ButterKnife.bind(this), and clears them again in unbind. No listeners are set, so unbind only
 * nulls fields, and a second unbind throws because target is already null.
 */
package com.ixtelio.ui.diyflowtemplate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;
import com.ixtelio.view.FlowShowSView;

public class DiyFlowPreviewActivity_ViewBinding implements Unbinder {
    private DiyFlowPreviewActivity target;

    public DiyFlowPreviewActivity_ViewBinding(DiyFlowPreviewActivity target) {
        // Searches the window's decor view, so the content layout must already be set, as onCreate
        // does before bind.
        this(target, target.getWindow().getDecorView());
    }

    public DiyFlowPreviewActivity_ViewBinding(DiyFlowPreviewActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has another type.
        target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
        target.ivCustomerX = Utils.findRequiredViewAsType(source, R.id.iv_customer_x, "field 'ivCustomerX'", ImageView.class);
        target.llCustomer = Utils.findRequiredViewAsType(source, R.id.ll_customer, "field 'llCustomer'", LinearLayout.class);
        target.recyclerDiyShow = Utils.findRequiredViewAsType(source, R.id.recycler_diy_show, "field 'recyclerDiyShow'", RecyclerView.class);
        target.tvClearshenpi = Utils.findRequiredViewAsType(source, R.id.tv_clearshenpi, "field 'tvClearshenpi'", TextView.class);
        target.tvAddshenpi = Utils.findRequiredViewAsType(source, R.id.tv_addshenpi, "field 'tvAddshenpi'", TextView.class);
        target.shmanlist = Utils.findRequiredViewAsType(source, R.id.shmanlist, "field 'shmanlist'", FlowShowSView.class);
    }

    @Override
    public void unbind() {
        DiyFlowPreviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCustomer = null;
        target.ivCustomerX = null;
        target.llCustomer = null;
        target.recyclerDiyShow = null;
        target.tvClearshenpi = null;
        target.tvAddshenpi = null;
        target.shmanlist = null;
    }
}
