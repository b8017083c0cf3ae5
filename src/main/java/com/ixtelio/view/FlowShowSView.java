package com.ixtelio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixtelio.R;
import com.ixtelio.bean.SHMan;

import java.util.List;

/**
 * The approver steps of an existing flow, one row a step with its state.
 */
public class FlowShowSView extends LinearLayout {

    /**
     * Called after the approvers were changed, so the screen reloads the flow.
     */
    public interface OnChangedListener {
        void changed();
    }

    private String onlyone;
    private String bid;
    private boolean canEdit;
    private OnChangedListener changedListener;

    public FlowShowSView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public FlowShowSView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(List<SHMan> shmens, String onlyone, boolean canEdit, OnChangedListener listener) {
        this.onlyone = onlyone;
        this.canEdit = canEdit;
        this.changedListener = listener;
        removeAllViews();
        if (shmens == null) {
            return;
        }
        for (int i = 0; i < shmens.size(); i++) {
            SHMan man = shmens.get(i);
            TextView tv = new TextView(getContext());
            tv.setPadding(0, 12, 0, 12);
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            tv.setText((i + 1) + ". " + man.getApproverName() + (man.getState() == null ? "" : "  " + man.getState()));
            addView(tv);
        }
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    /**
     * Nothing is registered yet; the screens call this in onDestroy.
     */
    public void unRegister() {
    }
}
