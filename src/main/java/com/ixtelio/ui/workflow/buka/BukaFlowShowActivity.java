/*
 * Make-up punch detail built on the shared base. launch supplies the two extras the base reads,
 * onCreate sets the layout before the base binds it, and showView writes one date line after the
 * shared views are filled.
 */
package com.ixtelio.ui.workflow.buka;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixtelio.R;
import com.ixtelio.bean.WorkflowDefineBean;
import com.ixtelio.ui.workflow.base.WorkFLowShowActivity;

/**
 * Detail of a make-up punch: the day and the part of it, above the shared flow display.
 */
public class BukaFlowShowActivity extends WorkFLowShowActivity {

    /**
     * Both extras are required by the base, which reads them in onCreate.
     */
    public static void launch(Context context, String defineId, String onlyone) {
        Intent starter = new Intent(context, BukaFlowShowActivity.class);
        starter.putExtra("defineId", defineId);
        starter.putExtra("onlyone", onlyone);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, which binds and fills views from this layout.
        setContentWithTitle("详情", R.layout.a_patchcardflow_show);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showView(WorkflowDefineBean flowBean) {
        // "am" shows 上午 and "pm" shows 下午; any other value, null included, shows 全天.
        String type = flowBean.getBean().getPatchCardType();
        ((TextView) findViewById(R.id.tv_patchcard_date)).setText("补卡日期：" + flowBean.getBean().getPatchCardDateString() + "  "
                + ("am".equals(type) ? "上午" : "pm".equals(type) ? "下午" : "全天"));
    }
}
