/*
 * Draws the approver steps of an existing flow as numbered rows, each with its state when there is
 * one. When editing is allowed, setData adds a "添加审批人" row that opens the person picker stamped
 * with the current time, and subscribes to EventBus for the picker's result. The picked people are
 * sent to the server as new steps after the existing ones; the local list is left unchanged. On
 * success the changed listener is told. The view does not unsubscribe itself, so the owner calls
 * unRegister.
 */
package com.ixtelio.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.ixtelio.R;
import com.ixtelio.bean.BaseResponse;
import com.ixtelio.bean.NewPersionBean;
import com.ixtelio.bean.SHMan;
import com.ixtelio.bean.event.SelectPersionEvent;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.FlowSubscribe;
import com.ixtelio.ui.common.SelectAllPersionActivity;
import com.ixtelio.utils.IToast;
import com.ixtelio.utils.Lazy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The approver steps of an existing flow, one row a step with its state. When it may be edited,
 * "添加审批人" adds steps after the others (updateApproverBack), then the screen reloads.
 */
public class FlowShowSView extends LinearLayout {

    /**
     * Called after the approvers were changed, so the screen reloads the flow.
     */
    public interface OnChangedListener {
        void changed();
    }

    private List<SHMan> shmens;
    private String onlyone;
    private String bid;
    private OnChangedListener changedListener;
    /**
     * The stamp of the picker this view opened; other pickers' events are ignored.
     */
    private long selectTime;

    public FlowShowSView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public FlowShowSView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(List<SHMan> shmens, String onlyone, boolean canEdit, OnChangedListener listener) {
        // A null list becomes an empty one, so onSelect can test isEmpty without a null check.
        this.shmens = shmens == null ? new ArrayList<>() : shmens;
        this.onlyone = onlyone;
        this.changedListener = listener;
        // Each call rebuilds every row, including the add row.
        removeAllViews();
        for (int i = 0; i < this.shmens.size(); i++) {
            SHMan man = this.shmens.get(i);
            // A null state adds nothing; otherwise two spaces separate the name and the state.
            addRow((i + 1) + ". " + man.getApproverName() + (man.getState() == null ? "" : "  " + man.getState()), R.color.black);
        }
        if (canEdit) {
            addRow("添加审批人", R.color.theme_color).setOnClickListener(v -> {
                // Each click replaces the stamp, so only the picker opened last is answered.
                selectTime = System.currentTimeMillis();
                // With Lazy.isType3(onlyone) the picker also gets the bid from setBid. The context
                // must be an Activity, or the cast throws.
                if (Lazy.isType3(onlyone)) {
                    SelectAllPersionActivity.launch3Type((Activity) getContext(), selectTime, null, bid, 200);
                } else {
                    SelectAllPersionActivity.launch((Activity) getContext(), selectTime, null, 200);
                }
            });
            // Only editable data subscribes, and the registration is guarded because EventBus
            // rejects a second register of the same subscriber.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    private TextView addRow(String text, int color) {
        TextView tv = new TextView(getContext());
        tv.setPadding(0, 12, 0, 12);
        tv.setTextColor(ContextCompat.getColor(getContext(), color));
        tv.setText(text);
        addView(tv);
        return tv;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onSelect(SelectPersionEvent event) {
        // With no existing steps there is no step to read workflowDefineId from, so nothing is
        // sent.
        if (event.getType() != selectTime || event.getSelectP() == null || shmens.isEmpty()) {
            return;
        }
        List<SHMan> added = new ArrayList<>();
        for (NewPersionBean.PersonListBean.PerListBean p : event.getSelectP()) {
            // Numbering follows the existing steps: with three steps, two picks become steps 4 and
            // 5.
            SHMan man = new SHMan(shmens.size() + added.size() + 1, 1);
            man.setApproverId(p.getPerson_id());
            man.setApproverName(p.getPerson_name());
            man.setApproverBid(p.getBusinessId());
            added.add(man);
        }
        HashMap<String, String> map = BSubscribe.getMap();
        // The flow id is read from the first existing step.
        map.put("workflowDefineId", shmens.get(0).getWorkflowDefineId());
        // Only the new steps go into stepDefines, serialised by Gson as a JSON array of SHMan.
        map.put("stepDefines", new Gson().toJson(added));
        FlowSubscribe.updateApproverBack(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // The server's message shows on success and the error text on failure; neither
                // path edits shmens.
                IToast.show(response.getMsg());
                if (changedListener != null) {
                    changedListener.changed();
                }
            }

            @Override
            public void onFault(int code, String errorMsg) {
                IToast.show(errorMsg);
            }
        });
    }

    public void setBid(String bid) {
        // The bid is read at the next click on the add row.
        this.bid = bid;
    }

    public void unRegister() {
        // The view has no detach hook, so the owner ends the subscription here.
        EventBus.getDefault().unregister(this);
    }
}
