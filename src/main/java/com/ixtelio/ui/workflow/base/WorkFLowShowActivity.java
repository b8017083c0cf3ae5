package com.ixtelio.ui.workflow.base;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.WorkflowDefineBean;
import com.ixtelio.view.FlowShowSView;
import com.ixtelio.view.MsgEditText;
import com.ixtelio.view.SubmitButton;

/**
 * Shared base of the built-in flow detail screens. A subclass sets its layout (holding the views
 * bound below) with setContentWithTitle before super.onCreate, and shows its own part of the
 * flow in showView. Launched with the extras "defineId" and "onlyone".
 */
public abstract class WorkFLowShowActivity extends BaseActivity {

    protected SubmitButton tvFLowSubmit;
    protected TextView tvWorkflowContent;
    protected RecyclerView recyclerWorkflowRecorkpic;
    protected RecyclerView recyclerWorkflowPics;
    protected FlowShowSView flowsuperWorkflowShmanList;
    protected TextView tvWorkflowNoticemanAdd;
    protected TextView tvWorkflowNoticemanMen;
    protected RecyclerView recyclerRecork;
    protected MsgEditText etWorkflowContent;
    protected TextView tvWorkfowshowLeft;
    protected TextView tvWorkfowshowRight;
    protected LinearLayout llWorkflowSubmit;
    protected TextView tvEnd;
    protected LinearLayout llWorkflowBottom;
    protected LinearLayout llFujian;
    protected RecyclerView recyclerFujian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Shows the subclass's part of the loaded flow.
     */
    public abstract void showView(WorkflowDefineBean flowBean);

    /**
     * Clicks on the readers (阅知) views and the picture button.
     */
    public void onViewClicked(View view) {
    }
}
