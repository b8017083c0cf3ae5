/*
 * Binds the carrier label, shipment number label and timeline list of LogisticsActivity to its
 * fields. unbind clears them so the views are no longer held, and a second unbind throws.
 */
package com.ixtelio.ui.aftersales;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;

public class LogisticsActivity_ViewBinding implements Unbinder {
  private LogisticsActivity target;

  public LogisticsActivity_ViewBinding(LogisticsActivity target) {
    // Searches the decor view, so it must run after the content is set.
    this(target, target.getWindow().getDecorView());
  }

  public LogisticsActivity_ViewBinding(LogisticsActivity target, View source) {
    this.target = target;

    // Each required lookup fails with the field name if the layout lacks the id.
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.recyclerLogistics = Utils.findRequiredViewAsType(source, R.id.recycler_logistics, "field 'recyclerLogistics'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LogisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompany = null;
    target.tvId = null;
    target.recyclerLogistics = null;
  }
}
