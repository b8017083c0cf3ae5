package com.ixtelio.ui.workflow.base;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the list screen's views to the activity fields. No click listeners are wired here, so
 * unbind only clears fields.
 */
public class DiyFlowListActivity_ViewBinding implements Unbinder {
  private DiyFlowListActivity target;

  public DiyFlowListActivity_ViewBinding(DiyFlowListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id or a view of another type throws here instead of
   * leaving the field null.
   */
  public DiyFlowListActivity_ViewBinding(DiyFlowListActivity target, View source) {
    this.target = target;

    target.etSencelistSearch = Utils.findRequiredViewAsType(source, R.id.et_sencelist_search, "field 'etSencelistSearch'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_sencelist, "field 'recycler'", RecyclerView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_sencelist_delete, "field 'ivDelete'", ImageView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh_sencelist, "field 'refresh'", SmartRefreshLayout.class);
    target.tvWorkflowListNoreadnum = Utils.findRequiredViewAsType(source, R.id.tv_workflow_list_noreadnum, "field 'tvWorkflowListNoreadnum'", TextView.class);
    target.tvWorkflowListAllread = Utils.findRequiredViewAsType(source, R.id.tv_workflow_list_allread, "field 'tvWorkflowListAllread'", TextView.class);
    target.llWorkflowListNoread = Utils.findRequiredViewAsType(source, R.id.ll_workflow_list_noread, "field 'llWorkflowListNoread'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DiyFlowListActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSencelistSearch = null;
    target.recycler = null;
    target.ivDelete = null;
    target.refresh = null;
    target.tvWorkflowListNoreadnum = null;
    target.tvWorkflowListAllread = null;
    target.llWorkflowListNoread = null;
  }
}
