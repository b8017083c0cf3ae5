/*
 * Looks up the order list screen's eight views by id, stores them in its fields, and clears them
 * again on unbind. The one-argument constructor searches the activity's whole window from its
 * decor view. The two-argument one searches any root view it is given. Unbinding twice throws,
 * since the first call drops the target.
 */
package com.ixtelio.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;
import com.ixtelio.view.SubmitButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // The decor view holds the content, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type raises an error naming the field.
    target.recyclerCommon = Utils.findRequiredViewAsType(source, R.id.recycler_common, "field 'recyclerCommon'", RecyclerView.class);
    target.refreshCommon = Utils.findRequiredViewAsType(source, R.id.refresh_common, "field 'refreshCommon'", SmartRefreshLayout.class);
    target.tvNoticeNodata = Utils.findRequiredViewAsType(source, R.id.tv_notice_nodata, "field 'tvNoticeNodata'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvNoticeTryagain = Utils.findRequiredViewAsType(source, R.id.tv_notice_tryagain, "field 'tvNoticeTryagain'", SubmitButton.class);
    target.progressNotice = Utils.findRequiredViewAsType(source, R.id.progress_notice, "field 'progressNotice'", ProgressBar.class);
    target.llNonet = Utils.findRequiredViewAsType(source, R.id.ll_nonet, "field 'llNonet'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later use of them fails.
    target.recyclerCommon = null;
    target.refreshCommon = null;
    target.tvNoticeNodata = null;
    target.tvStatus = null;
    target.etSearch = null;
    target.tvNoticeTryagain = null;
    target.progressNotice = null;
    target.llNonet = null;
  }
}
