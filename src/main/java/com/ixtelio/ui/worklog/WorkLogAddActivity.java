/*
 * Runs a screen where the user writes a daily summary and plan, attaches files one at a time and
 * submits the work log. On creation it binds the views and fetches the trace list asynchronously,
 * joining each item's description into one text view. Tapping the add button first checks camera
 * and storage permissions, then opens a single-selection file picker. The picked path returns
 * through onActivityResult, is uploaded, and the returned URL is stored in fujians, the list the
 * adapter also displays. submit sends summary, plan and the joined attachment string, then
 * broadcasts an update event and closes the screen.
 */
package com.ixtelio.ui.worklog;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.BaseResponse;
import com.ixtelio.bean.UpFujianBean;
import com.ixtelio.bean.WorkTraceListBean;
import com.ixtelio.bean.event.WorkLogUpdataEvent;
import com.ixtelio.net.ListNewObserver;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.CommonSubscribe;
import com.ixtelio.net.Subscribe.WorkSubscribe;
import com.ixtelio.ui.workflow.base.FujianAdapter;
import com.ixtelio.utils.ILog;
import com.ixtelio.utils.IToast;
import com.ixtelio.utils.OnnClickListener;
import com.leon.lfilepickerlibrary.LFilePicker;
import com.leon.lfilepickerlibrary.utils.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WorkLogAddActivity extends BaseActivity {
    public static final int REQUEST_CODE_PIC=101;
    public static final int REQUEST_CODE_CHOOSE=100;
    /**
     * Request code for the permission request made by the add button, matched in
     * onRequestPermissionsResult to reopen the picker once access is granted.
     */
    public static final int REQUEST_CODE_OPENCHOOSE=1006;
    public static final int REQUEST_CODE_GALLEY=1008;
    public static final int REQUEST_CODE_CAMERA=1009;
    /**
     * Tags the file picker launch so onActivityResult can tell its result apart.
     */
    public static final int REQUEST_CODE_FUJIAN=102;
    /**
     * onRequestPermissionsResult checks the first three grant slots, so this array must stay at
     * these three entries.
     */
    private static String[] PERMISSIONS_CAMERA = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    @BindView(R.id.et_worklogadd_plan)
    EditText etWorklogaddPlan;
    @BindView(R.id.et_worklogadd_today)
    EditText etWorklogaddToday;
    @BindView(R.id.tv_worklogadd_flow)
    TextView tvWorklogaddFlow;
    @BindView(R.id.tv_worklogadd_trace)
    TextView tvTrace;
    protected File tempFile;
    protected long  noticeTime;
    @BindView(R.id.tv_fujian_add)
    TextView tvFujianAdd;
    @BindView(R.id.ll_fujian)
    protected LinearLayout llFujian;
    @BindView(R.id.recycler_fujian)
    protected RecyclerView recyclerFujian;
    protected FujianAdapter fujianAdapter;
    /**
     * The same list instance is handed to the adapter, so items added here appear after
     * notifyDataSetChanged; reassigning the field would leave the adapter showing the old list.
     */
    protected List<UpFujianBean> fujians=new ArrayList<>();
    public static void start(Context context){
        context.startActivity(new Intent(context,WorkLogAddActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("新增日志", R.layout.a_worklog_add);
        // Must follow setContentWithTitle so the layout exists for lookup, and precede any use of
        // the bound fields below.
        ButterKnife.bind(this);
        getFlowData();
        setEditTextLengthLimit(etWorklogaddPlan,1000);
        setEditTextLengthLimit(etWorklogaddToday,1000);
        findViewById(R.id.tv_worklogadd_submit).setOnClickListener(new OnnClickListener() {
            @Override
            protected void onSingleClick(View v) {
                submit();
            }
        });
        recyclerFujian.setLayoutManager(new LinearLayoutManager(getContext()));
        fujianAdapter=new FujianAdapter(fujians);
        recyclerFujian.setAdapter(fujianAdapter);
        // When getPermission returns false it has already asked the system, and the picker opens
        // later from onRequestPermissionsResult instead.
        tvFujianAdd.setOnClickListener(v -> {
            if (getPermission(REQUEST_CODE_OPENCHOOSE)){
                goChooseFujian();
            }
        });
    }

    // Joins attachments as "url|name" entries separated by commas
    protected String getFujianStr(){
        // An empty or null list yields "", which submit sends as the attachment value.
        if (fujians==null||fujians.size()==0){
            return "";
        }
        StringBuffer buffer=new StringBuffer();
        for (UpFujianBean bean : fujians) {
            // A comma goes before every entry but the first; e.g. (u1, a.pdf) and (u2, b.doc) give
            // "u1|a.pdf,u2|b.doc".
            if (buffer.length()!=0){
                buffer.append(",");
            }
            buffer.append(bean.url+"|"+bean.name);
        }
        return buffer.toString();
    }

    /**
     * Fills the trace text view with each item's description, one per line: three items A, B, C
     * become "A\nB\nC". A null data list leaves the view untouched, and failures are ignored.
     */
    private void getFlowData() {
        WorkSubscribe.getWorkTraceList(BSubscribe.getMap(), new OnCallbackListener<WorkTraceListBean>() {
            @Override
            public void onSuccess(WorkTraceListBean data) {
                if (data.getData()!=null) {
                    StringBuilder builder=new StringBuilder();
                    for (int i = 0; i < data.getData().size(); i++) {
                        if (i!=0){
                            builder.append("\n");
                        }
                        builder.append(data.getData().get(i).getDescription());
                    }
                    tvTrace.setText(builder.toString());
                }
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // All three grants are required; the length check guards against an empty result array,
        // which Android delivers when the request is interrupted. Any denial simply does nothing.
        if (requestCode==REQUEST_CODE_OPENCHOOSE&&grantResults.length>=3
                &&grantResults[0]==PackageManager.PERMISSION_GRANTED
                &&grantResults[1]==PackageManager.PERMISSION_GRANTED
                &&grantResults[2]==PackageManager.PERMISSION_GRANTED){
            goChooseFujian();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    private void goChooseFujian(){
        // Multi-select is off, so the result list carries one path and onActivityResult only reads
        // the first.
        new LFilePicker()
                .withActivity(this)
                .withRequestCode(REQUEST_CODE_FUJIAN)
                .withMutilyMode(false)
                .withTitle("选择附件").withBackgroundColor("#05C160")
                .withIconStyle(2)
                .start();
    }
    /**
     * Returns true only when all three permissions are already granted; otherwise it shows the
     * system request and returns false, with the answer arriving in onRequestPermissionsResult
     * under the given requestCode.
     */
    public boolean getPermission(int requestCode) {
        int permissionCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int writePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        // One missing permission triggers a request for all three.
        if (permissionCamera == PackageManager.PERMISSION_DENIED || writePermission == PackageManager.PERMISSION_DENIED || readPermission == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_CAMERA, requestCode);
            return false;
        } else {
            return true;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes fall through without action.
        if (resultCode==RESULT_OK){
            if (requestCode==REQUEST_CODE_FUJIAN){
                if (data!=null) {
                    List<String> list = data.getStringArrayListExtra(Constant.RESULT_INFO);
                    ILog.d(list.toString());
                    if (list.size() > 0) {
                        upFujian(list.get(0));
                    }
                }
            }
        }
    }
    public void upFujian(String path){
        // The name is the last path segment, e.g. "/sdcard/docs/report.pdf" gives "report.pdf",
        // and is used both as the upload name and the displayed name.
        File file=new File(path);
        String name=file.getName();
        ILog.d(file.getAbsolutePath()+"--"+name);
        // Each callback below calls hideLoading to pair with this.
        showLoading();
        CommonSubscribe.upFujian(name,new File(path), new ListNewObserver.OnnListString() {
            @Override
            public void onSuccess(List<String> data) {
                // Moves the list change and adapter refresh onto the UI thread, since views may
                // only be touched there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (data!=null&&data.size()>0) {
                            // The first string in the response is stored as the attachment URL; an
                            // empty response adds nothing.
                            fujians.add(new UpFujianBean(name,data.get(0)));
                        }
                        // Refreshes and hides the loader even when nothing was added.
                        fujianAdapter.notifyDataSetChanged();
                        hideLoading();
                    }
                });
            }

            @Override
            public void onFault(int code, String msg) {
                // On failure the attachment list stays unchanged and no message is shown.
                hideLoading();
            }
        });
    }
    public void submit(){
        // Both text fields are sent as typed, including empty strings; there is no validation
        // before the request.
        HashMap<String,String> map=BSubscribe.getMap();
        map.put("summary",etWorklogaddToday.getText().toString());
        map.put("plan",etWorklogaddPlan.getText().toString());
        map.put("attachment",getFujianStr());
        WorkSubscribe.addWorkLog(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                IToast.show("提交成功");
                // Lets any EventBus subscriber to WorkLogUpdataEvent refresh before this screen
                // closes.
                EventBus.getDefault().post(new WorkLogUpdataEvent());
                WorkLogAddActivity.this.finish();
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                // Shows the server's message and keeps the screen open so the user can retry.
                IToast.show(errorMsg);
            }
        });
    }
}
