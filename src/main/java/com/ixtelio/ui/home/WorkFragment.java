/*
 * Inflates the work tab and wires each of its nine entries to start the matching screen. Every
 * listener reads getContext() when it is tapped, not when it is wired, and the entry helper looks
 * each view up by id in the layout inflated just before.
 */
package com.ixtelio.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ixtelio.R;
import com.ixtelio.ui.announcement.AnnouncementListActivity;
import com.ixtelio.ui.test.ExamStartListActivity;
import com.ixtelio.ui.aftersales.AfterSalesListActivity;
import com.ixtelio.ui.order.OrderListActivity;
import com.ixtelio.ui.user.FlowManagerActivity;
import com.ixtelio.ui.sharefile.ShareFileMainActivity;
import com.ixtelio.ui.workbriefing.WorkBriefingMainActivity;
import com.ixtelio.ui.worklog.WorkLogMainActivity;
import com.ixtelio.ui.punch.PunchActivity;

/**
 * The work tab: one entry a working area, each opening that area's first screen.
 */
public class WorkFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.f_main_work, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        entry(view, R.id.tv_work_flow, v -> FlowManagerActivity.start(getContext()));
        // This screen's launcher is reached through Companion, unlike the others.
        entry(view, R.id.tv_work_sharefile, v -> ShareFileMainActivity.Companion.launch(getContext()));
        entry(view, R.id.tv_work_worklog, v -> WorkLogMainActivity.start(getContext()));
        entry(view, R.id.tv_work_workbriefing, v -> WorkBriefingMainActivity.start(getContext()));
        entry(view, R.id.tv_work_announcement, v -> AnnouncementListActivity.launch(getContext()));
        entry(view, R.id.tv_work_exam, v -> ExamStartListActivity.start(getContext()));
        entry(view, R.id.tv_work_order, v -> OrderListActivity.start(getContext()));
        entry(view, R.id.tv_work_aftersale, v -> AfterSalesListActivity.start(getContext()));
        entry(view, R.id.tv_work_punch, v -> PunchActivity.start(getContext()));
    }

    /**
     * Binds one click listener to the view with the given id; each id passed in must exist in the
     * inflated layout, because the lookup result is used without a check.
     */
    private static void entry(View view, int id, View.OnClickListener open) {
        view.findViewById(id).setOnClickListener(open);
    }
}
