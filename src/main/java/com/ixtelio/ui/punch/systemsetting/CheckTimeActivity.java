/*
 * Edits one punch period of an attendance rule. It decodes the RuleBean JSON passed in by launch,
 * shows the two punch flags and four times, and lets each time be changed with a 24-hour picker.
 * On confirm it writes the views back into the same bean and returns it re-encoded. The views, not
 * the bean, hold the edits until confirm, so leaving without confirming sets no result.
 */
package com.ixtelio.ui.punch.systemsetting;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.SearchRulesBean.DepRuleBean.RuleListBean.RuleBean;

import java.util.Locale;

/**
 * Edits one period's punch windows: whether the in and the out punch are required and the time
 * each may be made. Answers result code 1 with the bean as JSON in "json".
 */
public class CheckTimeActivity extends BaseActivity {
    RuleBean bean;
    TextView[] times;

    public static void launch(Activity activity, int requestCode, String json) {
        Intent intent = new Intent(activity, CheckTimeActivity.class);
        intent.putExtra("json", json);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * True when pmStart ("HH:mm:ss") is not earlier than amEnd.
     */
    public static boolean compare(String amEnd, String pmStart) {
        // Plain string comparison works only because both values are zero-padded and of equal
        // width. For "13:30:00" against "12:00:00", the second characters give '3' > '2', so the
        // result is true; equal strings also give true.
        return pmStart.compareTo(amEnd) >= 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("打卡有效时间", R.layout.a_check_time);
        bean = new Gson().fromJson(getIntent().getStringExtra("json"), RuleBean.class);
        CheckBox cbIn = findViewById(R.id.cb_checktime_in), cbOut = findViewById(R.id.cb_checktime_out);
        // Only the exact string "Y" checks a box; any other value, null included, leaves it
        // unchecked.
        cbIn.setChecked("Y".equals(bean.getIs_in_push_card()));
        cbOut.setChecked("Y".equals(bean.getIs_out_push_card()));
        times = new TextView[]{findViewById(R.id.tv_checktime_in_start), findViewById(R.id.tv_checktime_in_end),
                findViewById(R.id.tv_checktime_out_start), findViewById(R.id.tv_checktime_out_end)};
        // values[i] pairs with times[i] by position, and confirm writes times[0..3] back in this
        // same order, so the two orders must match.
        String[] values = {bean.getIn_time_start(), bean.getIn_time_end(), bean.getOut_time_start(), bean.getOut_time_end()};
        for (int i = 0; i < times.length; i++) {
            TextView tv = times[i];
            tv.setText(values[i]);
            tv.setOnClickListener(v -> {
                // The current text is read at each click, so the picker opens at the last chosen
                // time. The text must start with "HH:mm", or parsing fails.
                String[] hm = tv.getText().toString().split(":");
                // Seconds are always written as 00. The fixed locale keeps the digits independent
                // of the device's setting.
                new TimePickerDialog(this, (view, hour, minute) -> tv.setText(String.format(Locale.CHINA, "%02d:%02d:00", hour, minute)),
                        Integer.parseInt(hm[0]), Integer.parseInt(hm[1]), true).show();
            });
        }
        findViewById(R.id.tv_checktime_sure).setOnClickListener(v -> {
            bean.setIs_in_push_card(cbIn.isChecked() ? "Y" : "N");
            bean.setIs_out_push_card(cbOut.isChecked() ? "Y" : "N");
            bean.setIn_time_start(times[0].getText().toString());
            bean.setIn_time_end(times[1].getText().toString());
            bean.setOut_time_start(times[2].getText().toString());
            bean.setOut_time_end(times[3].getText().toString());
            setResult(1, new Intent().putExtra("json", new Gson().toJson(bean)));
            finish();
        });
    }
}
