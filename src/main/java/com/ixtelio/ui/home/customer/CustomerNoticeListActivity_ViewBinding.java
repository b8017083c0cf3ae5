/*
 * Binds CustomerNoticeListActivity's recyclerCustomer and refreshCustomer fields to their views by
 * id, and nulls them again on unbind.
 */
package com.ixtelio.ui.home.customer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomerNoticeListActivity_ViewBinding implements Unbinder {

    private CustomerNoticeListActivity target;

    public CustomerNoticeListActivity_ViewBinding(CustomerNoticeListActivity target) {
        // The one-argument form looks the views up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public CustomerNoticeListActivity_ViewBinding(CustomerNoticeListActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.recyclerCustomer = Utils.findRequiredViewAsType(source, R.id.recycler_customer, "field 'recyclerCustomer'", RecyclerView.class);
        target.refreshCustomer = Utils.findRequiredViewAsType(source, R.id.refresh_customer, "field 'refreshCustomer'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CustomerNoticeListActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerCustomer = null;
        target.refreshCustomer = null;
    }
}
