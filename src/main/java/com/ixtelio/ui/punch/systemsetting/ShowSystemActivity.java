/*
 * Loads one attendance rule by its id and displays it: working-day highlights for seven weekdays,
 * up to two punch periods, the effective time and the approver list. The department id from the
 * answer is kept for the new-rule button. The approver list object is kept so that a change event
 * carrying that same list can be sent to the server as the rule's new approvers.
 */
package com.ixtelio.ui.punch.systemsetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.BaseResponse;
import com.ixtelio.bean.SHMan;
import com.ixtelio.bean.SearchRulesBean;
import com.ixtelio.bean.SearchRulesBean.DepRuleBean.RuleListBean;
import com.ixtelio.bean.SearchRulesBean.DepRuleBean.RuleListBean.RuleBean;
import com.ixtelio.bean.event.ChangeSHManEvent;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.WorkSubscribe;
import com.ixtelio.utils.IToast;
import com.ixtelio.view.SHManSView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.List;

/**
 * A department's attendance rule in force: working days, punch windows, effective date and the
 * approvers, who can be changed here. "新建" makes a new rule for the department from this one.
 */
public class ShowSystemActivity extends BaseActivity {
    TextView tvSyssetWeek1, tvSyssetWeek2, tvSyssetWeek3, tvSyssetWeek4, tvSyssetWeek5, tvSyssetWeek6, tvSyssetWeek7;
    TextView tvSyssetCheck1, tvSyssetCheck2, tvSyssetCheck3, tvSyssetCheck4;
    TextView tvSyssetTime1, tvSyssetTime2, tvSyssetTime3, tvSyssetTime4;
    TextView tvSyssetSxtime, tvNew;
    LinearLayout ll3, ll4, llSysset1, llSysset2;
    SHManSView recyclerView;
    /**
     * departmentId stays null until searchRulesByRuleId answers, so the new-rule button passes
     * null if it is tapped before then.
     */
    String ruleId, departmentId;
    /**
     * The list handed to recyclerView. changeSHMan compares incoming events against this exact
     * object.
     */
    List<SHMan> shmen;

    public static void launch(Context context, String ruleId) {
        context.startActivity(new Intent(context, ShowSystemActivity.class).putExtra("ruleId", ruleId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("考勤制度", R.layout.a_systemsetting_show);
        ButterKnife.bind(this);
        ruleId = getIntent().getStringExtra("ruleId");
        tvNew.setOnClickListener(v -> EditSystemActivity.launch(this, departmentId, ruleId));
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("attendance_rules_id", ruleId);
        WorkSubscribe.searchRulesByRuleId(map, new OnCallbackListener<SearchRulesBean>() {
            @Override
            public void onSuccess(SearchRulesBean response) {
                SearchRulesBean.DepRuleBean rule = response.getDepRule();
                departmentId = rule.getDepartment_id();
                tvSyssetSxtime.setText(rule.getTake_time());
                shmen = rule.getSHList();
                // The 3 here is the same type value that changeSHMan checks for.
                recyclerView.setData(shmen, 3);
                TextView[] weeks = {tvSyssetWeek1, tvSyssetWeek2, tvSyssetWeek3, tvSyssetWeek4, tvSyssetWeek5, tvSyssetWeek6, tvSyssetWeek7};
                List<RuleListBean> days = rule.getRuleList();
                // Stops at whichever is shorter, the day list or the seven week views. Day i maps
                // to weekday view i.
                for (int i = 0; i < days.size() && i < weeks.length; i++) {
                    // A day's holiday flag is read from its first period only, so every day must
                    // have at least one period. "Y" gives the outlined look with theme-colored
                    // text; anything else gives the filled look with white text.
                    boolean holiday = "Y".equals(days.get(i).getRule().get(0).getIs_public_holiday());
                    setTextColor(weeks[i], holiday ? R.color.theme_color : R.color.white);
                    weeks[i].setBackgroundResource(holiday ? R.drawable.corner4dp_str_green : R.drawable.corner4dp_bg_green);
                }
                // The punch times shown come from the first day's periods alone. The second period
                // row appears only when that day has more than one period.
                List<RuleBean> periods = days.get(0).getRule();
                show(periods.get(0), tvSyssetCheck1, tvSyssetTime1, tvSyssetCheck2, tvSyssetTime2);
                llSysset2.setVisibility(periods.size() > 1 ? View.VISIBLE : View.GONE);
                if (periods.size() > 1) {
                    show(periods.get(1), tvSyssetCheck3, tvSyssetTime3, tvSyssetCheck4, tvSyssetTime4);
                }
            }

            @Override
            public void onFault(int errCode, String errMsg) {
            }
        });
    }

    private void show(RuleBean bean, TextView checkIn, TextView timeIn, TextView checkOut, TextView timeOut) {
        checkIn.setText("Y".equals(bean.getIs_in_push_card()) ? "上班打卡" : "上班不打卡");
        timeIn.setText(bean.getIn_time_start() + "-" + bean.getIn_time_end());
        checkOut.setText("Y".equals(bean.getIs_out_push_card()) ? "下班打卡" : "下班不打卡");
        timeOut.setText(bean.getOut_time_start() + "-" + bean.getOut_time_end());
    }

    /**
     * Delivered on the main thread, queued after the post. The list is compared by reference, so
     * an event of type 3 carrying an equal but separate list is ignored. Only events holding this
     * screen's own shmen object lead to a save.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void changeSHMan(ChangeSHManEvent event) {
        // The editor opened from here posts its own list under the same type.
        if (event.getTyoe() != 3 || event.getShManList() != shmen) {
            return;
        }
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("attendance_rules_id", ruleId);
        // The approvers go as one JSON array string under clock_approver, sent with the rule id.
        map.put("clock_approver", new Gson().toJson(event.getShManList()));
        WorkSubscribe.updateApprover(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                IToast.show(response.getMsg());
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                IToast.show(errMsg);
            }
        });
    }
}
