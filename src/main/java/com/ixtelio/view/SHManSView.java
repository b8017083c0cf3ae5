/*
 * Shows an approver list owned by the caller and edits it in place. setData stores the list and
 * draws it. Deleting a row, or picking people through the person picker, changes the list; changed
 * then renumbers it, redraws and posts the event. The picker result comes back as an EventBus
 * SelectPersionEvent. The view is registered while attached to a window and only takes events
 * whose type equals the timestamp it launched the picker with.
 */
package com.ixtelio.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixtelio.R;
import com.ixtelio.bean.NewPersionBean;
import com.ixtelio.bean.SHMan;
import com.ixtelio.bean.event.ChangeSHManEvent;
import com.ixtelio.bean.event.SelectPersionEvent;
import com.ixtelio.ui.common.SelectAllPersionActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * A list of fixed approvers, one row a step, with "删除" on each row and "+ 添加审批人" below.
 * It edits the caller's list in place and posts ChangeSHManEvent(list, type) after each change.
 * type tells the lists apart: 3 attendance approvers, 4 a flow template's fixed steps.
 */
public class SHManSView extends LinearLayout {

    public interface OnChangeListener {
        /**
         * @param count the number of approvers, 0 when there are none
         */
        void change(int count);
    }

    private List<SHMan> shmens;
    private int type;
    private OnChangeListener changeListener;
    /**
     * The stamp of the picker this view opened; other pickers' events are ignored.
     */
    private long selectTime;

    public SHManSView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public SHManSView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * The list is kept by reference, so every delete and add also shows in the caller's list.
     */
    public void setData(List<SHMan> shmens, int type) {
        this.shmens = shmens;
        this.type = type;
        refreshShowData();
    }

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Rebuilds every row from scratch. With a null list nothing is drawn, not even the add button,
     * and the listener hears 0.
     */
    private void refreshShowData() {
        removeAllViews();
        int count = shmens == null ? 0 : shmens.size();
        for (int i = 0; i < count; i++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView tvName = newText((i + 1) + ". " + shmens.get(i).getApproverName(), R.color.black);
            row.addView(tvName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            TextView tvDelete = newText("删除", R.color.red);
            // The item is captured per row, so delete removes that object rather than an index
            // that an earlier delete could have shifted.
            SHMan man = shmens.get(i);
            tvDelete.setOnClickListener(v -> {
                shmens.remove(man);
                changed();
            });
            row.addView(tvDelete);
            addView(row);
        }
        if (shmens != null) {
            TextView tvAdd = newText("+ 添加审批人", R.color.theme_color);
            tvAdd.setOnClickListener(v -> setEmptyStartIntent());
            addView(tvAdd);
        }
        // The listener hears every redraw. Call setChangeListener before setData to receive the
        // first count.
        if (changeListener != null) {
            changeListener.change(count);
        }
    }

    private TextView newText(String text, int color) {
        TextView tv = new TextView(getContext());
        tv.setPadding(0, 12, 0, 12);
        tv.setTextColor(ContextCompat.getColor(getContext(), color));
        tv.setText(text);
        return tv;
    }

    /**
     * Renumbers the steps, redraws and tells the subscribers.
     */
    private void changed() {
        // Steps are numbered from 1 in list order, all in column 1. After the first of three is
        // deleted, the other two become rows 1 and 2.
        for (int i = 0; i < shmens.size(); i++) {
            shmens.get(i).setRow(i + 1);
            shmens.get(i).setColumn(1);
        }
        refreshShowData();
        EventBus.getDefault().post(new ChangeSHManEvent(shmens, type));
    }

    /**
     * Opens the person picker; each person picked becomes a new last step.
     */
    public void setEmptyStartIntent() {
        if (shmens == null) {
            return;
        }
        // The launch time doubles as the picker's type, which lets onSelect tell this view's
        // request apart from other pickers.
        selectTime = System.currentTimeMillis();
        SelectAllPersionActivity.launch((Activity) getContext(), selectTime, null, 200);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onSelect(SelectPersionEvent event) {
        // Events with another stamp, or with no people, are dropped. Picked people are appended in
        // the order the event lists them.
        if (event.getType() != selectTime || event.getSelectP() == null) {
            return;
        }
        for (NewPersionBean.PersonListBean.PerListBean p : event.getSelectP()) {
            SHMan man = new SHMan();
            man.setApproverId(p.getPerson_id());
            man.setApproverName(p.getPerson_name());
            man.setApproverBid(p.getBusinessId());
            shmens.add(man);
        }
        changed();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check keeps a second attach from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }
}
