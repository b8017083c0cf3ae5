package com.ixtelio.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Approval management: the flows waiting for this user's approval.
 */
public class FlowManagerActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recycler_title)
    RecyclerView recyclerTitle;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycler_flow)
    RecyclerView recyclerFlow;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FlowManagerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("审批管理", R.layout.a_flow_manager);
        ButterKnife.bind(this);
    }
}
