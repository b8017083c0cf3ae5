package com.ixtelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtelio.app.BC;
import com.ixtelio.ui.common.SelectAllPersionActivity;
import com.ixtelio.ui.home.MainActivity;
import com.ixtelio.ui.punch.PunchActivity;
import com.ixtelio.ui.punch.systemsetting.CheckTimeActivity;
import com.ixtelio.ui.punch.systemsetting.EditSystemActivity;
import com.ixtelio.ui.punch.systemsetting.ShowSystemActivity;
import com.ixtelio.ui.workflow.buka.BukaFlowAddActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PunchTest extends AppTest {

    /** The punch screen from the work tab, on a device that has a fix (no geocoder: its coordinates are the address) or none. */
    private static PunchActivity punch(String phone, String password, boolean located) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted even when located is false, so a test without a fix gets a
        // device that may locate but has no position.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (located) {
            LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            Location location = new Location(LocationManager.GPS_PROVIDER);
            // The address shown later formats these with six decimals: 30.25 becomes "30.250000"
            // and 120.16 becomes "120.160000".
            location.setLatitude(30.25);
            location.setLongitude(120.16);
            // The provider and its last known fix are both set before the home screen or the punch
            // screen exists.
            shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        }
        MainActivity main = homeTab(phone, password, R.id.tv_main_tab0);
        click(main, R.id.tv_work_punch);
        PunchActivity punch = next(main, PunchActivity.class);
        if (located) {
            // Returning only after the address text matches keeps a caller from punching before
            // the fix has reached the screen.
            waitFor(() -> "30.250000,120.160000".equals(text(punch, R.id.tv_punchclork_address)));
        }
        return punch;
    }

    /** A photo on the punch page: the camera permission is asked through the screen, whose answer reaches the page. */
    private static void photo(PunchActivity punch) throws Exception {
        click(punch, R.id.iv_punchclork_img);
        // The first tap on the image only requests permissions, so the next activity started for a
        // result is the system permission request, not the camera.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(punch).getNextStartedActivityForResult().intent.getAction());
        String[] camera = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(camera);
        // This passes 2 as the request code and three zeros (PERMISSION_GRANTED) as the answers,
        // reporting all three permissions granted; the page then starts the capture intent read on
        // the next line.
        punch.onRequestPermissionsResult(2, camera, new int[]{0, 0, 0});
        Intent capture = shadowOf(punch).getNextStartedActivityForResult().intent;
        // The test expects the page to have already named a file under BC.FILE_PATH starting with
        // "punch" for the camera; shots[0] is that target.
        File[] shots = new File(BC.FILE_PATH).listFiles((dir, name) -> name.startsWith("punch"));
        try (OutputStream out = new FileOutputStream(shots[0])) {
            // An 8x8 JPEG at quality 90 is enough for the page to decode and show the preview
            // checked below.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera wrote to the given file and answers with an intent that carries no Uri.
        shadowOf(punch).receiveResult(capture, Activity.RESULT_OK, new Intent());
        assertEquals(View.VISIBLE, punch.findViewById(R.id.iv_punchclork_pic).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void punchWithLocationAndPhoto() throws Exception {
        // Staff login with a fix, so the sign row can be checked for the address, the coordinates
        // and the note.
        PunchActivity punch = punch("13800000002", "staff123", true);
        photo(punch);
        type(punch, R.id.et_punchclork_content, "拜访客户");
        click(punch, R.id.rl_punchclork_daka);
        // The screen closes only after the success toast, which is why isFinishing is asserted
        // after the wait.
        waitForToast("打卡成功");
        assertTrue(punch.isFinishing());
        StandInServer.Rec sign = server.rows("signs").get(0);
        assertEquals("p2", sign.s("pid"));
        assertEquals("30.250000,120.160000", sign.s("sign_addinfo"));
        assertEquals("拜访客户", sign.s("sign_body"));
        // The latitude is stored as "30.25", unpadded, while the address field keeps the
        // six-decimal form.
        assertEquals("30.25", sign.s("latitude"));
        // The sign row's picture name must be a key of server.files, so the photo reached the
        // server as a file.
        assertTrue(server.files.containsKey(sign.s("sign_pic")));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoThatCannotBeSentEndsTheWait() throws Exception {
        PunchActivity punch = punch("13800000002", "staff123", true);
        photo(punch);
        // The server stops after the photo is taken, so only the sending step fails.
        server.stop();
        click(punch, R.id.rl_punchclork_daka);
        // Passes only when the latest dialog is no longer showing after the failed send; a dialog
        // left open makes this wait run out.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.rows("signs").isEmpty());
    }

    @Test
    public void outsideHoursAsksFirstAndNoLocationSendsNothing() throws Exception {
        // Today's windows of the admin's department at an hour that is not now.
        String other = String.format(Locale.ROOT, "%02d:00:00", (LocalTime.now().getHour() + 12) % 24);
        // Edits rule r1 on the server in place, in the first period of every day entry; "N" makes
        // each day an ordinary working day.
        for (Object day : server.find("attendance_rules", "attendance_rules_id", "r1").list("ruleList")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> period = ((List<Map<String, Object>>) ((Map<String, Object>) day).get("rule")).get(0);
            period.putAll(Map.of("is_public_holiday", "N", "in_time_start", other, "in_time_end", other, "out_time_start", other, "out_time_end", other));
        }
        PunchActivity punch = punch("13800000001", "admin123", false);
        // Waiting for "HH:MM" of the edited time proves the screen read the changed rule before
        // the tap below.
        waitFor(() -> text(punch, R.id.tv_punchclork_onetime).contains(other.substring(0, 5)));
        click(punch, R.id.rl_punchclork_daka);
        assertEquals("不在考勤时间内，是否继续打卡", dialogTitle());
        // Choosing the right-hand button goes on with the punch, which then stops for lack of a
        // position, so no sign is stored.
        click(ShadowDialog.getLatestDialog(), R.id.tv_dialog_right);
        waitForToast("位置信息获取不到，请到设置开启权限或刷新");
        assertTrue(server.rows("signs").isEmpty());
    }

    @Test
    public void recordsStatisticsAndMakeUpEntry() throws Exception {
        // One sign by p1 today at 08:30, which should be the only record listed and the one day
        // attended.
        server.rows("signs").add(new StandInServer.Rec().with("id", "s1", "pid", "p1", "sign_addinfo", "总部大楼",
                "sign_body", "打卡", "sign_time", LocalDate.now() + " 08:30:00"));
        // Working days (Monday to Friday under the admin's rule) of this month before today lack their punches,
        // but for the first, made up all day by an approved make-up punch.
        List<LocalDate> days = LocalDate.now().withDayOfMonth(1).datesUntil(LocalDate.now())
                .filter(d -> d.getDayOfWeek().compareTo(DayOfWeek.SATURDAY) < 0).toList();
        // An approved ("Y") make-up flow by p1 for the first of those days, of type "apm", is
        // added only when such a day exists.
        if (!days.isEmpty()) server.rows("flows").add(new StandInServer.Rec().with("id", "wf10", "bid", "b1", "onlyone", "16", "applicant", "p1",
                "state", "Y", "patchCardDateString", days.get(0).toString(), "patchCardType", "apm"));
        // Each listed day is missing except the one made up, with a floor of zero: three days give
        // 2, and on the 1st of the month the list is empty, giving 0.
        long lack = Math.max(0, days.size() - 1);
        PunchActivity punch = punch("13800000001", "admin123", false);
        // With nothing missing the badge is hidden; otherwise it shows the count as text.
        waitFor(() -> lack == 0 ? punch.findViewById(R.id.tv_bukanum).getVisibility() == View.GONE
                : String.valueOf(lack).equals(text(punch, R.id.tv_bukanum)));
        click(punch, R.id.rl_punch_menu_1);
        RecyclerView records = punch.findViewById(R.id.recycler_punchrecord);
        waitFor(() -> records.getAdapter() != null && records.getAdapter().getItemCount() == 1);
        assertEquals("总部大楼", ((TextView) row(records, 0).findViewById(R.id.tv_item_punchrecord_address)).getText().toString());
        // The monthly line must agree with the seed: one punch, one day attended and lack days
        // missing.
        waitFor(() -> text(punch, R.id.tv_punchrecord_month).contains("打卡1次  出勤1天  缺卡" + lack + "天"));
        click(punch, R.id.rl_punch_menu_2);
        next(punch, BukaFlowAddActivity.class);
    }

    @Test
    public void ruleChecksThenSavedAndReadBack() throws Exception {
        PunchActivity punch = punch("13800000001", "admin123", false);
        click(punch, R.id.rl_punch_menu_3);
        RecyclerView deps = punch.findViewById(R.id.recycler_systemsetting);
        // Three departments are listed; row 2 is the one saved below under department_id "d3".
        waitFor(() -> deps.getAdapter() != null && deps.getAdapter().getItemCount() == 3);
        clickRow(deps, 2);
        EditSystemActivity edit = next(punch, EditSystemActivity.class);
        // Each save stops at its first missing field, so the toasts come in order: valid time,
        // effective date, approver, then the order of the morning and afternoon times.
        click(edit, R.id.tv_sysset_new);
        waitForToast("请填写打卡有效时间");
        click(edit, R.id.tv_sysset_amtime);
        CheckTimeActivity am = next(edit, CheckTimeActivity.class);
        click(am, R.id.tv_checktime_sure);
        // The editor gets the picker's result code and intent through receiveResult, using the
        // intent the editor started for that result.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, shadowOf(am).getResultCode(), shadowOf(am).getResultIntent());
        click(edit, R.id.iv_sysset_time);
        click(edit, R.id.tv_sysset_pmtime);
        CheckTimeActivity pm = next(edit, CheckTimeActivity.class);
        click(pm, R.id.tv_checktime_sure);
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, shadowOf(pm).getResultCode(), shadowOf(pm).getResultIntent());
        click(edit, R.id.tv_sysset_new);
        waitForToast("请设置生效时间");
        click(edit, R.id.tv_sysset_sxtime);
        // Confirming the calendar without choosing a day gives the date asserted on the next line.
        click(ShadowDialog.getLatestDialog(), R.id.tv_calendar_select_sure);
        // Tomorrow as the app writes it, in Shanghai time.
        assertEquals(LocalDate.now(ZoneId.of("Asia/Shanghai")).plusDays(1).toString(), text(edit, R.id.tv_sysset_sxtime));
        click(edit, R.id.tv_sysset_new);
        waitForToast("请选择审核人");
        click(edit, R.id.tv_workflow_shman_add);
        // Picks an approver with the workflow tests' helper, so the only check left to fail is the
        // time order.
        WorkflowTest.pickPeople(edit, "王强");
        // The morning's default out window runs to 23:59, after the afternoon's 13:00 start.
        click(edit, R.id.tv_sysset_new);
        waitForToast("下午上班时间不得早于上午下班时间");
        click(edit, R.id.iv_sysset_time);
        // Toggling week6 shows up in the saved rule as a holiday on entry 5, the sixth of the
        // seven day entries.
        click(edit, R.id.tv_sysset_week6);
        click(edit, R.id.tv_sysset_new);
        waitForToast("保存成功");
        StandInServer.Rec rule = server.find("attendance_rules", "department_id", "d3");
        assertEquals(LocalDate.now(ZoneId.of("Asia/Shanghai")).plusDays(1).toString(), rule.s("take_time"));
        assertTrue(rule.s("clock_approver").contains("王强"));
        // One entry per day of the week, seven in all.
        assertEquals(7, rule.list("ruleList").size());
        Map<?, ?> saturday = (Map<?, ?>) ((List<?>) ((Map<?, ?>) rule.list("ruleList").get(5)).get("rule")).get(0);
        assertEquals("Y", saturday.get("is_public_holiday"));
        assertEquals("apm", saturday.get("type"));

        // The rule waits for its day: the department opens it in the editor again.
        click(punch, R.id.rl_punch_menu_3);
        RecyclerView again = punch.findViewById(R.id.recycler_systemsetting);
        waitFor(() -> again.getAdapter() != null && again.getAdapter().getItemCount() == 3);
        clickRow(again, 2);
        EditSystemActivity reopened = next(punch, EditSystemActivity.class);
        // The reopened editor loads the saved effective date from the server, so the new rule can
        // be edited again before its day.
        waitFor(() -> rule.s("take_time").equals(text(reopened, R.id.tv_sysset_sxtime)));
        assertEquals("已设置", text(reopened, R.id.tv_sysset_amtime));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void ruleShownAndApproverChanged() throws Exception {
        PunchActivity punch = punch("13800000001", "admin123", false);
        click(punch, R.id.rl_punch_menu_3);
        RecyclerView deps = punch.findViewById(R.id.recycler_systemsetting);
        waitFor(() -> deps.getAdapter() != null && deps.getAdapter().getItemCount() == 3);
        // Row 0 has a saved rule and opens the read-only view rather than the editor.
        clickRow(deps, 0);
        ShowSystemActivity show = next(punch, ShowSystemActivity.class);
        // These are the seeded values of rule r1: effective 2020-01-01, a first window of
        // 00:00-09:00 and the second block hidden.
        waitFor(() -> "2020-01-01".equals(text(show, R.id.tv_sysset_sxtime)));
        assertEquals("00:00-09:00", text(show, R.id.tv_sysset_time1));
        assertEquals(View.GONE, show.findViewById(R.id.ll_sysset_2).getVisibility());
        android.view.ViewGroup approvers = show.findViewById(R.id.recycler_systemsetting_sh);
        // The last child of the approver list is tapped to add a person, who then joins the
        // approver already stored.
        approvers.getChildAt(approvers.getChildCount() - 1).performClick();
        WorkflowTest.pickPeople(show, "王强");
        waitForToast("修改成功");
        String stored = server.find("attendance_rules", "attendance_rules_id", "r1").s("clock_approver");
        assertTrue(stored.contains("李娜") && stored.contains("王强"));
        // The stored rule needs no out punch: the editor keeps that.
        ((List<Map<String, Object>>) ((Map<String, Object>) server.find("attendance_rules", "attendance_rules_id", "r1")
                .list("ruleList").get(0)).get("rule")).get(0).put("is_out_push_card", "N");
        // The rule is edited on the server after the view loaded, so only the editor opened here
        // reads the changed value.
        click(show, R.id.tv_sysset_new);
        EditSystemActivity edit = next(show, EditSystemActivity.class);
        waitFor(() -> "已设置".equals(text(edit, R.id.tv_sysset_amtime)));
        click(edit, R.id.tv_sysset_amtime);
        // The picker's out checkbox is unchecked because of the "N" just stored.
        assertFalse(((CheckBox) next(edit, CheckTimeActivity.class).findViewById(R.id.cb_checktime_out)).isChecked());
        // The last approver can't go: the server's message shows.
        org.robolectric.shadows.ShadowToast.reset();
        ((android.view.ViewGroup) approvers.getChildAt(0)).getChildAt(1).performClick();
        // With toasts reset, this success can only come from removing the first of the two
        // approvers.
        waitForToast("修改成功");
        ((android.view.ViewGroup) approvers.getChildAt(0)).getChildAt(1).performClick();
        // A second removal would leave no approver, and this toast text is the message shown.
        waitForToast("请选择审核人");
    }
}
