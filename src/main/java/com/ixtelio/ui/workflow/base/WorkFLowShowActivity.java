/*
 * Loads one flow detail by its define id, fills the shared views, and picks the bottom actions
 * from the person's role, the flow state and the saved "flowshowtype" mode. Every write goes
 * through flowMap. Annotations, returns and agreements share one path: pictures held in the
 * picture adapter are compressed by lubanZip, uploaded by upFile, and the joined URLs then go to
 * submitRecord or decide(type, img). Actions that change the flow post RefreshFlowListEvent and
 * finish. Saving an annotation reloads through getData instead. People picked in the person picker
 * come back as EventBus events, matched against noticeTime or the mention type.
 */
package com.ixtelio.ui.workflow.base;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixtelio.R;
import com.ixtelio.app.BC;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.BaseResponse;
import com.ixtelio.bean.NewPersionBean;
import com.ixtelio.bean.WorkflowDefineBean;
import com.ixtelio.bean.event.RefreshFlowListEvent;
import com.ixtelio.bean.event.SelectPersionEvent;
import com.ixtelio.net.ListNewObserver;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.CommonSubscribe;
import com.ixtelio.net.Subscribe.FlowSubscribe;
import com.ixtelio.ui.common.SelectAllPersionActivity;
import com.ixtelio.utils.CGlideEngine;
import com.ixtelio.utils.IToast;
import com.ixtelio.utils.Lazy;
import com.ixtelio.utils.OnnClickListener;
import com.ixtelio.utils.PhotoCropUtils;
import com.ixtelio.utils.SpManager;
import com.ixtelio.view.FlowShowSView;
import com.ixtelio.view.MsgEditText;
import com.ixtelio.view.MyAlertDialog;
import com.ixtelio.view.NoticeViewHolder;
import com.ixtelio.view.PicSelectDialog;
import com.ixtelio.view.SubmitButton;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Shared base of the built-in flow detail screens, as DiyFlowShowActivity is for DIY flows. A
 * subclass sets its layout (holding the views bound below) with setContentWithTitle before
 * super.onCreate, and shows its own part of the flow in showView. Launched with the extras
 * "defineId" and "onlyone". It loads the flow, shows content, pictures, attachments, records and
 * approvers, and lets the user annotate (text, @-mentions, pictures), add readers, and agree,
 * return, withdraw or terminate as the flow and the mode ("flowshowtype") allow.
 */
public abstract class WorkFLowShowActivity extends BaseActivity implements PicSelectDialog.onSelcteListener {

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

