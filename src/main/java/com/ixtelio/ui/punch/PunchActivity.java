/*
 * Runs a four-entry bottom menu. Entries 0, 1 and 3 swap a fragment into fl_punch_frag and
 * highlight their entry, while entry 2 opens the make-up punch form instead. The activity owns one
 * LocationClient: it is restarted on each start, on re-selecting the punch entry and after
 * location permission is granted, and it is stopped on stop. Each resume reloads this month's
 * statistics to refresh the make-up badge. Permission results are passed on to the hosted
 * fragments.
 */
package com.ixtelio.ui.punch;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.StatisticsBean;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.WorkSubscribe;
import com.ixtelio.ui.punch.systemsetting.SystemSettingFragment;
import com.ixtelio.ui.workflow.buka.BukaFlowAddActivity;
import com.ixtelio.utils.TimeFormat;

import java.util.HashMap;

/**
 * Attendance: punch, records and statistics, make-up punch (with the count of days that lack a
 * punch this month) and the departments' rules. Hosts the location client the punch page reads.
 */
public class PunchActivity extends BaseActivity {
    /**
     * Badge with this month's lack count; hidden only when that count is exactly "0".
     */
    TextView tvBukaNum;
    FrameLayout flPunchFrag;
    ImageView ivPunchMenu0, ivPunchMenu1, ivPunchMenu2, ivPunchMenu3;
    TextView tvPunchMenu0, tvPunchMenu1, tvPunchMenu2, tvPunchMenu3;
    RelativeLayout rlPunchMenu3;
    LocationClient locationClient;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PunchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("考勤打卡", R.layout.a_punch);
        // Fills the view fields, so it must run before show(0), which reads the menu views.
        ButterKnife.bind(this);
        // Created here so onStart, which runs after onCreate, can restart it.
        locationClient = new LocationClient(this);
        show(0);
        // Until permission is granted, LocationClient's request fails inside its own
        // SecurityException handler. The grant then triggers a restart below.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is what onRequestPermissionsResult checks.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
    }

    /**
     * The punch page listens from here on, so the fix is asked for now.
     */
    @Override
    protected void onStart() {
        super.onStart();
        locationClient.restart();
    }

    @Override
    protected void onStop() {
        // Stopped before super so no location updates continue while the screen is hidden.
        locationClient.stop();
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        HashMap<String, String> map = BSubscribe.getMap();
        // The month is the first seven characters of TimeFormat.getDate().
        map.put("month", TimeFormat.getDate().substring(0, 7));
        WorkSubscribe.attendanceMonth(map, new OnCallbackListener<StatisticsBean>() {
            @Override
            public void onSuccess(StatisticsBean bean) {
                tvBukaNum.setText(bean.getLackNum());
                // The count is compared as text: only "0" hides the badge, and any other value,
                // null included, shows it.
                tvBukaNum.setVisibility("0".equals(bean.getLackNum()) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFault(int type, String msg) {
            }
        });
    }

    /**
     * Handles clicks on the four menu rows, dispatched by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_punch_menu_0:
                show(0);
                // The new punch page gets a fresh location request.
                locationClient.restart();
                break;
            case R.id.rl_punch_menu_1:
                show(1);
                break;
            case R.id.rl_punch_menu_2:
                // No fragment swap here, so the highlight stays on the previous entry.
                BukaFlowAddActivity.launch(this);
                break;
            case R.id.rl_punch_menu_3:
                show(3);
                break;
        }
    }

    private void show(int menu) {
        // Any menu value other than 0 or 1 gets SystemSettingFragment, and every call builds a new
        // fragment.
        Fragment fragment = menu == 0 ? new PunchClorkFragment() : menu == 1 ? new PunchRecordFragment() : new SystemSettingFragment();
        // commitNow completes the replacement before the highlight loop below runs.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_punch_frag, fragment).commitNow();
        ImageView[] icons = {ivPunchMenu0, ivPunchMenu1, ivPunchMenu2, ivPunchMenu3};
        TextView[] texts = {tvPunchMenu0, tvPunchMenu1, tvPunchMenu2, tvPunchMenu3};
        // The selected index gets theme_color and xzbq; the other three get black2 and wxzbq.
        for (int i = 0; i < texts.length; i++) {
            setTextColor(texts[i], i == menu ? R.color.theme_color : R.color.black2);
            icons[i].setImageResource(i == menu ? R.mipmap.xzbq : R.mipmap.wxzbq);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is checked, and only its first result, the fine location permission.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locationClient.restart();
        }
        // The punch page asks through this activity; its answer is handed on.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
