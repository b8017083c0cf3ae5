/*
 * Shows a work briefing for a whole year or a single month, in either a personal or a company
 * scope. The static start method puts the scope and period into Intent extras, and onCreate reads
 * them back. judgeState then sets visibility, colors, the header and a title bar that fades in as
 * the page scrolls. getData requests the figures, fills the text views and builds title/detail
 * lists per section, which a dialog shows when a section's check button is tapped. The period
 * string's length picks the mode: exactly four characters means a year, and anything else is read
 * as year-dash-month.
 */
package com.ixtelio.ui.workbriefing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.WorkbfInfoBean;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.WorkSubscribe;
import com.ixtelio.utils.StrFormat;
import com.ixtelio.view.WorkBriefingDialog;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <pre>
 *     Describe:工作简报详情
 * </pre>
 */
public class WorkBriefingInfoActivity extends BaseActivity {


    /**
     * Year header views, made visible only when the period string is four characters long.
     */
    @BindView(R.id.tv_workbf_year_m)
    TextView tvWorkbfYearM;
    @BindView(R.id.iv_workbf_year_back)
    ImageView ivWorkbfYearBack;
    @BindView(R.id.rl_workbf_year)
    RelativeLayout rlWorkbfYear;
    /**
     * Month header views, used for any period that is not four characters long; the year and month
     * parts come from splitting on "-".
     */
    @BindView(R.id.tv_workbf_month_y)
    TextView tvWorkbfMonthY;
    @BindView(R.id.tv_workbf_month_m)
    TextView tvWorkbfMonthM;
    @BindView(R.id.iv_workbf_month_back)
    ImageView ivWorkbfMonthBack;
    @BindView(R.id.rl_workbf_month)
    RelativeLayout rlWorkbfMonth;

