/*
 * Edits a department's attendance rule: which weekdays are holidays, one all-day clock window or
 * separate morning and afternoon windows, the effective date, and the approver list. onCreate sets
 * default windows and the seven weekday toggles. If a rule id was passed, getData loads that rule
 * and overwrites the defaults. The morning and afternoon windows are edited in CheckTimeActivity
 * and come back through onActivityResult. Approvers arrive through an EventBus event. changRules
 * checks the form, builds seven per-day entries with getRulesList, and posts them with the
 * approvers to saveAttendanceRules.
 */
package com.ixtelio.ui.punch.systemsetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.BaseResponse;
import com.ixtelio.bean.SHMan;
import com.ixtelio.bean.SearchRulesBean;
import com.ixtelio.bean.event.ChangeSHManEvent;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.WorkSubscribe;
import com.ixtelio.utils.ILog;
import com.ixtelio.utils.IToast;
import com.ixtelio.utils.TimeFormat;
import com.ixtelio.view.CalendarSelectDialog;
import com.ixtelio.view.SHManSView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditSystemActivity extends BaseActivity {
    /**
     * Working copies of the morning and afternoon windows. When isHide is true, amBean alone is
     * the all-day window and pmBean is not sent.
     */
    SearchRulesBean.DepRuleBean.RuleListBean.RuleBean amBean, pmBean;
    /**
     * department_id starts as the "id" extra and is replaced by the loaded rule's value. takeTime
     * stays null until a rule is loaded or a date is picked, and changRules refuses to save
     * without it.
     */
    String department_id, takeTime, attendance_rules_id;
    @BindView(R.id.recycler_systemsetting_sh)
    SHManSView recyclerSystemsettingSh;
    @BindView(R.id.tv_sysset_amtime)
    TextView tvSyssetAmtime;
    @BindView(R.id.tv_sysset_pmtime)
    TextView tvSyssetPmtime;
    @BindView(R.id.tv_sysset_am)
    TextView tvAm;
    @BindView(R.id.ll_sysset_pmtime)
    LinearLayout llPmTime;
    @BindView(R.id.iv_sysset_time)
    ImageView ivSyssetTime;
    @BindView(R.id.tv_sysset_week1)
    TextView tvSyssetWeek1;
    @BindView(R.id.tv_sysset_week2)
    TextView tvSyssetWeek2;
    @BindView(R.id.tv_sysset_week3)
    TextView tvSyssetWeek3;
    @BindView(R.id.tv_sysset_week4)
    TextView tvSyssetWeek4;
    @BindView(R.id.tv_sysset_week5)
    TextView tvSyssetWeek5;
    @BindView(R.id.tv_sysset_week6)
    TextView tvSyssetWeek6;
    @BindView(R.id.tv_sysset_week7)
    TextView tvSyssetWeek7;
    @BindView(R.id.rl_sysset_edit_sh)
    RelativeLayout rlSh;
    @BindView(R.id.tv_sysset_sxtime)
    TextView tvSyssetSxtime;
    @BindView(R.id.ll_sysset_sh)
    LinearLayout llSyssetSh;
    /**
     * Approvers shown in recyclerSystemsettingSh. It can be replaced by the loaded rule or by a
     * ChangeSHManEvent, and is sent as clock_approver JSON.
     */
    List<SHMan> shmen = new ArrayList<>();
    /**
     * True means one combined "apm" window per day; false means separate "am" and "pm" windows.
     * Only hideAmPm and showAmPm change it.
     */
    boolean isHide = true;
    List<TextView> tvWeeks;
    /**
     * Index 0..6 matches tvWeeks and week number i+1. true marks a holiday (is_public_holiday
     * "Y"), not a selected workday.
     */
    List<Boolean> weekSelects;

    /**
     * 启动Intent
     *
     * @param context
     * @param id      部门ID
     */
    public static void launch(Context context, String id, String ruleId) {
        // "id" is the department id, used if no rule loads; "ruleId" decides in getData whether an
        // existing rule is fetched.
        Intent intent = new Intent(context, EditSystemActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("ruleId", ruleId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("配置制度", R.layout.a_systemsetting_edit);
        ButterKnife.bind(this);

        // List order fixes the weekday index that getData, weekStates and getRulesList all use, so
        // the seven views must stay in this order.
        tvWeeks = new ArrayList<>();
        tvWeeks.add(tvSyssetWeek1);
        tvWeeks.add(tvSyssetWeek2);
        tvWeeks.add(tvSyssetWeek3);
        tvWeeks.add(tvSyssetWeek4);
        tvWeeks.add(tvSyssetWeek5);
        tvWeeks.add(tvSyssetWeek6);
        tvWeeks.add(tvSyssetWeek7);

        // Defaults for a new rule: all-day check-in up to 09:00, check-out from 18:00, both
        // punches required. A loaded rule replaces only the fields that are present.
        amBean = new SearchRulesBean.DepRuleBean.RuleListBean.RuleBean();
        amBean.setIn_time_start("00:00:00");
        amBean.setIn_time_end("09:00:00");
        amBean.setOut_time_start("18:00:00");
        amBean.setOut_time_end("23:59:00");
        amBean.setIs_in_push_card("Y");
        amBean.setIs_out_push_card("Y");
        pmBean = new SearchRulesBean.DepRuleBean.RuleListBean.RuleBean();
        pmBean.setIn_time_start("13:00:00");
        pmBean.setIn_time_end("14:00:00");
        pmBean.setOut_time_start("18:00:00");
        pmBean.setOut_time_end("23:59:00");
        pmBean.setIs_in_push_card("Y");
        pmBean.setIs_out_push_card("Y");
        department_id = getIntent().getStringExtra("id");
        // Seven entries, all false, so a new rule starts with every day a workday.
        weekSelects = new ArrayList<>();
        weekSelects.add(false);
        weekSelects.add(false);
        weekSelects.add(false);
        weekSelects.add(false);
        weekSelects.add(false);
        weekSelects.add(false);
        weekSelects.add(false);
        // Type 3 tags this approver list; changeSHMan reacts only to events of the same type.
        recyclerSystemsettingSh.setData(shmen, 3);

        rlSh.setOnClickListener(v -> {
            // Tapping the approver row opens the picker only while the list is empty.
            if (shmen == null || shmen.size() == 0)
                recyclerSystemsettingSh.setEmptyStartIntent();
        });

        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void changeSHMan(ChangeSHManEvent event) {
        // Only type 3 events belong to this screen's approver list; other types are ignored.
        if (event.getTyoe() == 3) {
            shmen = event.getShManList();
            recyclerSystemsettingSh.setData(shmen, 3);
        }
    }

    private void getData() {
        String ruleId = getIntent().getStringExtra("ruleId");
        ILog.d(ruleId);

        // With no rule id the screen stays a blank new rule with the defaults from onCreate.
        if (TextUtils.isEmpty(ruleId)) {
            return;
        }

        HashMap<String, String> map = BSubscribe.getMap();
        map.put("attendance_rules_id", ruleId);
        WorkSubscribe.searchRulesByRuleId(map, new OnCallbackListener<SearchRulesBean>() {
            @Override
            public void onSuccess(SearchRulesBean response) {

                if (response != null && response.getDepRule() != null) {
                    tvSyssetSxtime.setText(response.getDepRule().getTake_time());

                    shmen = response.getDepRule().getSHList();
                    recyclerSystemsettingSh.setData(shmen, 3);
                    department_id = response.getDepRule().getDepartment_id();
                    takeTime = response.getDepRule().getTake_time();


                    if (response.getDepRule().getRuleList() != null) {
                        // The first day's rule list decides the window mode for the whole rule.
                        // One element gives combined mode; two elements switch back to split mode
                        // with the afternoon filled in.
                        List<SearchRulesBean.DepRuleBean.RuleListBean.RuleBean> rule = response.getDepRule().getRuleList().get(0).getRule();
                        if (rule.size() > 0) {
                            hideAmPm();
                            tvSyssetAmtime.setText("已设置");
                            amBean.setIs_in_push_card(rule.get(0).getIs_in_push_card());
                            amBean.setIs_out_push_card(rule.get(0).getIs_out_push_card());

                            // Start and end are copied only as a pair. If either is empty, the
                            // default window from onCreate is kept for that punch.
                            if (!TextUtils.isEmpty(rule.get(0).getIn_time_start()) && !TextUtils.isEmpty(rule.get(0).getIn_time_end())) {
                                amBean.setIn_time_start(rule.get(0).getIn_time_start());
                                amBean.setIn_time_end(rule.get(0).getIn_time_end());
                            }

                            if (!TextUtils.isEmpty(rule.get(0).getOut_time_start()) && !TextUtils.isEmpty(rule.get(0).getOut_time_end())) {
                                amBean.setOut_time_start(rule.get(0).getOut_time_start());
                                amBean.setOut_time_end(rule.get(0).getOut_time_end());
                            }
                        }

                        if (rule.size() == 2) {
                            showAmPm();
                            tvSyssetPmtime.setText("已设置");
                            pmBean.setIs_in_push_card(rule.get(1).getIs_in_push_card());
                            pmBean.setIs_out_push_card(rule.get(1).getIs_out_push_card());

                            if (!TextUtils.isEmpty(rule.get(1).getIn_time_start()) && !TextUtils.isEmpty(rule.get(1).getIn_time_end())) {
                                pmBean.setIn_time_start(rule.get(1).getIn_time_start());
                                pmBean.setIn_time_end(rule.get(1).getIn_time_end());
                            }
                            if (!TextUtils.isEmpty(rule.get(1).getOut_time_start()) && !TextUtils.isEmpty(rule.get(1).getOut_time_end())) {
                                pmBean.setOut_time_start(rule.get(1).getOut_time_start());
                                pmBean.setOut_time_end(rule.get(1).getOut_time_end());
                            }
                        }

                        // Entry i sets the toggle at position i from its first rule's holiday
                        // flag. This relies on entries arriving in weekday order, at most seven,
                        // each with at least one rule.
                        for (int i = 0; i < response.getDepRule().getRuleList().size(); i++) {
                            weekStates(i, tvWeeks.get(i), response.getDepRule().getRuleList().get(i).getRule().get(0).getIs_public_holiday().equals("Y"));
                        }


                    }
                }
            }

            @Override
            public void onFault(int errCode, String errMsg) {

            }
        });


    }

    public void changRules() {
        // count the days that are not marked as holidays
        int i = 0;
        for (int j = 0; j < weekSelects.size(); j++) {
            if (!weekSelects.get(j)) {
                i++;
            }
        }
        if (i == 0) {
            IToast.show("请选择工作日");
            return;
        }

        // The time labels are empty until getData or onActivityResult writes "已设置", so an empty
        // label means that window was never set.
        if (TextUtils.isEmpty(tvSyssetAmtime.getText())) {
            IToast.show("请填写打卡有效时间");
            return;
        }

        // The afternoon label is checked only in split mode, because combined mode sends no
        // afternoon window.
        if (!isHide && TextUtils.isEmpty(tvSyssetPmtime.getText())) {
            IToast.show("请填写打卡有效时间");
            return;
        }

        if (TextUtils.isEmpty(takeTime)) {
            IToast.show("请设置生效时间");
            return;
        }
        if (shmen == null || shmen.size() == 0) {
            IToast.show("请选择审核人");
            return;
        }

        // The morning's last punch time is the check-out end if check-out is required, otherwise
        // the check-in end. The afternoon's first is the check-in start if required, otherwise the
        // check-out start. A false result from compare blocks the save.
        if (!isHide) {
            if (!CheckTimeActivity.compare("Y".equals(amBean.getIs_out_push_card()) ? amBean.getOut_time_end() : amBean.getIn_time_end(), "Y".equals(pmBean.getIs_in_push_card()) ? pmBean.getIn_time_start() : pmBean.getOut_time_start())) {
                IToast.show("下午上班时间不得早于上午下班时间");
                return;
            }
        }

        HashMap<String, String> map = BSubscribe.getMap();
        map.put("take_time", takeTime);
        map.put("department_id", department_id);

        // ruleList is the seven-day structure from getRulesList, serialized as one JSON string
        // field of the form map.
        String json = new Gson().toJson(getRulesList());
        ILog.d(json);
        ILog.d(ILog.json(json));
        map.put("ruleList", json);

        String json2 = new Gson().toJson(shmen);
        map.put("clock_approver", json2);

        WorkSubscribe.saveAttendanceRules(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                IToast.show(response.getMsg());
                // The screen closes only on success. On failure nothing happens, so the user's
                // edits stay on screen.
                finish();
            }

            @Override
            public void onFault(int errCode, String errMsg) {

            }
        });
    }

    /**
     * Builds one entry per weekday, week 1..7. Each day's window beans are new objects made from
     * amBean and pmBean, so the per-day holiday flag and type are set on them rather than on the
     * shared beans. Example: in combined mode with days 6 and 7 marked, weeks 6 and 7 each hold
     * one "apm" rule with is_public_holiday "Y".
     */
    protected List<SearchRulesBean.DepRuleBean.RuleListBean> getRulesList() {
        List<SearchRulesBean.DepRuleBean.RuleListBean> list = new ArrayList<>();
        for (int i = 0; i < weekSelects.size(); i++) {
            SearchRulesBean.DepRuleBean.RuleListBean.RuleBean am = new SearchRulesBean.DepRuleBean.RuleListBean.RuleBean(amBean);
            SearchRulesBean.DepRuleBean.RuleListBean.RuleBean pm = new SearchRulesBean.DepRuleBean.RuleListBean.RuleBean(pmBean);

            ILog.d(weekSelects.get(i));


            SearchRulesBean.DepRuleBean.RuleListBean bean = new SearchRulesBean.DepRuleBean.RuleListBean();
            List<SearchRulesBean.DepRuleBean.RuleListBean.RuleBean> beans = new ArrayList<>();
            bean.setWeek(i + 1);
            if (weekSelects.get(i)) {
                am.setIs_public_holiday("Y");
                pm.setIs_public_holiday("Y");
            } else {
                am.setIs_public_holiday("N");
                pm.setIs_public_holiday("N");
            }

            // Combined mode sends only the morning bean, typed "apm". Split mode sends both beans,
            // typed "am" and "pm".
            if (isHide) {
                am.setType("apm");
                beans.add(am);
            } else {
                am.setType("am");
                pm.setType("pm");
                beans.add(am);
                beans.add(pm);
            }

            bean.setRule(beans);
            list.add(bean);
        }
        return list;
    }

    /**
     * Sets combined mode: hides the afternoon row and relabels the morning row as the whole-day
     * attendance time.
     */
    public void hideAmPm() {
        isHide = true;
        llPmTime.setVisibility(View.GONE);
        tvAm.setText("考勤时间");
        ivSyssetTime.setImageResource(R.mipmap.wxzbq);
    }

    /**
     * Sets split mode; the afternoon row becomes visible and required by changRules.
     */
    public void showAmPm() {
        isHide = false;
        llPmTime.setVisibility(View.VISIBLE);
        tvAm.setText("上午考勤时间");
        ivSyssetTime.setImageResource(R.mipmap.xzbq);
    }

    /**
     * Keeps weekSelects and the button style in step. A holiday shows theme-colored text on the
     * outlined background; a workday shows white text on the filled background.
     */
    public void weekStates(int week, TextView tv, boolean isSelect) {
        weekSelects.set(week, isSelect);
        if (isSelect) {
            setTextColor(tv, R.color.theme_color);
            tv.setBackgroundResource(R.drawable.corner4dp_str_green);
        } else {
            setTextColor(tv, R.color.white);
            tv.setBackgroundResource(R.drawable.corner4dp_bg_green);
        }

    }

    @OnClick({R.id.tv_sysset_amtime, R.id.tv_sysset_sxtime, R.id.tv_sysset_pmtime, R.id.tv_sysset_week1, R.id.tv_sysset_week2, R.id.tv_sysset_week3, R.id.tv_sysset_week4, R.id.tv_sysset_week5, R.id.tv_sysset_week6, R.id.tv_sysset_week7, R.id.tv_sysset_new, R.id.iv_sysset_time, R.id.tv_workflow_shman_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The 1 and 2 here match onActivityResult, which treats requestCode 1 as the morning
            // result and any other code as the afternoon.
            case R.id.tv_sysset_amtime:
                CheckTimeActivity.launch(getContext(), 1, new Gson().toJson(amBean));
                break;
            case R.id.tv_sysset_pmtime:
                CheckTimeActivity.launch(getContext(), 2, new Gson().toJson(pmBean));
                break;
            case R.id.tv_sysset_week1:
                // Each weekday button flips its own index; the view passed in is the tapped
                // TextView.
                weekStates(0, (TextView) view, !weekSelects.get(0));
                break;
            case R.id.tv_sysset_week2:
                weekStates(1, (TextView) view, !weekSelects.get(1));
                break;
            case R.id.tv_sysset_week3:
                weekStates(2, (TextView) view, !weekSelects.get(2));
                break;
            case R.id.tv_sysset_week4:
                weekStates(3, (TextView) view, !weekSelects.get(3));
                break;
            case R.id.tv_sysset_week5:
                weekStates(4, (TextView) view, !weekSelects.get(4));
                break;
            case R.id.tv_sysset_week6:
                weekStates(5, (TextView) view, !weekSelects.get(5));
                break;
            case R.id.tv_sysset_week7:
                weekStates(6, (TextView) view, !weekSelects.get(6));
                break;
            case R.id.tv_sysset_new:
                changRules();
                break;
            case R.id.iv_sysset_time:
                // Switching modes does not clear pmBean, so afternoon values are kept and reused
                // if split mode is turned back on.
                if (!isHide)
                    hideAmPm();
                else
                    showAmPm();
                break;
            case R.id.tv_workflow_shman_add:
                if (shmen == null || shmen.size() == 0)
                    recyclerSystemsettingSh.setEmptyStartIntent();
                break;
            case R.id.tv_sysset_sxtime:
                // Dates run from tomorrow to 2090-01-01 and start on tomorrow, so the effective
                // date is always a future day.
                new CalendarSelectDialog(getContext(), TimeFormat.getNextDayCalendar(), TimeFormat.getCalendar(2090, 1, 1), TimeFormat.getNextDayCalendar(), new CalendarSelectDialog.OkClickListener() {
                    @Override
                    public void onClick(Calendar calendar) {
                        takeTime = TimeFormat.getData(calendar.getTimeInMillis());
                        tvSyssetSxtime.setText(takeTime);
                    }
                }).show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null)
            return;
        // Only resultCode 1 carries a window. The returned JSON replaces the whole morning or
        // afternoon bean rather than merging into it.
        if (resultCode == 1) {
            String json = data.getStringExtra("json");
            ILog.json(json);
            ILog.d(json);
            if (requestCode == 1) {
                //上午
                amBean = new Gson().fromJson(json, SearchRulesBean.DepRuleBean.RuleListBean.RuleBean.class);
                tvSyssetAmtime.setText("已设置");
            } else {
                pmBean = new Gson().fromJson(json, SearchRulesBean.DepRuleBean.RuleListBean.RuleBean.class);
                tvSyssetPmtime.setText("已设置");
            }
        }
    }
}
