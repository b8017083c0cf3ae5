/*
 * Shows the approver steps of a flow being created as numbered rows, and adds new steps from the
 * person picker. setData hands in the list, refreshShowData redraws it and reports its size, and
 * setEmptyStartIntent opens the picker stamped with the current time. The picker's result comes
 * back as an EventBus event. Only an event carrying this view's stamp is taken: its people are
 * appended to the list in place, the rows are redrawn and the business-id listener is told. The
 * view is subscribed while it is attached to a window.
 */
package com.ixtelio.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixtelio.R;
import com.ixtelio.bean.NewPersionBean;
import com.ixtelio.bean.SHMan;
import com.ixtelio.bean.event.SelectPersionEvent;
import com.ixtelio.interfaces.OnnSelBusinessIdListener;
import com.ixtelio.ui.common.SelectAllPersionActivity;
import com.ixtelio.utils.Lazy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The approver steps of a new flow, one row a step. It edits the caller's list in place, so the
 * caller submits that list as it is.
 */
public class FlowAddSView extends LinearLayout {

    public interface OnChangeListener {
        /**
         * @param count the number of steps, 0 when there are none
         */
        void change(int count);
    }

    /**
     * This is the caller's own list, not a copy; onSelect appends to it.
     */
    private List<SHMan> shmens;
    private String onlyone;
    private String bid;
    private boolean canEdit;
    private OnnSelBusinessIdListener bidListener;
    private OnChangeListener changeListener;
    /**
     * The stamp of the picker this view opened; other pickers' events are ignored.
     */
    private long selectTime;

    public FlowAddSView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public FlowAddSView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(List<SHMan> shmens, String onlyone, String bid, boolean canEdit) {
        // Passes no business-id listener.
        setData(shmens, onlyone, bid, canEdit, null);
    }

    public void setData(List<SHMan> shmens, String onlyone, String bid, boolean canEdit, OnnSelBusinessIdListener listener) {
        this.shmens = shmens;
        this.onlyone = onlyone;
        this.bid = bid;
        this.canEdit = canEdit;
        this.bidListener = listener;
        // The rows are redrawn at once, so the change listener must be set first to hear this
        // first count.
        refreshShowData();
    }

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setBid(String bid) {
        // The bid is read at the next picker launch; rows are not redrawn.
        this.bid = bid;
    }

    public void refreshShowData() {
        // Every row is rebuilt from the list, so changes the caller made to the list also show.
        removeAllViews();
        // A null list draws nothing and reports 0.
        int count = shmens == null ? 0 : shmens.size();
        for (int i = 0; i < count; i++) {
            TextView tv = new TextView(getContext());
            tv.setPadding(0, 12, 0, 12);
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            // Rows are numbered by position from 1, not by any number stored in SHMan.
            tv.setText((i + 1) + ". " + shmens.get(i).getApproverName());
            addView(tv);
        }
        if (changeListener != null) {
            changeListener.change(count);
        }
    }

    /**
     * Opens the person picker; each person picked becomes a new step.
     */
    public void setEmptyStartIntent() {
        // Nothing opens until setData has given a list, because picks are appended to it.
        if (shmens == null) {
            return;
        }
        selectTime = System.currentTimeMillis();
        // The view's context must be an Activity, or this cast throws.
        Activity activity = (Activity) getContext();
        // When Lazy.isType3(onlyone) holds, the picker also gets the current bid.
        if (Lazy.isType3(onlyone)) {
            SelectAllPersionActivity.launch3Type(activity, selectTime, null, bid, 200);
        } else {
            SelectAllPersionActivity.launch(activity, selectTime, null, 200);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onSelect(SelectPersionEvent event) {
        // Events from pickers opened elsewhere carry another stamp and are skipped, and so are
        // events with no selection.
        if (event.getType() != selectTime || event.getSelectP() == null) {
            return;
        }
        String lastBid = null;
        for (NewPersionBean.PersonListBean.PerListBean p : event.getSelectP()) {
            // Numbering continues from the list: with two steps, picking two people adds steps 3
            // and 4.
            SHMan man = new SHMan(shmens.size() + 1, 1);
            man.setApproverId(p.getPerson_id());
            man.setApproverName(p.getPerson_name());
            man.setApproverBid(p.getBusinessId());
            shmens.add(man);
            // After the loop this holds the business id of the last person picked, or null for an
            // empty selection.
            lastBid = p.getBusinessId();
        }
        refreshShowData();
        if (bidListener != null) {
            // This fires even when nothing was added, passing null.
            bidListener.selBidChanged(lastBid);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws on a second register of the same subscriber, so a repeated attach is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Events stop when the view leaves the window; a later attach registers again.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }
}