    /**
     * CHOOSE and PIC are activity-result codes for the gallery and the camera. GALLEY and CAMERA
     * are permission request codes passed to getPermission.
     */
    public final static int REQUEST_CODE_CHOOSE = 100;
    public final static int REQUEST_CODE_PIC = 101;
    public final static int REQUEST_CODE_GALLEY = 1008;
    public final static int REQUEST_CODE_CAMERA = 1009;
    /**
     * The same three permissions are requested for both actions. In the permission result, the
     * camera checks index 0 (CAMERA), and the gallery checks indices 0 and 1 (CAMERA and
     * READ_EXTERNAL_STORAGE).
     */
    private static final String[] PERMISSIONS_CAMERA = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Sent as workflowDefineId in every request built by flowMap.
     */
    protected String defineId;
    protected String onlyone;
    /**
     * Business id of the loaded flow, refreshed by each getData. It is passed to the person picker
     * for type-3 flows and to the mention box.
     */
    protected String selBusinessId;
    /**
     * Holds the pictures picked for the next annotation or decision. Its paths are what lubanZip
     * compresses.
     */
    protected RecorkPicAdapter adapter;
    protected FujianShowAdapter fujianAdapter = new FujianShowAdapter();
    /**
     * Target file of the camera capture. It is read back in onActivityResult and kept across
     * recreation through the saved instance state.
     */
    protected File tempFile;
    protected NoticeViewHolder noticeHolder;
    /**
     * Tag of the latest reader-picker launch. getNoticeMan accepts reader selections only when the
     * event type equals it.
     */
    public long noticeTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The subclass has already set its layout before calling this, so the views exist when
        // they are bound.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The camera app may have outlived the screen that asked it for a photo.
        if (savedInstanceState != null) {
            tempFile = (File) savedInstanceState.getSerializable("tempFile");
        }
        defineId = getIntent().getStringExtra("defineId");
        onlyone = getIntent().getStringExtra("onlyone");
        etWorkflowContent.setOnlyone(onlyone);
        tvFLowSubmit.setOnClickListener(new OnnClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // Every branch that follows ends by hiding the loading view: on success, on
                // failure, on empty input and on empty upload results.
                showLoading();
                // With pictures picked, they are compressed and uploaded first (type 1 =
                // annotation); otherwise only the text is saved.
                if (adapter.getUris() != null && adapter.getUris().size() > 0) {
                    lubanZip(1);
                } else {
                    submitRecord("");
                }
            }
        });
        recyclerWorkflowPics.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recyclerWorkflowRecorkpic.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recyclerRecork.setLayoutManager(new LinearLayoutManager(getContext()));
        fixRecycleView(recyclerRecork);
        recyclerFujian.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerFujian.setAdapter(fujianAdapter);
        adapter = new RecorkPicAdapter();
        recyclerWorkflowRecorkpic.setAdapter(adapter);
        // Kept hidden until getData finds the person is an approver or reader.
        llWorkflowSubmit.setVisibility(View.GONE);
        // getData is handed over as the retry action; getData sets the holder to state 0 on
        // success and 1 on failure.
        noticeHolder = new NoticeViewHolder(this, this::getData);
        getData();
    }

    /**
     * Shows the subclass's part of the loaded flow.
     */
    public abstract void showView(WorkflowDefineBean flowBean);

    /**
     * Typed flows: their own fields, a "label：value" line each, above the shared detail.
     */
    protected void showFields(String... labelsAndValues) {
        StringBuilder sb = new StringBuilder();
        // Arguments come in label/value pairs, and an odd count reads past the end. For example,
        // ("车辆", "A", "金额", "5") gives "车辆：A\n金额：5". A null value is appended as the text "null".
        for (int i = 0; i < labelsAndValues.length; i += 2) {
            sb.append(i == 0 ? "" : "\n").append(labelsAndValues[i]).append("：").append(labelsAndValues[i + 1]);
        }
        TextView fields = findViewById(R.id.tv_flow_fields);
        // Needs a TextView with id tv_flow_fields in the subclass layout.
        fields.setText(sb);
        fields.setVisibility(View.VISIBLE);
    }

    protected HashMap<String, String> flowMap() {
        // Each request starts from BSubscribe.getMap plus the flow id; callers add their own keys
        // afterwards.
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("workflowDefineId", defineId);
        return map;
    }

    public void getData() {
        showLoading();
        FlowSubscribe.flowDetail(flowMap(), new OnCallbackListener<WorkflowDefineBean>() {
            @Override
            public void onSuccess(WorkflowDefineBean bean) {
                hideLoading();
                noticeHolder.setState(0);
                WorkflowDefineBean.WorkFlow b = bean.getBean();
                tvWorkflowContent.setText(b.getWorkContent());
                // A new picture adapter is created on each load, so a reload replaces the old
                // pictures.
                recyclerWorkflowPics.setAdapter(new ShowPicAdapter(b.getWorkContentImg()));
                llFujian.setVisibility(TextUtils.isEmpty(b.getWorkContentFujian()) ? View.GONE : View.VISIBLE);
                fujianAdapter.setData(b.getWorkContentFujian());
                if (!TextUtils.isEmpty(b.getWorkflowReaderNames())) {
                    // Comma-separated names become mentions: "A,B" shows as "@A  @B".
                    tvWorkflowNoticemanMen.setText(MessageFormat.format("@{0}", b.getWorkflowReaderNames().replace(",", "  @")));
                    tvWorkflowNoticemanMen.setVisibility(View.VISIBLE);
                    tvWorkflowNoticemanAdd.setText("");
                } else {
                    tvWorkflowNoticemanMen.setVisibility(View.GONE);
                    tvWorkflowNoticemanAdd.setText("请选择阅知人");
                }
                recyclerRecork.setAdapter(new RecorkAdapter(b.getRecorkList()));
                // Only approvers and readers of this flow get the annotation box and may change
                // the readers.
                boolean involved = "approver".equals(b.getPersonIdentity()) || "reader".equals(b.getPersonIdentity());
                // Mode 0 is the participant view. Any other mode is read-only, and mode 1 also
                // offers termination while the flow is still "N".
                int mode = SpManager.getInterger("flowshowtype", 0);
                // Both action areas are reset before choosing, so a reload never keeps buttons
                // from an earlier state.
                llWorkflowBottom.setVisibility(View.GONE);
                tvEnd.setVisibility(View.GONE);
                if (mode == 0) {
                    // True when the current person's id is among the approvers of the current
                    // step.
                    boolean myTurn = b.getNowApprovers() != null && b.getNowApprovers().contains(SpManager.getPid());
                    // Steps can be edited only when it is this approver's turn on a flow still in
                    // state "N". Edits reload the detail.
                    flowsuperWorkflowShmanList.setData(b.getStepDefineList(), onlyone,
                            myTurn && "approver".equals(b.getPersonIdentity()) && "N".equals(b.getState()), () -> getData());
                    llWorkflowSubmit.setVisibility(involved ? View.VISIBLE : View.GONE);
                    setViewsEnabled(involved);
                    // Your own flow with no records yet can be withdrawn; the approver whose turn
                    // it is returns or agrees.
                    if (SpManager.getPid().equals(b.getApplicantId()) && "N".equals(b.getState())
                            && (b.getRecorkList() == null || b.getRecorkList().isEmpty())) {
                        // The branches are exclusive: an applicant who is also the current
                        // approver, with no records yet, gets only the withdraw button.
                        showBackFlow();
                    } else if (myTurn && "N".equals(b.getState())) {
                        // Return and agree appear only while the flow is "N" and the person is a
                        // current approver.
                        showTwoButton();
                    }
                } else {
                    if (mode == 1 && "N".equals(b.getState())) {
                        showEndFlow();
                    }
                    setViewsEnabled(false);
                    flowsuperWorkflowShmanList.setData(b.getStepDefineList(), onlyone, false, null);
                }
                // After every load the annotation box is emptied, and its mention business is
                // reset until getNoticeMan sets it again.
                selBusinessId = b.getBusinessId();
                etWorkflowContent.setText("");
                etWorkflowContent.selBid = selBusinessId;
                etWorkflowContent.atBid = null;
                flowsuperWorkflowShmanList.setBid(selBusinessId);
                // The subclass draws its part last, after all the shared views are filled.
                showView(bean);
            }

            @Override
            public void onFault(int code, String message) {
                hideLoading();
                IToast.show(message);
                // State 1 lets the notice holder offer its retry, which calls getData again.
                noticeHolder.setState(1);
            }
        });
    }

    private void setViewsEnabled(boolean enabled) {
        tvWorkflowNoticemanMen.setEnabled(enabled);
        tvWorkflowNoticemanAdd.setEnabled(enabled);
    }

    public void showBackFlow() {
        llWorkflowBottom.setVisibility(View.VISIBLE);
        // Withdraw reuses the left button in red and hides the right one. Confirming calls
        // act(false).
        tvWorkfowshowRight.setVisibility(View.GONE);
        setTextColor(tvWorkfowshowLeft, R.color.red);
        tvWorkfowshowLeft.setText("撤销流程");
        tvWorkfowshowLeft.setOnClickListener(v -> new MyAlertDialog.Builder(getContext())
                .setTitle("是否确定撤销流程").setSureClick(view -> act(false)).create().show());
    }

    public void showEndFlow() {
        tvEnd.setVisibility(View.VISIBLE);
        // Confirming the termination calls act(true), which closes the screen on success.
        tvEnd.setOnClickListener(v -> new MyAlertDialog.Builder(getContext())
                .setTitle("是否确定终结流程").setSureClick(view -> act(true)).create().show());
    }

    public void showTwoButton() {
        llWorkflowBottom.setVisibility(View.VISIBLE);
        tvWorkfowshowRight.setVisibility(View.VISIBLE);
        setTextColor(tvWorkfowshowLeft, R.color.black2);
        tvWorkfowshowLeft.setText("退回流程");
        // Return needs confirmation, but agree (the right button) runs straight away. Each call
        // replaces the previous listeners, so reloads do not stack handlers.
        tvWorkfowshowLeft.setOnClickListener(v -> new MyAlertDialog.Builder(getContext())
                .setTitle("是否确定退回流程").setSureClick(view -> decide(2)).create().show());
        tvWorkfowshowRight.setOnClickListener(v -> decide(3));
    }

    /**
     * Return (2) or agree (3), with the pictures picked for the opinion uploaded first.
     */
    void decide(int type) {
        showLoading();
        if (adapter.getUris() != null && adapter.getUris().size() > 0) {
            // lubanZip ends in decide(type, img) with the uploaded URLs.
            lubanZip(type);
        } else {
            decide(type, "");
        }
    }

    /**
     * Sends the same fields as submitRecord. Unlike submitRecord, an empty opinion with no picture
     * is still sent.
     */
    void decide(int type, String img) {
        String opinion = etWorkflowContent.getText().toString();
        HashMap<String, String> map = flowMap();
        map.put("imgUrl", img);
        map.put("recordReaders", etWorkflowContent.getUserIdString());
        // A non-empty opinion gets one trailing space: "ok" is sent as "ok ", and an empty text
        // stays "".
        map.put("approvalOpinion", opinion.length() == 0 ? "" : opinion + " ");
        // 2 returns the flow; any other value agrees.
        if (type == 2) {
            FlowSubscribe.approvalReturnNew(map, closing());
        } else {
            FlowSubscribe.approvalAgreel(map, closing());
        }
    }

    /**
     * Terminate (true) or withdraw (false).
     */
    void act(boolean end) {
        showLoading();
        if (end) {
            FlowSubscribe.approvalEnd(flowMap(), closing());
        } else {
            FlowSubscribe.approvalDel(flowMap(), closing());
        }
    }

    /**
     * The flow changed: tell the lists and close.
     */
    OnCallbackListener<BaseResponse> closing() {
        // On success, RefreshFlowListEvent lets the lists reload before this screen finishes. On
        // failure the screen stays open, so the action can be tried again.
        return new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse bean) {
                IToast.show(bean.getMsg());
                hideLoading();
                EventBus.getDefault().post(new RefreshFlowListEvent());
                finish();
            }

            @Override
            public void onFault(int code, String message) {
                hideLoading();
                IToast.show(message);
            }
        };
    }

    public void saveReader(String readUser) {
        HashMap<String, String> map = flowMap();
        // Reader ids arrive comma-joined from getNoticeMan, which has already updated the names on
        // screen, so success reloads nothing.
        map.put("workflowReaders", readUser);
        FlowSubscribe.saveRecorkAndReader(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse bean) {
                IToast.show(bean.getMsg());
            }

            @Override
            public void onFault(int code, String message) {
                hideLoading();
            }
        });
    }

    /**
     * Either text or a picture is required.
     */
    public void submitRecord(String img) {
        String opinion = etWorkflowContent.getText().toString();
        // The caller has shown the loading view, so it is hidden here before returning.
        if (TextUtils.isEmpty(opinion) && TextUtils.isEmpty(img)) {
            IToast.show("请填写内容或上传图片");
            hideLoading();
            return;
        }
        HashMap<String, String> map = flowMap();
        map.put("imgUrl", img);
        map.put("recordReaders", etWorkflowContent.getUserIdString());
        map.put("approvalOpinion", opinion.length() == 0 ? "" : opinion + " ");
        FlowSubscribe.saveRecorkAndReader(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse bean) {
                IToast.show(bean.getMsg());
                hideLoading();
                hideKeyboard(etWorkflowContent);
                // Clears the picked pictures and reloads. The reload also empties the text box and
                // redraws the records.
                adapter.clearData();
                getData();
            }

            @Override
            public void onFault(int code, String message) {
                hideLoading();
                IToast.show(message);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored even when null, so a restore yields null rather than a stale file.
        outState.putSerializable("tempFile", tempFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE) {
                // Gallery paths are appended to the pictures already picked.
                adapter.addListData(Matisse.obtainPathResult(data));
            }
            if (requestCode == REQUEST_CODE_PIC) {
                // Reads the file chosen in showCamera, which survives recreation through the saved
                // state.
                adapter.addData(Uri.fromFile(tempFile).getPath());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // After a grant, the action the user asked for runs. A denial does nothing more.
        if (requestCode == REQUEST_CODE_CAMERA && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showCamera();
        } else if (requestCode == REQUEST_CODE_GALLEY && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            showGallery();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public boolean getPermission(int type) {
        for (String permission : PERMISSIONS_CAMERA) {
            // At the first missing permission, all three are requested with the caller's request
            // code. The action then continues in onRequestPermissionsResult.
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, PERMISSIONS_CAMERA, type);
                return false;
            }
        }
        return true;
    }

    public void showCamera() {
        try {
            // The millisecond time keeps each capture's file name distinct.
            tempFile = new File(BC.FILE_PATH, "workflow" + System.currentTimeMillis() + ".jpg");
            tempFile.getParentFile().mkdirs();
            tempFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The capture app receives a FileProvider content URI, and its result arrives as
        // REQUEST_CODE_PIC.
        Uri contentUri = FileProvider.getUriForFile(getContext(), BC.getFileProviderName(getContext()), tempFile);
        startActivityForResult(PhotoCropUtils.getCaptureIntent(contentUri), REQUEST_CODE_PIC);
    }

    public void showGallery() {
        // The total stays at 12: with 4 items already in the adapter, up to 8 more can be chosen.
        Matisse.from(getContext())
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(12 - adapter.getItemCount())
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.5f)
                .theme(R.style.Matisse_Hx)
                .imageEngine(new CGlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    public void camera() {
        // camera and gallery are the PicSelectDialog choices. Each runs at once when permitted,
        // otherwise after the permission result.
        if (getPermission(REQUEST_CODE_CAMERA)) {
            showCamera();
        }
    }

    @Override
    public void gallery() {
        if (getPermission(REQUEST_CODE_GALLEY)) {
            showGallery();
        }
    }

    /**
     * Compresses the picked pictures, uploads them, then goes on by type: 1 saves an annotation,
     * 2 returns the flow and 3 agrees.
     */
    public void lubanZip(int type) {
        List<String> uris = adapter.getUris();
        List<File> files = new ArrayList<>();
        // ignoreBy(500) leaves files under 500 KB uncompressed, and the filter keeps GIFs and
        // empty paths out of compression.
        Luban.with(getContext())
                .load(uris)
                .ignoreBy(500)
                .setTargetDir(BC.FILE_PATH)
                .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        files.add(file);
                        // Upload starts once every path has produced a file: with 3 picked paths,
                        // upFile runs after the third onSuccess. After any onError the count never
                        // reaches the total, so nothing is uploaded.
                        if (files.size() == uris.size()) {
                            upFile(files, type);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                    }
                }).launch();
    }

    private void upFile(List<File> files, int type) {
        CommonSubscribe.upPicList(files, new ListNewObserver.OnnListString() {
            @Override
            public void onSuccess(List<String> bean) {
                // With no URLs back, the loading view is hidden and the pending save or decision
                // is dropped.
                if (bean == null || bean.isEmpty()) {
                    hideLoading();
                    return;
                }
                String img = TextUtils.join(",", bean);
                // The next step touches views, so it is posted to the UI thread.
                runOnUiThread(() -> {
                    if (type == 1) {
                        submitRecord(img);
                    } else {
                        decide(type, img);
                    }
                });
            }

            @Override
            public void onFault(int code, String message) {
                hideLoading();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void getNoticeMan(SelectPersionEvent event) {
        List<NewPersionBean.PersonListBean.PerListBean> selectP = event.getSelectP();
        if (selectP == null || selectP.isEmpty()) {
            return;
        }
        // Handles a reader selection from this screen's own picker. The new names are appended to
        // those already shown, and the ids are saved.
        if (event.getType() == noticeTime) {
            StringBuilder names = new StringBuilder();
            List<String> ids = new ArrayList<>();
            for (NewPersionBean.PersonListBean.PerListBean p : selectP) {
                names.append("  @").append(p.getPerson_name());
                ids.add(p.getPerson_id());
            }
            tvWorkflowNoticemanMen.setVisibility(View.VISIBLE);
            // For example, "@A" plus picked B and C shows as "@A   @B  @C".
            tvWorkflowNoticemanMen.setText(MessageFormat.format("{0} {1}", tvWorkflowNoticemanMen.getText(), names));
            tvWorkflowNoticemanAdd.setText("");
            saveReader(TextUtils.join(",", ids));
        }
        // Type 2342 carries the people picked for mentions in the annotation box.
        if (event.getType() == 2342L) {
            // Removes the character just before the cursor, then inserts one mention span per
            // picked person.
            int at = etWorkflowContent.getSelectionStart();
            if (at > 0) {
                etWorkflowContent.getText().delete(at - 1, at);
            }
            for (NewPersionBean.PersonListBean.PerListBean p : selectP) {
                etWorkflowContent.addAtSpan("@", p.getPerson_name(), p.getPerson_id(), p.getBusinessId());
                // The last mentioned person whose business differs from the current user's decides
                // atBid.
                if (!TextUtils.isEmpty(p.getBusinessId()) && !p.getBusinessId().equals(SpManager.getBid())) {
                    etWorkflowContent.atBid = p.getBusinessId();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the step view before the activity is torn down.
        flowsuperWorkflowShmanList.unRegister();
        super.onDestroy();
    }

    /**
     * Clicks on the readers (阅知) views and the picture button.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_workflow_pic) {
            // A null picture list also shows the limit message.
            if (adapter.getUris() != null && adapter.getUris().size() < 12) {
                new PicSelectDialog(getContext(), this).show();
            } else {
                IToast.show("最多上传12张图片");
            }
        } else {
            // A fresh tag marks this picker launch, so only its reply is treated as a reader
            // selection.
            noticeTime = System.currentTimeMillis();
            // Type-3 flows pass the flow's business id to the picker.
            if (Lazy.isType3(onlyone)) {
                SelectAllPersionActivity.launch3Type(getContext(), noticeTime, null, selBusinessId, 200);
            } else {
                SelectAllPersionActivity.launch(getContext(), noticeTime, null, 200);
            }
        }
    }
}