    /**
     * The *Check views are shown only in company scope, and the *Pank views (rankings shown as
     * "NO.x") only in personal scope; judgeState enforces both.
     */
    @BindView(R.id.tv_workbf_customer_check)
    TextView tvWorkbfCustomerCheck;
    @BindView(R.id.tv_workbf_customer_addnum)
    TextView tvWorkbfCustomerAddnum;
    @BindView(R.id.tv_workbf_customer_donenum)
    TextView tvWorkbfCustomerDonenum;
    @BindView(R.id.tv_workbf_customer_savenum)
    TextView tvWorkbfCustomerSavenum;
    @BindView(R.id.tv_workbf_customer_addcustomer_pank)
    TextView tvWorkbfCustomerAddcustomerPank;
    @BindView(R.id.tv_workbf_customer_donenum_pank)
    TextView tvWorkbfCustomerDonenumPank;
    @BindView(R.id.tv_workbf_customer_savenum_pank)
    TextView tvWorkbfCustomerSavenumPank;
    @BindView(R.id.tv_workbf_flow_check)
    TextView tvWorkbfFlowCheck;
    @BindView(R.id.tv_workbf_flow_startnum)
    TextView tvWorkbfFlowStartnum;
    @BindView(R.id.tv_workbf_flow_partnum)
    TextView tvWorkbfFlowPartnum;
    @BindView(R.id.tv_workbf_flow_startnum_pank)
    TextView tvWorkbfFlowStartnumPank;
    @BindView(R.id.tv_workbf_flow_partnum_pank)
    TextView tvWorkbfFlowPartnumPank;
    @BindView(R.id.tv_workbf_log_check)
    TextView tvWorkbfLogCheck;
    @BindView(R.id.tv_workbf_log_submitnum)
    TextView tvWorkbfLogSubmitnum;
    @BindView(R.id.tv_workbf_log_textnum)
    TextView tvWorkbfLogTextnum;
    @BindView(R.id.tv_workbf_log_submitnum_pank)
    TextView tvWorkbfLogSubmitnumPank;
    @BindView(R.id.tv_workbf_log_textnum_pank)
    TextView tvWorkbfLogTextnumPank;
    @BindView(R.id.tv_workbf_know_check)
    TextView tvWorkbfKnowCheck;
    @BindView(R.id.tv_workbf_know_studynum)
    TextView tvWorkbfKnowStudynum;
    @BindView(R.id.tv_workbf_know_studylength)
    TextView tvWorkbfKnowStudylength;
    @BindView(R.id.tv_workbf_know_test)
    TextView tvWorkbfKnowTest;
    @BindView(R.id.tv_workbf_know_studynum_pank)
    TextView tvWorkbfKnowStudynumPank;
    @BindView(R.id.tv_workbf_know_studylength_pank)
    TextView tvWorkbfKnowStudylengthPank;
    @BindView(R.id.tv_workbf_know_test_pank)
    TextView tvWorkbfKnowTestPank;
    /**
     * Exactly one of these two attendance layouts is visible, chosen by the scope in judgeState.
     */
    @BindView(R.id.ll_workbf_punch_persional)
    LinearLayout llWorkbfPunchPersional;
    @BindView(R.id.ll_workbf_punch_company)
    LinearLayout llWorkbfPunchCompany;
    @BindView(R.id.tv_workbf_punchc_check)
    TextView tvWorkbfPunchcCheck;
    @BindView(R.id.tv_workbf_punch_gonum)
    TextView tvWorkbfPunchGonum;
    @BindView(R.id.tv_workbf_punch_gonum_pank)
    TextView tvWorkbfPunchGonumPank;
    /**
     * Section backgrounds that setViewsColor recolors per mode, together with the scroll view.
     */
    @BindView(R.id.v_workbf_customer)
    View vWorkbfCustomer;
    @BindView(R.id.v_workbf_flow)
    View vWorkbfFlow;
    @BindView(R.id.v_workbf_log)
    View vWorkbfLog;
    @BindView(R.id.v_workbf_know)
    View vWorkbfKnow;
    @BindView(R.id.v_workbf_punchc)
    View vWorkbfPunchc;
    @BindView(R.id.v_workbf_punch)
    View vWorkbfPunch;
    @BindView(R.id.scroll_workbf)
    ScrollView scrollWorkbf;
    @BindView(R.id.tv_workbf_title)
    TextView tvTitles;
    @BindView(R.id.tv_workbf_buka)
    TextView tvWorkbfBuka;
    @BindView(R.id.tv_workbf_chidao)
    TextView tvWorkbfChidao;
    @BindView(R.id.tv_workbf_chuqinallnum)
    TextView tvWorkbfChuqinallnum;
    @BindView(R.id.tv_workbf_chuqinallnum_pank)
    TextView tvWorkbfChuqinallnumPank;
    @BindView(R.id.tv_workbf_qingjia)
    TextView tvWorkbfQingjia;
    @BindView(R.id.tv_workbf_queka)
    TextView tvWorkbfQueka;
    @BindView(R.id.tv_workbf_queqin)
    TextView tvWorkbfQueqin;
    @BindView(R.id.tv_workbf_zaotui)
    TextView tvWorkbfZaotui;
    /**
     * Compared against "company" with equals in judgeState, so it must be non-null; any other
     * value is treated as personal scope.
     */
    String personalOrCompany;//个人或者公司
    /**
     * Four characters selects year mode; otherwise it must contain "-" with the month after it, or
     * the split in judgeState fails with an index error.
     */
    String selYearOrYearMonth;//年或者年月

    //蓝色--【蓝：74 , 131, 248】
//绿色【绿：5 , 193, 96】

    public static void start(Context context, String personalOrCompany, String selYearOrYearMonth) {
        // The extra keys must match the ones onCreate reads; a missing extra gives null and
        // judgeState then throws.
        Intent intent = new Intent(context, WorkBriefingInfoActivity.class);
        intent.putExtra("personalOrCompany", personalOrCompany);
        intent.putExtra("selYearOrYearMonth", selYearOrYearMonth);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound after setContentView and before judgeState, which touches every
        // bound field.
        setContentView(R.layout.a_workbf_month);
        ButterKnife.bind(this);

        personalOrCompany = getIntent().getStringExtra("personalOrCompany");
        selYearOrYearMonth = getIntent().getStringExtra("selYearOrYearMonth");
        // judgeState runs before getData, so section visibility and colors are set before any data
        // arrives.
        judgeState();
        getData();
    }

