/*
 * Looks up twelve views of FinanceListActivity's window by id and stores them in the activity's
 * fields, and unbind sets those fields back to null. Binding here covers fields only; unbind only
 * clears them.
 */
package com.ixtelio.ui.workflow.base;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtelio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the invoice list's views to the activity fields; the activity wires the clicks itself.
 */
public class FinanceListActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null marks a binder that has already been released.
   */
  private FinanceListActivity target;

  public FinanceListActivity_ViewBinding(FinanceListActivity target) {
    // Using the decor view means the ids are searched for in the whole window, title bar included.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id that is not found, or is found with a different view type, makes its lookup throw an
   * IllegalStateException, so construction stops at the first mismatch and the later fields stay
   * unassigned.
   */
  public FinanceListActivity_ViewBinding(FinanceListActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_sencelist, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh_sencelist, "field 'refresh'", SmartRefreshLayout.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_sencelist_delete, "field 'ivDelete'", ImageView.class);
    target.etSencelistSearch = Utils.findRequiredViewAsType(source, R.id.et_sencelist_search, "field 'etSencelistSearch'", EditText.class);
    target.tvWorkflowListNoreadnum = Utils.findRequiredViewAsType(source, R.id.tv_workflow_list_noreadnum, "field 'tvWorkflowListNoreadnum'", TextView.class);
    target.tvWorkflowListAllread = Utils.findRequiredViewAsType(source, R.id.tv_workflow_list_allread, "field 'tvWorkflowListAllread'", TextView.class);
    target.llWorkflowListNoread = Utils.findRequiredViewAsType(source, R.id.ll_workflow_list_noread, "field 'llWorkflowListNoread'", LinearLayout.class);
    target.ivTltleBack = Utils.findRequiredViewAsType(source, R.id.iv_tltle_back, "field 'ivTltleBack'", ImageView.class);
    target.tvTltleR = Utils.findRequiredViewAsType(source, R.id.tv_tltle_right, "field 'tvTltleR'", TextView.class);
    target.rlBaseTitle = Utils.findRequiredViewAsType(source, R.id.rl_base_title, "field 'rlBaseTitle'", RelativeLayout.class);
    target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvTitleContent'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_finance_setting, "field 'ivSetting'", ImageView.class);
  }

  @Override
  public void unbind() {
    FinanceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    // After this, the activity's bound view fields are null, and anything that reads them later
    // must allow for that.
    target.recycler = null;
    target.refresh = null;
    target.ivDelete = null;
    target.etSencelistSearch = null;
    target.tvWorkflowListNoreadnum = null;
    target.tvWorkflowListAllread = null;
    target.llWorkflowListNoread = null;
    target.ivTltleBack = null;
    target.tvTltleR = null;
    target.rlBaseTitle = null;
    target.tvTitleContent = null;
    target.ivSetting = null;
  }
}
