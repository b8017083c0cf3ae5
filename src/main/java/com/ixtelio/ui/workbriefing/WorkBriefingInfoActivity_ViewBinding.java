/*
 * Looks up every view WorkBriefingInfoActivity uses by id, stores each in one of the activity's
 * fields, and routes taps on the two back icons and the five check labels to the activity's
 * onViewClicked. All binding happens in the constructor, so the activity's layout must already be
 * set when the binder is created. unbind then nulls those fields and detaches the listeners that
 * were added. The binder holds the activity only between those two calls, and unbind may run once.
 */
package com.ixtelio.ui.workbriefing;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtelio.R;

/**
 * Binds the report's views and its back and check clicks, and releases them on unbind. Written by
 * hand: the tree has no generated binding for this class.
 */
public class WorkBriefingInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, which becomes null after unbind; that null is how a second unbind is
   * detected.
   */
  private WorkBriefingInfoActivity target;

  /**
   * The seven views given click listeners, kept so unbind can detach exactly these.
   */
  private View[] clicked;

  /**
   * Binds against the window's decor view, so each id below is searched for anywhere in the
   * activity's window.
   */
  public WorkBriefingInfoActivity_ViewBinding(WorkBriefingInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each Butterknife lookup throws an IllegalStateException that names the quoted field or method
   * when the id is missing under source or the view has another type. A layout change that drops
   * or retypes one of these views therefore fails here, at bind time, and the fields after the
   * failing one stay unassigned.
   */
  public WorkBriefingInfoActivity_ViewBinding(final WorkBriefingInfoActivity target, View source) {
    this.target = target;

    // Year header: its label, back icon and container row.
    target.tvWorkbfYearM = Utils.findRequiredViewAsType(source, R.id.tv_workbf_year_m, "field 'tvWorkbfYearM'", TextView.class);
    target.ivWorkbfYearBack = Utils.findRequiredViewAsType(source, R.id.iv_workbf_year_back, "field 'ivWorkbfYearBack'", ImageView.class);
    target.rlWorkbfYear = Utils.findRequiredViewAsType(source, R.id.rl_workbf_year, "field 'rlWorkbfYear'", RelativeLayout.class);
    // Month header: the year and month labels, back icon and container row.
    target.tvWorkbfMonthY = Utils.findRequiredViewAsType(source, R.id.tv_workbf_month_y, "field 'tvWorkbfMonthY'", TextView.class);
    target.tvWorkbfMonthM = Utils.findRequiredViewAsType(source, R.id.tv_workbf_month_m, "field 'tvWorkbfMonthM'", TextView.class);
    target.ivWorkbfMonthBack = Utils.findRequiredViewAsType(source, R.id.iv_workbf_month_back, "field 'ivWorkbfMonthBack'", ImageView.class);
    target.rlWorkbfMonth = Utils.findRequiredViewAsType(source, R.id.rl_workbf_month, "field 'rlWorkbfMonth'", RelativeLayout.class);
    // Customer section: its check label, the three counts, and a Pank label for each count.
    target.tvWorkbfCustomerCheck = Utils.findRequiredViewAsType(source, R.id.tv_workbf_customer_check, "field 'tvWorkbfCustomerCheck'", TextView.class);
    target.tvWorkbfCustomerAddnum = Utils.findRequiredViewAsType(source, R.id.tv_workbf_customer_addnum, "field 'tvWorkbfCustomerAddnum'", TextView.class);
    target.tvWorkbfCustomerDonenum = Utils.findRequiredViewAsType(source, R.id.tv_workbf_customer_donenum, "field 'tvWorkbfCustomerDonenum'", TextView.class);
    target.tvWorkbfCustomerSavenum = Utils.findRequiredViewAsType(source, R.id.tv_workbf_customer_savenum, "field 'tvWorkbfCustomerSavenum'", TextView.class);
    target.tvWorkbfCustomerAddcustomerPank = Utils.findRequiredViewAsType(source, R.id.tv_workbf_customer_addcustomer_pank, "field 'tvWorkbfCustomerAddcustomerPank'", TextView.class);
    target.tvWorkbfCustomerDonenumPank = Utils.findRequiredViewAsType(source, R.id.tv_workbf_customer_donenum_pank, "field 'tvWorkbfCustomerDonenumPank'", TextView.class);
    target.tvWorkbfCustomerSavenumPank = Utils.findRequiredViewAsType(source, R.id.tv_workbf_customer_savenum_pank, "field 'tvWorkbfCustomerSavenumPank'", TextView.class);
    // Flow section: the check label, two counts and their Pank labels.
    target.tvWorkbfFlowCheck = Utils.findRequiredViewAsType(source, R.id.tv_workbf_flow_check, "field 'tvWorkbfFlowCheck'", TextView.class);
    target.tvWorkbfFlowStartnum = Utils.findRequiredViewAsType(source, R.id.tv_workbf_flow_startnum, "field 'tvWorkbfFlowStartnum'", TextView.class);
    target.tvWorkbfFlowPartnum = Utils.findRequiredViewAsType(source, R.id.tv_workbf_flow_partnum, "field 'tvWorkbfFlowPartnum'", TextView.class);
    target.tvWorkbfFlowStartnumPank = Utils.findRequiredViewAsType(source, R.id.tv_workbf_flow_startnum_pank, "field 'tvWorkbfFlowStartnumPank'", TextView.class);
    target.tvWorkbfFlowPartnumPank = Utils.findRequiredViewAsType(source, R.id.tv_workbf_flow_partnum_pank, "field 'tvWorkbfFlowPartnumPank'", TextView.class);
    // Log section, bound with the same shape as the flow section.
    target.tvWorkbfLogCheck = Utils.findRequiredViewAsType(source, R.id.tv_workbf_log_check, "field 'tvWorkbfLogCheck'", TextView.class);
    target.tvWorkbfLogSubmitnum = Utils.findRequiredViewAsType(source, R.id.tv_workbf_log_submitnum, "field 'tvWorkbfLogSubmitnum'", TextView.class);
    target.tvWorkbfLogTextnum = Utils.findRequiredViewAsType(source, R.id.tv_workbf_log_textnum, "field 'tvWorkbfLogTextnum'", TextView.class);
    target.tvWorkbfLogSubmitnumPank = Utils.findRequiredViewAsType(source, R.id.tv_workbf_log_submitnum_pank, "field 'tvWorkbfLogSubmitnumPank'", TextView.class);
    target.tvWorkbfLogTextnumPank = Utils.findRequiredViewAsType(source, R.id.tv_workbf_log_textnum_pank, "field 'tvWorkbfLogTextnumPank'", TextView.class);
    // Know section: the check label, three counts and three Pank labels.
    target.tvWorkbfKnowCheck = Utils.findRequiredViewAsType(source, R.id.tv_workbf_know_check, "field 'tvWorkbfKnowCheck'", TextView.class);
    target.tvWorkbfKnowStudynum = Utils.findRequiredViewAsType(source, R.id.tv_workbf_know_studynum, "field 'tvWorkbfKnowStudynum'", TextView.class);
    target.tvWorkbfKnowStudylength = Utils.findRequiredViewAsType(source, R.id.tv_workbf_know_studylength, "field 'tvWorkbfKnowStudylength'", TextView.class);
    target.tvWorkbfKnowTest = Utils.findRequiredViewAsType(source, R.id.tv_workbf_know_test, "field 'tvWorkbfKnowTest'", TextView.class);
    target.tvWorkbfKnowStudynumPank = Utils.findRequiredViewAsType(source, R.id.tv_workbf_know_studynum_pank, "field 'tvWorkbfKnowStudynumPank'", TextView.class);
    target.tvWorkbfKnowStudylengthPank = Utils.findRequiredViewAsType(source, R.id.tv_workbf_know_studylength_pank, "field 'tvWorkbfKnowStudylengthPank'", TextView.class);
    target.tvWorkbfKnowTestPank = Utils.findRequiredViewAsType(source, R.id.tv_workbf_know_test_pank, "field 'tvWorkbfKnowTestPank'", TextView.class);
    // Punch section: two containers, the check label, and one count with its Pank label.
    target.llWorkbfPunchPersional = Utils.findRequiredViewAsType(source, R.id.ll_workbf_punch_persional, "field 'llWorkbfPunchPersional'", LinearLayout.class);
    target.llWorkbfPunchCompany = Utils.findRequiredViewAsType(source, R.id.ll_workbf_punch_company, "field 'llWorkbfPunchCompany'", LinearLayout.class);
    target.tvWorkbfPunchcCheck = Utils.findRequiredViewAsType(source, R.id.tv_workbf_punchc_check, "field 'tvWorkbfPunchcCheck'", TextView.class);
    target.tvWorkbfPunchGonum = Utils.findRequiredViewAsType(source, R.id.tv_workbf_punch_gonum, "field 'tvWorkbfPunchGonum'", TextView.class);
    target.tvWorkbfPunchGonumPank = Utils.findRequiredViewAsType(source, R.id.tv_workbf_punch_gonum_pank, "field 'tvWorkbfPunchGonumPank'", TextView.class);
    // These six are bound as plain View without a type check, so the layout may use any view class
    // for them.
    target.vWorkbfCustomer = Utils.findRequiredView(source, R.id.v_workbf_customer, "field 'vWorkbfCustomer'");
    target.vWorkbfFlow = Utils.findRequiredView(source, R.id.v_workbf_flow, "field 'vWorkbfFlow'");
    target.vWorkbfLog = Utils.findRequiredView(source, R.id.v_workbf_log, "field 'vWorkbfLog'");
    target.vWorkbfKnow = Utils.findRequiredView(source, R.id.v_workbf_know, "field 'vWorkbfKnow'");
    target.vWorkbfPunchc = Utils.findRequiredView(source, R.id.v_workbf_punchc, "field 'vWorkbfPunchc'");
    target.vWorkbfPunch = Utils.findRequiredView(source, R.id.v_workbf_punch, "field 'vWorkbfPunch'");
    // The scroll container and the title label.
    target.scrollWorkbf = Utils.findRequiredViewAsType(source, R.id.scroll_workbf, "field 'scrollWorkbf'", ScrollView.class);
    target.tvTitles = Utils.findRequiredViewAsType(source, R.id.tv_workbf_title, "field 'tvTitles'", TextView.class);
    // The remaining labels, each a TextView that fails binding in the same way if absent.
    target.tvWorkbfBuka = Utils.findRequiredViewAsType(source, R.id.tv_workbf_buka, "field 'tvWorkbfBuka'", TextView.class);
    target.tvWorkbfChidao = Utils.findRequiredViewAsType(source, R.id.tv_workbf_chidao, "field 'tvWorkbfChidao'", TextView.class);
    target.tvWorkbfChuqinallnum = Utils.findRequiredViewAsType(source, R.id.tv_workbf_chuqinallnum, "field 'tvWorkbfChuqinallnum'", TextView.class);
    target.tvWorkbfChuqinallnumPank = Utils.findRequiredViewAsType(source, R.id.tv_workbf_chuqinallnum_pank, "field 'tvWorkbfChuqinallnumPank'", TextView.class);
    target.tvWorkbfQingjia = Utils.findRequiredViewAsType(source, R.id.tv_workbf_qingjia, "field 'tvWorkbfQingjia'", TextView.class);
    target.tvWorkbfQueka = Utils.findRequiredViewAsType(source, R.id.tv_workbf_queka, "field 'tvWorkbfQueka'", TextView.class);
    target.tvWorkbfQueqin = Utils.findRequiredViewAsType(source, R.id.tv_workbf_queqin, "field 'tvWorkbfQueqin'", TextView.class);
    target.tvWorkbfZaotui = Utils.findRequiredViewAsType(source, R.id.tv_workbf_zaotui, "field 'tvWorkbfZaotui'", TextView.class);
    // The back icons and the check buttons all call onViewClicked, which tells them apart by id.
    clicked = new View[]{
        Utils.findRequiredView(source, R.id.iv_workbf_month_back, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.iv_workbf_year_back, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.tv_workbf_customer_check, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.tv_workbf_flow_check, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.tv_workbf_log_check, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.tv_workbf_know_check, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.tv_workbf_punchc_check, "method 'onViewClicked'")
    };
    // Each of the seven views gets its own listener, and each one forwards the tapped view so
    // onViewClicked can switch on its id.
    for (View view : clicked) {
      // Butterknife's DebouncingOnClickListener drops a click that arrives before the reset posted
      // by the previous accepted click has run on the main thread. That flag is shared by every
      // such listener, so a quick double tap, even across two of these views, reaches
      // onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  /**
   * Call this at most once: afterwards all the activity's bound fields are null, and a second call
   * throws.
   */
  @Override
  public void unbind() {
    WorkBriefingInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target field is cleared before anything else, so any later unbind finds null and throws
    // instead of clearing twice.
    this.target = null;

    // Dropping these references lets the view tree be collected while the activity object lives
    // on; code that reads one of these fields after unbind gets null.
    target.tvWorkbfYearM = null;
    target.ivWorkbfYearBack = null;
    target.rlWorkbfYear = null;
    target.tvWorkbfMonthY = null;
    target.tvWorkbfMonthM = null;
    target.ivWorkbfMonthBack = null;
    target.rlWorkbfMonth = null;
    target.tvWorkbfCustomerCheck = null;
    target.tvWorkbfCustomerAddnum = null;
    target.tvWorkbfCustomerDonenum = null;
    target.tvWorkbfCustomerSavenum = null;
    target.tvWorkbfCustomerAddcustomerPank = null;
    target.tvWorkbfCustomerDonenumPank = null;
    target.tvWorkbfCustomerSavenumPank = null;
    target.tvWorkbfFlowCheck = null;
    target.tvWorkbfFlowStartnum = null;
    target.tvWorkbfFlowPartnum = null;
    target.tvWorkbfFlowStartnumPank = null;
    target.tvWorkbfFlowPartnumPank = null;
    target.tvWorkbfLogCheck = null;
    target.tvWorkbfLogSubmitnum = null;
    target.tvWorkbfLogTextnum = null;
    target.tvWorkbfLogSubmitnumPank = null;
    target.tvWorkbfLogTextnumPank = null;
    target.tvWorkbfKnowCheck = null;
    target.tvWorkbfKnowStudynum = null;
    target.tvWorkbfKnowStudylength = null;
    target.tvWorkbfKnowTest = null;
    target.tvWorkbfKnowStudynumPank = null;
    target.tvWorkbfKnowStudylengthPank = null;
    target.tvWorkbfKnowTestPank = null;
    target.llWorkbfPunchPersional = null;
    target.llWorkbfPunchCompany = null;
    target.tvWorkbfPunchcCheck = null;
    target.tvWorkbfPunchGonum = null;
    target.tvWorkbfPunchGonumPank = null;
    target.vWorkbfCustomer = null;
    target.vWorkbfFlow = null;
    target.vWorkbfLog = null;
    target.vWorkbfKnow = null;
    target.vWorkbfPunchc = null;
    target.vWorkbfPunch = null;
    target.scrollWorkbf = null;
    target.tvTitles = null;
    target.tvWorkbfBuka = null;
    target.tvWorkbfChidao = null;
    target.tvWorkbfChuqinallnum = null;
    target.tvWorkbfChuqinallnumPank = null;
    target.tvWorkbfQingjia = null;
    target.tvWorkbfQueka = null;
    target.tvWorkbfQueqin = null;
    target.tvWorkbfZaotui = null;

    // Removing the listeners breaks the links from each anonymous listener to target, which would
    // otherwise keep the activity reachable from these views.
    for (View view : clicked) {
      view.setOnClickListener(null);
    }
    // Nulling the array also drops this binder's own references to the seven views.
    clicked = null;
  }
}
