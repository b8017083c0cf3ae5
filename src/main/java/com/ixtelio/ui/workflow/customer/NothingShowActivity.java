/*
 * Detail screen for a workflow without a customer, using the base show screen with its own layout
 * and title.
 */
package com.ixtelio.ui.workflow.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixtelio.R;
import com.ixtelio.bean.WorkflowDefineBean;
import com.ixtelio.ui.workflow.base.WorkFLowShowActivity;

public class NothingShowActivity extends WorkFLowShowActivity {

    /**
     * Passes defineId and onlyone under the same extra keys as the customer detail screen.
     */
    public static void launch(Context context, String defineId,String onlyone) {
        Intent intent = new Intent(context, NothingShowActivity.class);
        intent.putExtra("defineId", defineId);
        intent.putExtra("onlyone",onlyone);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentWithTitle("详情", R.layout.a_shenpiflow_show);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showView(WorkflowDefineBean flowBean) {
        flowBean.getBean();
    }
}