    void judgeState() {
        // Company scope exposes the per-section detail buttons and the company attendance summary,
        // and hides the personal attendance block; the else branch does the reverse.
        if (personalOrCompany.equals("company")) {
            tvWorkbfCustomerCheck.setVisibility(View.VISIBLE);
            tvWorkbfFlowCheck.setVisibility(View.VISIBLE);
            tvWorkbfKnowCheck.setVisibility(View.VISIBLE);
            tvWorkbfLogCheck.setVisibility(View.VISIBLE);
            llWorkbfPunchCompany.setVisibility(View.VISIBLE);
            llWorkbfPunchPersional.setVisibility(View.GONE);
        } else {
            tvWorkbfCustomerCheck.setVisibility(View.GONE);
            tvWorkbfFlowCheck.setVisibility(View.GONE);
            tvWorkbfKnowCheck.setVisibility(View.GONE);
            tvWorkbfLogCheck.setVisibility(View.GONE);
            llWorkbfPunchCompany.setVisibility(View.GONE);
            llWorkbfPunchPersional.setVisibility(View.VISIBLE);
        }
        //改变颜色
        setViewsColor(selYearOrYearMonth.length() == 4 ? R.color.blue : R.color.theme_color, scrollWorkbf, vWorkbfCustomer, vWorkbfFlow, vWorkbfKnow, vWorkbfLog, vWorkbfPunch, vWorkbfPunchc);
        // The two color calls use opposite conditions but reach the same choice: blue for year
        // mode and theme_color for month mode, so the ranking text matches the section
        // backgrounds.
        setTextsColor(selYearOrYearMonth.length() != 4 ? R.color.theme_color : R.color.blue, tvWorkbfChuqinallnumPank
                , tvWorkbfCustomerAddcustomerPank, tvWorkbfCustomerDonenumPank, tvWorkbfCustomerSavenumPank, tvWorkbfFlowPartnumPank, tvWorkbfFlowStartnumPank, tvWorkbfKnowStudylengthPank, tvWorkbfKnowTestPank, tvWorkbfLogSubmitnumPank, tvWorkbfLogTextnumPank, tvWorkbfPunchGonumPank, tvWorkbfKnowStudynumPank);
        //改变排名可见性
        setViewsVisible(personalOrCompany.equals("company") ? View.GONE : View.VISIBLE, tvWorkbfChuqinallnumPank
                , tvWorkbfCustomerAddcustomerPank, tvWorkbfCustomerDonenumPank, tvWorkbfCustomerSavenumPank, tvWorkbfFlowPartnumPank, tvWorkbfFlowStartnumPank, tvWorkbfKnowStudylengthPank, tvWorkbfKnowTestPank, tvWorkbfLogSubmitnumPank, tvWorkbfLogTextnumPank, tvWorkbfPunchGonumPank, tvWorkbfKnowStudynumPank);

        // Picks the header and title text by mode; the title reads year-only in year mode and year
        // plus month otherwise.
        if (selYearOrYearMonth.length() == 4) {
            rlWorkbfMonth.setVisibility(View.GONE);
            rlWorkbfYear.setVisibility(View.VISIBLE);
            tvWorkbfYearM.setText(selYearOrYearMonth);
            tvTitles.setText(String.format("%s年·工作报告", selYearOrYearMonth));
        } else {
            rlWorkbfMonth.setVisibility(View.VISIBLE);
            rlWorkbfYear.setVisibility(View.GONE);
            // Index 1 is the month and index 0 the year, so a "YYYY-MM" period gives a month
            // header "MM" and a year header "YYYY年".
            tvWorkbfMonthM.setText(selYearOrYearMonth.split("-")[1]);
            tvWorkbfMonthY.setText(MessageFormat.format("{0}年", selYearOrYearMonth.split("-")[0]));
            tvTitles.setText(String.format("%s年%s月·工作报告", selYearOrYearMonth.split("-")[0], selYearOrYearMonth.split("-")[1]));
        }
        // The title bar acts as a back button and closes the screen.
        tvTitles.setOnClickListener(v->finish());

        //scroll设置滚动监听
        scrollWorkbf.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The fade distance is measured at the first scroll, once layout has given the back
            // image its height; it is two-thirds of that image's height. If the height is still 0,
            // titleHeight stays 0, scrollY < 0 is false, so alpha is 255 and the measurement is
            // tried again on the next scroll.
            if (titleHeight == 0) {
                if (selYearOrYearMonth.length() == 4) {
                    titleHeight = ivWorkbfYearBack.getHeight() * 2 / 3.0F;
                } else {
                    titleHeight = ivWorkbfMonthBack.getHeight() * 2 / 3.0F;
                }
            }
            //设置透明度
            int a;
            // Alpha grows linearly with the scroll offset until the fade distance is reached. For
            // example, titleHeight 90 and scrollY 45 give 45 / 90 * 255 = 127.5, cast to 127; from
            // 90 onward it stays 255.
            if (scrollY < titleHeight) {
                a = (int) (scrollY / titleHeight * 255);
            } else {
                a = 255;
            }
            // Title text is white with the computed alpha, so it fades in at the same rate as the
            // bar's background.
            tvTitles.setTextColor(Color.argb(a, 255, 255, 255));
            //设置颜色与透明度
            if (selYearOrYearMonth.length() == 4) {
                // The background uses the same alpha, with the mode's color, so the bar becomes
                // fully opaque at the fade distance.
                tvTitles.setBackgroundColor(Color.argb(a, 74, 131, 248));
            } else {
                tvTitles.setBackgroundColor(Color.argb(a, 5, 193, 96));
            }
        });
    }

    /**
     * Parallel lists per section: entry i of a titles list labels entry i of its beans list, and
     * the dialog gets both together. They are filled only in onSuccess and stay empty until then;
     * getData runs once from onCreate, so each list is filled once.
     */
    List<String> customerTitles = new ArrayList<>();
    List<List<WorkbfInfoBean.DetailListBean>> customerBeans = new ArrayList<>();
    List<String> flowTitles = new ArrayList<>();
    List<List<WorkbfInfoBean.DetailListBean>> flowBeans = new ArrayList<>();
    List<String> logTitles = new ArrayList<>();
    List<List<WorkbfInfoBean.DetailListBean>> logBeans = new ArrayList<>();
    List<String> knowTitles = new ArrayList<>();
    List<List<WorkbfInfoBean.DetailListBean>> knowBeans = new ArrayList<>();
    List<String> punchTitles = new ArrayList<>();
    List<List<WorkbfInfoBean.DetailListBean>> punchBeans = new ArrayList<>();

    /**
     * Builds the request from the shared base parameter map, adds scope and period, and fills the
     * screen on success.
     */
    private void getData() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("personalOrCompany", personalOrCompany);
        map.put("selYearOrYearMonth", selYearOrYearMonth);
        WorkSubscribe.workBriefingDetail(map, new OnCallbackListener<WorkbfInfoBean>() {
            @Override
            public void onSuccess(WorkbfInfoBean o) {
                // Each section adds titles and detail lists in the same order, so the labels line
                // up with the matching detail lists in the dialog.
                customerTitles.add("新增客户总数");
                customerTitles.add("成交客户总数");
                customerTitles.add("维护客户总数");
                customerBeans.add(o.getAddCustomerDetailList());
                customerBeans.add(o.getTransactionCustomerDetailList());
                customerBeans.add(o.getMaintainCustomerDetailList());

                flowTitles.add("发起流程总数");
                flowTitles.add("参与办理流程数");
                flowBeans.add(o.getAddWorkflowDetailList());
                flowBeans.add(o.getHandleWorkflowDetailList());

                logTitles.add("提交日志次数");
                logTitles.add("日志录入总数");
                logBeans.add(o.getSubmissionWorklogDetailList());
                logBeans.add(o.getWorklogTotalWordDetailList());

                knowTitles.add("学习次数");
                knowTitles.add("学习时长（分钟）");
                knowTitles.add("自测成绩总和");
                knowBeans.add(o.getStudyNumberDetailList());
                knowBeans.add(o.getStudyTimeLengthDetailList());
                knowBeans.add(o.getStudyResultsDetailList());

                punchTitles.add("公司出勤总数");
                punchBeans.add(o.getAttendanceDetailList());

                // Totals go straight into the number views, and each ranking is shown with a "NO."
                // prefix.
                tvWorkbfCustomerAddnum.setText(o.getWorkBriefingDetail().getAddCustomerNumber());
                tvWorkbfCustomerDonenum.setText(o.getWorkBriefingDetail().getTransactionCustomerNumber());
                tvWorkbfCustomerSavenum.setText(o.getWorkBriefingDetail().getMaintainCustomerNumber());
                // Rankings are set in both scopes even though judgeState hides them in company
                // scope.
                tvWorkbfCustomerAddcustomerPank.setText(MessageFormat.format("NO.{0}", o.getWorkBriefingDetail().getAddCustomerRanking()));
                tvWorkbfCustomerDonenumPank.setText(String.format("NO.%s", o.getWorkBriefingDetail().getTransactionCustomerRanking()));
                tvWorkbfCustomerSavenumPank.setText(String.format("NO.%s", o.getWorkBriefingDetail().getMaintainCustomerRanking()));

                tvWorkbfFlowStartnum.setText(o.getWorkBriefingDetail().getAddWorkflowNumber());
                tvWorkbfFlowPartnum.setText(o.getWorkBriefingDetail().getHandleWorkflowNumber());
                tvWorkbfFlowStartnumPank.setText(String.format("NO.%s", o.getWorkBriefingDetail().getAddWorkflowRanking()));
                tvWorkbfFlowPartnumPank.setText(String.format("NO.%s", o.getWorkBriefingDetail().getHandleWorkflowRanking()));

                tvWorkbfLogSubmitnum.setText(o.getWorkBriefingDetail().getSubmissionWorklogNumber());
                tvWorkbfLogTextnum.setText(o.getWorkBriefingDetail().getWorklogTotalWordNumber());
                tvWorkbfLogSubmitnumPank.setText(String.format("NO.%s", o.getWorkBriefingDetail().getSubmissionWorklogRanking()));
                tvWorkbfLogTextnumPank.setText(String.format("NO.%s", o.getWorkBriefingDetail().getWorklogTotalWordRanking()));

                tvWorkbfKnowStudynum.setText(o.getWorkBriefingDetail().getStudyNumberNumber());
                tvWorkbfKnowStudylength.setText(o.getWorkBriefingDetail().getStudyTimeLengthNumber());
                tvWorkbfKnowTest.setText(o.getWorkBriefingDetail().getStudyResultsNumber());
                tvWorkbfKnowStudynumPank.setText(String.format("NO.%s", o.getWorkBriefingDetail().getStudyNumberRanking()));
                tvWorkbfKnowStudylengthPank.setText(String.format("NO.%s", o.getWorkBriefingDetail().getStudyTimeLengthRanking()));
                tvWorkbfKnowTestPank.setText(String.format("NO.%s", o.getWorkBriefingDetail().getStudyResultsRanking()));

                //突出显示出勤天数
                String s = "出勤 " + o.getWorkBriefingDetail().getAttendanceNumber() + " 天";
                // The span starts at index 3 because "出勤 " is three characters long, and it ends
                // after the number. For example, "12" gives "出勤 12 天" with span 3..5 covering
                // "12".
                tvWorkbfPunchGonum.setText(StrFormat.setTextSpan(s, 3, 3 + o.getWorkBriefingDetail().getAttendanceNumber().length()));
                tvWorkbfPunchGonumPank.setText(String.format("NO.%s", o.getWorkBriefingDetail().getAttendanceRanking()));
                // The company attendance summary reuses the same attendance count and ranking as
                // the personal line above, and adds leave, lateness, early-leave, absence,
                // missing-punch and make-up-punch counts.
                tvWorkbfChuqinallnum.setText(o.getWorkBriefingDetail().getAttendanceNumber());
                tvWorkbfChuqinallnumPank.setText(String.format("NO.%s", o.getWorkBriefingDetail().getAttendanceRanking()));
                tvWorkbfQingjia.setText(o.getWorkBriefingDetail().getRest());
                tvWorkbfChidao.setText(o.getWorkBriefingDetail().getBelate());
                tvWorkbfZaotui.setText(o.getWorkBriefingDetail().getLeavearly());
                tvWorkbfQueqin.setText(o.getWorkBriefingDetail().getAbsenteeism());
                tvWorkbfQueka.setText(o.getWorkBriefingDetail().getLackcard());
                tvWorkbfBuka.setText(o.getWorkBriefingDetail().getReissue_card_count());
            }

            // A failure is ignored: the views keep their layout defaults, and the section lists
            // stay empty, so the detail dialogs open with nothing to show.
            @Override
            public void onFault(int id, String msg) {

            }
        });
    }

    /**
     * Fade distance for the title bar in pixels; 0 means not yet measured, and the scroll listener
     * measures it lazily.
     */
    float titleHeight = 0;

    /**
     * Both back icons close the screen. Each check button opens a dialog with its section's titles
     * and detail lists, which are empty if the request has not succeeded yet.
     */
    @OnClick({R.id.iv_workbf_month_back, R.id.iv_workbf_year_back, R.id.tv_workbf_customer_check, R.id.tv_workbf_flow_check, R.id.tv_workbf_log_check, R.id.tv_workbf_know_check, R.id.tv_workbf_punchc_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_workbf_month_back:
            case R.id.iv_workbf_year_back:
                finish();
                break;
            case R.id.tv_workbf_customer_check:
                new WorkBriefingDialog(getContext(), customerTitles, customerBeans).show();
                break;
            case R.id.tv_workbf_flow_check:
                new WorkBriefingDialog(getContext(), flowTitles, flowBeans).show();
                break;
            case R.id.tv_workbf_log_check:
                new WorkBriefingDialog(getContext(), logTitles, logBeans).show();
                break;
            case R.id.tv_workbf_know_check:
                new WorkBriefingDialog(getContext(), knowTitles, knowBeans).show();
                break;
            case R.id.tv_workbf_punchc_check:
                new WorkBriefingDialog(getContext(), punchTitles, punchBeans).show();
                break;
        }
    }
}
