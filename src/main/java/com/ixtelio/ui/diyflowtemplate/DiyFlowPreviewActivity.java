/*
 * Shows a read-only preview of a form template. start packs a JSON form list, a JSON approver
 * list, a customer-state flag and a title into the Intent. onCreate parses the two lists back with
 * Gson to fill a RecyclerView and a FlowShowSView, shows or hides the customer row from the flag,
 * and lets the approver list replace tvAddshenpi when the list is non-empty.
 */
package com.ixtelio.ui.diyflowtemplate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.DiyFormSubBean;
import com.ixtelio.bean.SHMan;
import com.ixtelio.view.FlowShowSView;

import java.util.List;

public class DiyFlowPreviewActivity extends BaseActivity {

    @BindView(R.id.iv_customer_x)
    ImageView ivCustomerX;
    @BindView(R.id.recycler_diy_show)
    RecyclerView recyclerDiyShow;
    @BindView(R.id.ll_customer)
    LinearLayout llCustomer;
    @BindView(R.id.tv_clearshenpi)
    TextView tvClearshenpi;
    @BindView(R.id.tv_addshenpi)
    TextView tvAddshenpi;
    @BindView(R.id.shmanlist)
    FlowShowSView shmanlist;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;

    String customerState;
    List<DiyFormSubBean> diyList;
    List<SHMan> shmens;

    /**
     * All four values travel as String extras under the keys onCreate reads back. Any of them may
     * be null; a null or empty json or fixedStep only skips that part of the screen.
     */
    public static void start(Context context, String json, String fixedStep, String customerState, String templateName) {
        Intent intent = new Intent(context, DiyFlowPreviewActivity.class);
        intent.putExtra("json", json);
        intent.putExtra("fixedStep", fixedStep);
        intent.putExtra("customerState", customerState);
        intent.putExtra("templateName", templateName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title comes from templateName. The layout must be set before ButterKnife.bind,
        // because bind looks the views up in it.
        setContentWithTitle(getIntent().getStringExtra("templateName"), R.layout.a_diyflow_preview);
        ButterKnife.bind(this);
        recyclerDiyShow.setLayoutManager(new LinearLayoutManager(getContext()));
        String json = getIntent().getStringExtra("json");
        if (!TextUtils.isEmpty(json)) {
            // The anonymous TypeToken keeps the element type at runtime, so Gson builds
            // DiyFormSubBean items. An empty JSON array gives an empty list, so no adapter is set
            // and the list stays blank.
            diyList = new Gson().fromJson(json, new TypeToken<List<DiyFormSubBean>>() {
            }.getType());
            if (diyList != null && diyList.size() > 0) {
                DiyPreviewAdapter previewAdapter = new DiyPreviewAdapter(diyList);
                recyclerDiyShow.setAdapter(previewAdapter);
            }
        }
        String fixedStep = getIntent().getStringExtra("fixedStep");
        if (!TextUtils.isEmpty(fixedStep)) {
            shmens = new Gson().fromJson(fixedStep, new TypeToken<List<SHMan>>() {
            }.getType());
        }

        customerState = getIntent().getStringExtra("customerState");
        // "R" shows the customer row with ivCustomerX visible. "N" shows the row with ivCustomerX
        // INVISIBLE, so the icon keeps its space. Any other value, including a missing extra,
        // hides the row.
        if ("R".equals(customerState)) {
            llCustomer.setVisibility(View.VISIBLE);
            tvCustomer.setVisibility(View.VISIBLE);
            ivCustomerX.setVisibility(View.VISIBLE);
        } else if ("N".equals(customerState)) {
            llCustomer.setVisibility(View.VISIBLE);
            tvCustomer.setVisibility(View.VISIBLE);
            ivCustomerX.setVisibility(View.INVISIBLE);
        } else {
            llCustomer.setVisibility(View.GONE);
            tvCustomer.setVisibility(View.GONE);
        }
        // Null covers both a missing fixedStep and JSON that parses to null. In that case only
        // tvAddshenpi stays visible.
        if (shmens == null || shmens.size() == 0) {
            tvClearshenpi.setVisibility(View.GONE);
            tvAddshenpi.setVisibility(View.VISIBLE);
            shmanlist.setVisibility(View.GONE);
        } else {
            tvClearshenpi.setVisibility(View.GONE);
            tvAddshenpi.setVisibility(View.GONE);
            shmanlist.setVisibility(View.VISIBLE);
            shmanlist.setData(shmens, null, false, null);
        }
    }
}
