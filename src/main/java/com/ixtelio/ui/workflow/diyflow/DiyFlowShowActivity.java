/*
 * Shows the detail of one custom form-based workflow and lets the current user act on it. getData
 * fetches the detail for the templateId and workflowId taken from the intent. It then fills the
 * form list, the approval records, the readers line, the customer row and the step view, and
 * chooses the bottom actions from a stored display mode and the user's role in the flow.
 * Submitting an annotation, returning the flow or completing it first checks required form items
 * when started from the submit button, then compresses and uploads any attached pictures through
 * lubanZip and upFile, and passes the joined picture URLs to the matching request. Withdraw and
 * terminate go straight to the server. Camera, gallery and sub-form results and EventBus person
 * selections feed back into the picture adapter, diyList, the readers line or the opinion editor.
 */
package com.ixtelio.ui.workflow.diyflow;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtelio.R;
import com.ixtelio.app.BC;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.BaseResponse;
import com.ixtelio.bean.DiyFlowInfoBean;
import com.ixtelio.bean.DiyFormSubBean;
import com.ixtelio.bean.NewPersionBean;
import com.ixtelio.bean.RowFormBean;
import com.ixtelio.bean.event.RefreshFlowListEvent;
import com.ixtelio.bean.event.SelectPersionEvent;
import com.ixtelio.net.ListNewObserver;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.CommonSubscribe;
import com.ixtelio.net.Subscribe.FlowSubscribe;
import com.ixtelio.ui.common.SelectAllPersionActivity;
import com.ixtelio.ui.customer.CustomerInfoActivity;
import com.ixtelio.ui.workflow.base.RecorkAdapter;
import com.ixtelio.ui.workflow.base.RecorkPicAdapter;
import com.ixtelio.ui.workflow.base.ShowPicAdapter;
import com.ixtelio.utils.CGlideEngine;
import com.ixtelio.utils.ILog;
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
import com.ixtelio.view.RecycleViewDivider;
import com.ixtelio.view.SubmitButton;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements the picture dialog's listener, so the dialog opened from the picture icon calls
 * camera() or gallery() back on this screen.
 */
public class DiyFlowShowActivity extends BaseActivity implements PicSelectDialog.onSelcteListener {
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;

    @BindView(R.id.flowshows_view)
    FlowShowSView flowshowsView;
    @BindView(R.id.ll_customer)
    LinearLayout llCustomer;
    @BindView(R.id.iv_workflow_pic)
    ImageView ivWorkflowPic;
    @BindView(R.id.et_workflow_content)
    MsgEditText etWorkflowContent;
    @BindView(R.id.recycler_workflow_recorkpic)
    RecyclerView recyclerWorkflowRecorkpic;
    @BindView(R.id.recycler_workflow_recork)
    RecyclerView recyclerRecork;
    @BindView(R.id.ll_workflow_submit)
    LinearLayout llWorkflowSubmit;
    @BindView(R.id.recycler_diy_show)
    RecyclerView recyclerDiyShow;
    @BindView(R.id.tv_workfowshow_left)
    TextView tvWorkfowshowLeft;
    @BindView(R.id.tv_workfowshow_right)
    TextView tvWorkfowshowRight;
    @BindView(R.id.ll_workflow_bottom)
    LinearLayout llWorkflowBottom;
    @BindView(R.id.tv_workflow_submit)
    SubmitButton tvWorkflowSubmit;
    @BindView(R.id.ll_workflow_top)
    LinearLayout llWorkflowTop;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.tv_noticeman)
    TextView tvNoticeman;
    @BindView(R.id.tv_addnotice)
    TextView tvAddnotice;
    @BindView(R.id.recycler_workflow_pics)
    protected RecyclerView recyclerWorkflowPics;
    /**
     * File the camera app writes its photo into. It is put into the saved instance state, so the
     * REQUEST_CODE_PIC result can still find the file after the activity has been recreated.
     */
    private File tempFile;
    /**
     * Identifies the flow in every request; read once from the intent in onCreate.
     */
    String workflowId;
    String templateId;
    /**
     * Set by getData only in display mode 0: 0 when the user started the flow and it has no
     * records yet, 1 when the user is among the current approvers, 2 otherwise.
     */
    protected int flowState;
    /**
     * Business id of the loaded flow. It goes to the editor, the step view and, for type-3
     * callers, the person picker.
     */
    private String selBusinessId;
    /**
     * Passed to the step view and to Lazy.isType3, which picks between the two person picker
     * launch variants.
     */
    protected String onlyone;
    /**
     * Last loaded update flag. When it is "Y", returnFlow and finishFlow also send the whole
     * diyList as JSON, so form edits travel with the decision.
     */
    private String isUpdateDetail;
    DiyFormAdapter formAdapter;
    /**
     * The same list instance is cleared and refilled on each load, so the adapter, judgeSubmit and
     * fillData all work on the same beans.
     */
    List<DiyFormSubBean> diyList = new ArrayList<>();

    /**
     * Shows the page state (0 after a successful load, 1 after a failed one); its retry callback
     * reruns getData.
     */
    NoticeViewHolder noticeHolder;

    /**
     * Opens the detail screen. formId travels under the "templateId" key and id under
     * "workflowId", which onCreate reads back.
     */
    public static void start(Context context, String formId, String id) {
        Intent intent = new Intent(context, DiyFlowShowActivity.class);
        intent.putExtra("templateId", formId);
        intent.putExtra("workflowId", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("详情", R.layout.a_workflow_diy_show);
        ButterKnife.bind(this);
        // The camera app may have outlived the screen that asked it for a photo.
        if (savedInstanceState != null) {
            tempFile = (File) savedInstanceState.getSerializable("tempFile");
        }
        templateId = getIntent().getStringExtra("templateId");
        workflowId = getIntent().getStringExtra("workflowId");
        etWorkflowContent.setOnlyone("diy");
        // judgeSubmit validates the required form items before any upload or request.
        tvWorkflowSubmit.setOnClickListener(new OnnClickListener() {
            @Override
            protected void onSingleClick(View view) {
                judgeSubmit();
            }
        });
        recyclerDiyShow.setLayoutManager(new LinearLayoutManager(getContext()));
        // Five-column grids: one shows pictures already on the flow, the other the pictures
        // attached to the next action.
        recyclerWorkflowPics.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recyclerWorkflowRecorkpic.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recyclerRecork.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Created here, before getData and before any action, because every action reads
        // adapter.getUris() to decide whether to upload first.
        adapter = new RecorkPicAdapter();
        recyclerWorkflowRecorkpic.setAdapter(adapter);
        fixRecycleView(recyclerRecork);
        // Hidden until getData, in display mode 0, finds the user is an approver or a reader.
        llWorkflowSubmit.setVisibility(View.GONE);
        recyclerRecork.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 0.5f, getContext().getResources().getColor(R.color.ee),
                0));
        // The holder's retry runs getData again with the same ids.
        noticeHolder = new NoticeViewHolder(this, this::getData);
        getData();
    }


    /**
     * Shows loading and requests the detail. onSuccess rebuilds the whole screen from the
     * response, so the step view callback, deleteFlow and submitRecord call this method again to
     * refresh after a change.
     */
    void getData() {
        showLoading();
        FlowSubscribe.customWorkflowDetail(templateId, workflowId, new OnCallbackListener<DiyFlowInfoBean>() {
            @Override
            public void onSuccess(DiyFlowInfoBean bean) {
                hideLoading();
                noticeHolder.setState(0);
                // Replaced on every load with the flow's own content images.
                recyclerWorkflowPics.setAdapter(new ShowPicAdapter(bean.getWorkflowDetail().getWorkContentImg()));
                if (!TextUtils.isEmpty(bean.getWorkflowDetail().getWorkflowReaderNames())) {
                    // Comma-separated reader names become @-prefixed names, e.g. "Li,Wang" becomes
                    // "@Li  @Wang".
                    tvNoticeman.setText(MessageFormat.format("@{0}", bean.getWorkflowDetail().getWorkflowReaderNames().replace(",", "  @")));
                    tvNoticeman.setVisibility(View.VISIBLE);
                    tvAddnotice.setText("");
                } else {
                    tvNoticeman.setVisibility(View.GONE);
                    tvAddnotice.setText("请选择阅知人");
                }
                // When the response has no form items, the previous adapter and diyList are left
                // as they were.
                if (bean.getWorkflowDetail().getFormItemList() != null) {
                    isUpdateDetail = bean.getWorkflowDetail().getIsUpdateDetail();
                    int statue = 1;
                    // "Y" gives mode 1; anything else, null included, gives mode 2. The same mode
                    // goes to each bean's contentfromJson and to the adapter, so beans and rows
                    // agree on how the content is shown.
                    if ("Y".equals(bean.getWorkflowDetail().getIsUpdateDetail())) {
                        statue = 1;
                    } else {
                        statue = 2;
                    }
                    // Cleared and refilled rather than replaced, so the list reference held
                    // elsewhere in this class stays valid.
                    diyList.clear();
                    diyList.addAll(bean.getWorkflowDetail().getFormItemList());
                    for (int i = 0; i < diyList.size(); i++) {
                        diyList.get(i).contentfromJson(statue);
                    }
                    formAdapter = new DiyFormAdapter(diyList, statue);
                    recyclerDiyShow.setAdapter(formAdapter);
                }
                recyclerRecork.setAdapter(new RecorkAdapter(bean.getWorkflowDetail().getRecorkList()));
                DiyFlowInfoBean.WorkflowDetailBean b = bean.getWorkflowDetail();
                // Customer state "E" hides both the customer row and its label; any other value
                // shows them, with a blank name when the flow has no customer info.
                if ("E".equals(b.getCustomerInfoState())) {
                    llCustomer.setVisibility(View.GONE);
                    tvCustomer.setVisibility(View.GONE);
                } else {
                    llCustomer.setVisibility(View.VISIBLE);
                    tvCustomer.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(b.getCustomerInfo())) {
                        tvCustomerName.setText(b.getCustomerInfo());
                        // The tap opens the customer detail only when the flow says the user may
                        // see the customer ("Y").
                        tvCustomerName.setOnClickListener(view -> {
                            if (b.getIsSeeCustomer().equals("Y")) {
                                CustomerInfoActivity.start(getContext(), b.getCustomerId());
                            }
                        });
                    } else {
                        tvCustomerName.setText(" ");
                    }
                }
                tvContent.setText(b.getWorkContent());
                // The stored flowshowtype picks the layout. Mode 0 gives the full actions, mode 1
                // gives termination only while the state is "N", and any other value is read-only.
                if (SpManager.getInterger("flowshowtype", 0) == 0) {
                    tvNoticeman.setEnabled(true);
                    tvAddnotice.setEnabled(true);
                    // The third argument is true only for someone whose identity is "approver" and
                    // who either has approval state "Y" or is among the current approvers, with
                    // approval type not "G" and state neither "R" nor "E". The callback reloads
                    // the detail.
                    flowshowsView.setData(b.getStepDefineList(), onlyone, ((b.getMyApprovalState().equals("Y") || b.getNowApprovers().contains(SpManager.getPid())) && "approver".equals(b.getPersonIdentity())) && !"G".equals(b.getApprovalType()) && !"R".equals(b.getState()) && !"E".equals(b.getState()), () -> getData());
                    // Approvers and readers both get the annotation area; anyone else cannot edit
                    // the readers.
                    if ("approver".equals(bean.getWorkflowDetail().getPersonIdentity()) || "reader".equals(bean.getWorkflowDetail().getPersonIdentity())) {
                        llWorkflowSubmit.setVisibility(View.VISIBLE);
                        tvNoticeman.setEnabled(true);
                        tvAddnotice.setEnabled(true);
                    } else {
                        tvNoticeman.setEnabled(false);
                        tvAddnotice.setEnabled(false);
                    }
                    // The applicant check comes first. An applicant who is also a current approver
                    // therefore gets the withdraw button while no record exists yet, not
                    // return/complete.
                    if (b.getApplicantId().equals(SpManager.getPid()) && (b.getRecorkList() == null || b.getRecorkList().size() == 0)) {
                        //如果这个流程是自己发起的，并且流程没有进行批示过。有撤销功能。
                        flowState = 0;
                        showBackFlow();
                    } else if (b.getNowApprovers().contains(SpManager.getPid())) {
                        flowState = 1;
                        showTwoButton();
                    } else {
                        flowState = 2;
                        llWorkflowBottom.setVisibility(View.GONE);
                        //不用管。
                    }
                } else if (SpManager.getInterger("flowshowtype", 0) == 1) {
                    // Only state "N" adds the termination button; the step view is shown without
                    // actions in this mode.
                    if (b.getState().equals("N")) {
                        //显示终止流程按钮
                        showEndFlow();
                    }
                    tvNoticeman.setEnabled(false);
                    tvAddnotice.setEnabled(false);
                    flowshowsView.setData(b.getStepDefineList(), onlyone, false, null);
                } else {
                    tvNoticeman.setEnabled(false);
                    tvAddnotice.setEnabled(false);
                    flowshowsView.setData(b.getStepDefineList(), onlyone, false, null);
                }
                // Pushes the flow's business id to the editor and the step view. The editor text
                // is cleared and atBid reset, so a mention of an outside business from earlier
                // input does not carry into the next submit.
                selBusinessId = b.getBusinessId();
                etWorkflowContent.setText("");
                etWorkflowContent.selBid = selBusinessId;
                etWorkflowContent.atBid = null;
                flowshowsView.setBid(selBusinessId);
            }

            @Override
            public void onFault(int code, String message) {
                hideLoading();
                IToast.show(message);
                // Code 606 asks the list to refresh and closes the screen; any other failure shows
                // the error state with retry.
                if (code == 606) {
                    EventBus.getDefault().post(new RefreshFlowListEvent());
                    finish();
                } else {
                    noticeHolder.setState(1);
                }
            }
        });
    }

    /**
     * Holds the local picture paths attached to the next annotation, return or completion, and is
     * cleared after a successful annotation.
     */
    protected RecorkPicAdapter adapter;

    /**
     * Walks diyList in order and stops at the first required item left empty, with a toast naming
     * it. Only when every item passes does it show loading and go on to upload or submit.
     */
    void judgeSubmit() {
        if (diyList != null && diyList.size() > 0) {
            for (int i = 0; i < diyList.size(); i++) {
                DiyFormSubBean bean = diyList.get(i);
                switch (bean.getFormItemCategory()) {
                    // These categories keep their value in getContent, so an empty content on a
                    // required item blocks the submit.
                    case "1":
                    case "2":
                    case "3":
                    case "8":
                    case "9":
                    case "10":
                        if ("Y".equals(bean.getIsRequired())) {
                            if (TextUtils.isEmpty(bean.getContent())) {
                                IToast.show("请填写" + bean.getFormItemTitle());
                                return;
                            }
                        }
                        break;
                    // Category 4 keeps its value in getSetUpTemplateContent instead of getContent.
                    case "4":
                        if ("Y".equals(bean.getIsRequired())) {
                            ILog.d(bean.getSetUpTemplateContent());
                            if (TextUtils.isEmpty(bean.getSetUpTemplateContent())) {
                                ILog.d(bean.getSetUpTemplateContent());
                                IToast.show("请选择" + bean.getFormItemTitle());
                                return;
                            }
                        }
                        break;
                    case "5":
                        if ("Y".equals(bean.getIsRequired())) {
                            // Joins the non-empty selections, and only whether anything was joined
                            // matters: {"", null, "A"} passes, while {"", ""} shows the "select at
                            // least one" toast.
                            StringBuilder b = new StringBuilder();
                            if (bean.getSelsContent() != null) {
                                for (int j = 0; j < bean.getSelsContent().length; j++) {
                                    if (!TextUtils.isEmpty(bean.getSelsContent()[j])) {
                                        if (!TextUtils.isEmpty(b.toString())) {
                                            b.append(",");
                                        }
                                        b.append(bean.getSelsContent()[j]);
                                    }
                                }
                                if (TextUtils.isEmpty(b.toString())) {
                                    IToast.show("请至少选择一项" + bean.getFormItemTitle());
                                    return;
                                }
                            }
                        }
                        break;
                    case "6":
                        // Row-table items check each column by the column's own required flag,
                        // whatever the item's own flag says.
                        if (bean.selColumnBeans!=null){
                            for (int j = 0; j < bean.selColumnBeans.size(); j++) {
                                RowFormBean formBean = bean.selColumnBeans.get(j);
                                if (formBean.getColumns() != null) {
                                    for (int k = 0; k < formBean.getColumns().size(); k++) {
                                        if ("Y".equals(formBean.getColumns().get(k).getIsRequired())) {
                                            if (TextUtils.isEmpty(formBean.getColumns().get(k).getContent())) {
                                                IToast.show("请填写" + formBean.getColumns().get(k).getFormItemTitle());
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        break;
                    case "7":
                        // When the item is required, its first entry must have at least one
                        // column. After that, each entry flagged required must have a value in
                        // every column.
                        if (bean.selNoColumnBeans != null && bean.selNoColumnBeans.size() > 0) {
                            if ("Y".equals(bean.getIsRequired())) {
                                if (bean.selNoColumnBeans.get(0).formColums == null || bean.selNoColumnBeans.get(0).formColums.size() == 0) {
                                    IToast.show("请至少添加一项" + bean.getFormItemTitle());
                                    return;
                                }
                            }
                            for (int j = 0; j < bean.selNoColumnBeans.size(); j++) {
                                DiyFormSubBean subBean = bean.selNoColumnBeans.get(j);
                                if (subBean.formColums != null) {
                                    if ("Y".equals(subBean.getIsRequired())) {
                                        for (int k = 0; k < subBean.formColums.size(); k++) {
                                            if (TextUtils.isEmpty(subBean.formColums.get(k).getValue())) {
                                                IToast.show("请填写" + subBean.getFormItemTitle());
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        break;
                }
            }
        }

        // Loading is shown once here; the request callbacks that follow, or the compressor's error
        // callback, hide it again.
        showLoading();
        // Type 1 makes upFile pass the uploaded URLs to submitRecord(String); with no pictures the
        // annotation is sent with an empty image string.
        if (adapter.getUris() != null && adapter.getUris().size() > 0) {
            lubanZip(1);
        } else {
            submitRecord("");
        }
    }

    /**
     * Withdraw layout: only the left button, in red, and a confirmation dialog runs deleteFlow.
     */
    public void showBackFlow() {
        llWorkflowBottom.setVisibility(View.VISIBLE);
        tvWorkfowshowLeft.setVisibility(View.VISIBLE);
        tvWorkfowshowRight.setVisibility(View.GONE);
        setTextColor(tvWorkfowshowLeft, R.color.red);
        tvWorkfowshowLeft.setText("撤销流程");
        tvWorkfowshowLeft.setOnClickListener(event -> {
            new MyAlertDialog.Builder(getContext())
                    .setTitle("是否确定撤销流程")
                    .setSureClick(view -> {
                        deleteFlow();
                    })
                    .create().show();
        });
    }

    /**
     * Termination layout: hides the bottom bar and uses the separate end label, which calls
     * endFlow after confirmation.
     */
    public void showEndFlow() {
        llWorkflowBottom.setVisibility(View.GONE);
        tvEnd.setVisibility(View.VISIBLE);
        tvEnd.setOnClickListener(event -> {
            new MyAlertDialog.Builder(getContext())
                    .setTitle("是否确定终结流程")
                    .setSureClick(view -> {
                        endFlow();
                    })
                    .create().show();
        });
    }

    /**
     * Approver layout. Left returns the flow after a confirmation dialog, and right completes it
     * at once. Both upload attached pictures first, with types 2 and 3 so upFile routes to
     * returnFlow or finishFlow.
     */
    public void showTwoButton() {
        llWorkflowBottom.setVisibility(View.VISIBLE);
        tvWorkfowshowLeft.setVisibility(View.VISIBLE);
        tvWorkfowshowRight.setVisibility(View.VISIBLE);
        setTextColor(tvWorkfowshowLeft, R.color.black2);
        tvWorkfowshowLeft.setText("退回流程");
        tvWorkfowshowLeft.setOnClickListener(view -> {
            new MyAlertDialog.Builder(getContext())
                    .setTitle("是否确定退回流程")
                    .setSureClick(view2 -> {
                        showLoading();
                        if (adapter.getUris() != null && adapter.getUris().size() > 0) {
                            lubanZip(2);
                        } else {
                            returnFlow("");
                        }
                    })
                    .create().show();
        });
        tvWorkfowshowRight.setOnClickListener(event -> {
            showLoading();
            if (adapter.getUris() != null && adapter.getUris().size() > 0) {
                lubanZip(3);
            } else {
                finishFlow("");
            }
        });
    }

    /**
     * Builds the return request from BSubscribe's base map. A non-empty opinion gets a trailing
     * space ("ok" becomes "ok "), and the workflowReaders key is always sent empty. recordReaders
     * is the id string of the people @-mentioned in the editor.
     */
    public void returnFlow(String img) {
        String opinion = etWorkflowContent.getText().toString();
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("imgUrl", img);
        map.put("recordReaders", etWorkflowContent.getUserIdString());
        map.put("customWorkflowId", workflowId);
        map.put("approvalOpinion", opinion.length() == 0 ? "" : opinion + " ");
        map.put("workflowReaders", "");
        if (!TextUtils.isEmpty(isUpdateDetail) && isUpdateDetail.equals("Y")) {
            map.put("formItemListJson", new Gson().toJson(diyList));
        }
        // On success the list is told to refresh and this screen closes, since the flow has left
        // this user's hands.
        FlowSubscribe.customWorkflowReturn(map, new OnCallbackListener<BaseResponse>() {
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
        });
    }

    /**
     * Same fields as returnFlow except workflowReaders, sent to the completion request; the form
     * JSON goes along only when the loaded detail was editable.
     */
    public void finishFlow(String img) {
        String opinion = etWorkflowContent.getText().toString();
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("imgUrl", img);
        map.put("recordReaders", etWorkflowContent.getUserIdString());
        map.put("approvalOpinion", opinion.length() == 0 ? "" : opinion + " ");
        if (!TextUtils.isEmpty(isUpdateDetail) && isUpdateDetail.equals("Y")) {
            map.put("formItemListJson", new Gson().toJson(diyList));
        }
        map.put("customWorkflowId", workflowId);
        FlowSubscribe.customWorkflowCompleted(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse bean) {
                IToast.show(bean.getMsg());
                hideLoading();
                EventBus.getDefault().post(new RefreshFlowListEvent());
                finish();
            }

            @Override
            public void onFault(int code, String message) {
                IToast.show(message);
                hideLoading();
            }
        });
    }

    /**
     * Withdraws the flow. A codeState of "0" refreshes the list and closes; any other success
     * reloads the detail so the screen shows the flow's current state.
     */
    public void deleteFlow() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("customWorkflowId", workflowId);
        showLoading();
        FlowSubscribe.customWorkflowWithdraw(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse bean) {
                IToast.show(bean.getMsg());
                hideLoading();
                if (!TextUtils.isEmpty(bean.getCodeState()) && "0".equals(bean.getCodeState())) {
                    EventBus.getDefault().post(new RefreshFlowListEvent());
                    finish();
                } else {
                    getData();
                }
            }

            @Override
            public void onFault(int code, String message) {
                hideLoading();
                IToast.show(message);
            }
        });
    }

    /**
     * Termination sends the template id as well as the flow id, and closes the screen on success.
     */
    public void endFlow() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("templateId", templateId);
        map.put("customWorkflowId", workflowId);
        showLoading();
        FlowSubscribe.customWorkflowTermination(map, new OnCallbackListener<BaseResponse>() {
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
        });
    }

    /**
     * readUser is the comma-separated person id string built in getNoticeMan. Success only shows
     * the server message; the readers line was already updated locally.
     */
    public void saveReader(String readUser) {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("customWorkflowId", workflowId);
        map.put("workflowReaders", readUser);
        FlowSubscribe.saveReaders(map, new OnCallbackListener<BaseResponse>() {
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

    ///////////////////提交批注/////////////////////////

    public void submitRecord(String img, String opinion) {
        // Takes an opinion already formatted by submitRecord(String). On success it clears the
        // attached pictures, the editor text and focus and hides the keyboard, then reloads so the
        // new record appears.
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("customWorkflowId", workflowId);
        map.put("imgUrl", img);
        map.put("recordReaders", etWorkflowContent.getUserIdString());
        map.put("approvalOpinion", opinion);
        FlowSubscribe.saveHandleRecork(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse bean) {
                IToast.show(bean.getMsg());
                hideLoading();
                etWorkflowContent.clearFocus();
                hideKeyboard(etWorkflowContent);
                adapter.clearData();
                etWorkflowContent.setText("");
                getData();
            }

            @Override
            public void onFault(int code, String message) {
                hideLoading();
                IToast.show(message);
            }
        });
    }

    /**
     * CHOOSE and PIC are activity result codes; GALLEY and CAMERA are permission request codes.
     * The sub-form result uses the literal 2012.
     */
    public final static int REQUEST_CODE_CHOOSE = 100;
    public final static int REQUEST_CODE_PIC = 101;
    public final static int REQUEST_CODE_GALLEY = 1008;
    public final static int REQUEST_CODE_CAMERA = 1009;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate, so a photo taken while the activity was recreated
        // still lands in the right file.
        outState.putSerializable("tempFile", tempFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE) {
                // Gallery paths are appended to the pictures already attached.
                List<String> strings = Matisse.obtainPathResult(data);
                adapter.addListData(strings);
            }
            if (requestCode == REQUEST_CODE_PIC) {
                // The camera app wrote into tempFile, so its path is what gets attached.
                Uri mCropImageUri = Uri.fromFile(tempFile);
                ILog.d(mCropImageUri.getPath());
                adapter.addData(mCropImageUri.getPath());
            }
            // A sub-form screen returns its rows as JSON plus the id of the form item they belong
            // to; fillData merges them.
            if (requestCode == 2012 && data != null) {
                String json = data.getStringExtra("json");
                ILog.d(json);
                List<DiyFormSubBean> list = new Gson().fromJson(json, new TypeToken<List<DiyFormSubBean>>() {
                }.getType());
                if (list != null) {
                    fillData(list, data.getStringExtra("id"));
                }
            }
        }
    }

    /**
     * Adds the rows to every form item whose id equals itemId and refreshes only those rows,
     * keeping the rest of the list as it is.
     */
    private void fillData(List<DiyFormSubBean> subBeans, String itemId) {
        ILog.d(itemId);
        for (int i = 0; i < diyList.size(); i++) {
            if (itemId.equals(diyList.get(i).getFormItemId())) {
                diyList.get(i).addAllColumItem(subBeans);
                ILog.d(ILog.json(diyList.get(i).getContent()));
                formAdapter.notifyItemChanged(i);
            }
        }
    }


    /**
     * Requested as one set for both the camera and the gallery, with the request code telling
     * onRequestPermissionsResult which action to resume.
     */
    private static String[] PERMISSIONS_CAMERA = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Camera needs only the first result. Gallery needs the first two, CAMERA and
        // READ_EXTERNAL_STORAGE, in PERMISSIONS_CAMERA order.
        // An interrupted request delivers no results at all.
        if (requestCode == REQUEST_CODE_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showCamera();
            }
        } else if (requestCode == REQUEST_CODE_GALLEY) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                showGallery();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Returns true only when all three permissions are already granted. Otherwise it requests the
     * full set under the given code and returns false, and the action resumes in
     * onRequestPermissionsResult if the user grants it.
     */
    public boolean getPermission(int type) {
        int per1 = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int permission = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission1 = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        if (per1 == PackageManager.PERMISSION_GRANTED && permission == PackageManager.PERMISSION_GRANTED && permission1 == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this, PERMISSIONS_CAMERA, type);
        return false;
    }

    /**
     * Creates an empty file named workflow<current millis>.jpg under BC.FILE_PATH, making the
     * directories first. An IOException is only logged, and the capture intent is still launched.
     */
    public void showCamera() {
        try {
            File f = new File(BC.FILE_PATH + File.separator);
            tempFile = new File(f, "workflow" + System.currentTimeMillis() + ".jpg");
            tempFile.getParentFile().mkdirs();
            tempFile.createNewFile();
        } catch (IOException e) {
            ILog.d(e.getMessage());
            e.printStackTrace();
        }
        Intent intent;
        // 判断系统版本 大于7.0的时候使用fileProvider
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The content Uri's authority comes from BC.getFileProviderName; below Android 7.0 a
            // plain file Uri is handed over instead.
            Uri contentUri = FileProvider.getUriForFile(getContext(), BC.getFileProviderName(getContext()), tempFile);
            intent = PhotoCropUtils.getCaptureIntent(contentUri);
        } else {
            intent = PhotoCropUtils.getCaptureIntent(Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, REQUEST_CODE_PIC);
    }

    /**
     * Limits the pick to 12 minus the adapter's item count, e.g. 5 items leaves room for 7 more.
     * It returns under REQUEST_CODE_CHOOSE.
     */
    public void showGallery() {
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
        // The permission code doubles as the marker that brings the user back to the camera once
        // access is granted.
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
     * The type code is passed through to upFile and decides what follows the upload: 1 saves
     * an annotation record, 2 returns the flow and 3 completes it.
     */
    public void lubanZip(int type) {
        // Snapshot of the attached paths; its size is the count upFile waits for.
        List<String> uris = adapter.getUris();
        List<File> files = new ArrayList<>();
        files.clear();
        Luban.with(getContext())
                .load(uris)                     //传人要压缩的图片列表
                .ignoreBy(500)                                  //忽略不压缩图片的大小
                .filter(path -> {
                    ILog.d("lubanpath  :  " + path);
                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        ILog.d("position:    " + type + "--");
                        files.add(file);
                        if (files.size() == uris.size()) {
                            upFile(files, type);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ILog.d(e.getMessage());
                        hideLoading();
                    }
                }).launch();
    }

    /**
     * Joins the returned URLs with commas, e.g. ["a", "b"] becomes "a,b", and routes by type: 1
     * annotation, 2 return, 3 complete.
     */
    private void upFile(List<File> files, final int type) {
        CommonSubscribe.upPicList(files, new ListNewObserver.OnnListString() {
            @Override
            public void onSuccess(List<String> bean) {
                if (bean != null && bean.size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < bean.size(); i++) {
                        if (i != 0) {
                            builder.append(",");
                        }
                        builder.append(bean.get(i));
                    }
                    if (type == 1) {
                        submitRecord(builder.toString());
                    } else if (type == 2) {
                        returnFlow(builder.toString());
                    } else if (type == 3) {
                        finishFlow(builder.toString());
                    }
                }
            }

            @Override
            public void onFault(int code, String Message) {
                // An upload failure only hides loading; the pictures stay attached for another
                // try.
                hideLoading();
            }
        });
    }

    /**
     * Timestamp taken when the reader picker opens. It is used as the event type, so only the
     * reply to this screen's latest request updates the readers.
     */
    public long noticeTime;

    /**
     * Handles both reader picks, matched by noticeTime, and @-mention picks, type 2342, on the
     * main thread in posting order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void getNoticeMan(SelectPersionEvent event) {
        if (event.getType() == noticeTime) {
            StringBuilder builder = new StringBuilder();
            StringBuilder builderid = new StringBuilder();
            List<NewPersionBean.PersonListBean.PerListBean> selectP = event.getSelectP();
            if (selectP != null && selectP.size() > 0) {
                for (int i = 0; i < selectP.size(); i++) {
                    // Names are appended to the existing readers text. The ids are comma-joined,
                    // e.g. ids 7 and 9 give "7,9", and saved to the server.
                    builder.append("  @");
                    builder.append(selectP.get(i).getPerson_name());
                    if (i != 0) {
                        builderid.append(",");
                    }
                    builderid.append(selectP.get(i).getPerson_id());
                }
                tvNoticeman.setVisibility(View.VISIBLE);
                tvNoticeman.setText(MessageFormat.format("{0} {1}", tvNoticeman.getText(), builder.toString()));
                tvAddnotice.setText("");
                saveReader(builderid.toString());
            }
        }
        if (event.getType() == 2342L) {
            List<NewPersionBean.PersonListBean.PerListBean> selectP = event.getSelectP();
            if (selectP != null && selectP.size() > 0) {
                String bid = SpManager.getBid();
                for (int i = 0; i < selectP.size(); i++) {
                    if (i == 0) {
                        // Before the first person, the character just before the cursor is
                        // deleted, assumed to be the typed trigger; then one @ span is inserted
                        // for each person picked.
                        etWorkflowContent.getText().delete(etWorkflowContent.getSelectionStart() - 1, etWorkflowContent.getSelectionStart());
                    }
                    etWorkflowContent.addAtSpan("@", selectP.get(i).getPerson_name(), selectP.get(i).getPerson_id(), selectP.get(i).getBusinessId());
                    // A person whose business id differs from the user's own makes that id the
                    // editor's atBid; with several such people, the last one wins.
                    if (!TextUtils.isEmpty(selectP.get(i).getBusinessId()) && !selectP.get(i).getBusinessId().equals(bid)) {
                        //@外部客商名字，需要修改该字段
                        etWorkflowContent.atBid = selectP.get(i).getBusinessId();
                    }
                }
            }
        }
    }

    /**
     * Refuses an annotation with neither text nor image, hiding the loading shown by judgeSubmit.
     * A non-empty opinion gets a trailing space before it is sent.
     */
    public void submitRecord(String img) {
        String opinion = etWorkflowContent.getText().toString();
        if (TextUtils.isEmpty(opinion) && TextUtils.isEmpty(img)) {
            IToast.show("请填写内容或上传图片");
            hideLoading();
            return;
        }
        submitRecord(img, opinion.length() == 0 ? "" : opinion + " ");
    }

    @Override
    protected void onDestroy() {
        // The step view is released before the activity's own teardown.
        flowshowsView.unRegister();
        super.onDestroy();
    }

    /**
     * The picture icon opens the picker dialog only while fewer than 12 pictures are attached. The
     * reader labels take a fresh noticeTime and open the person picker with 200, using the
     * business-scoped variant for type-3 callers.
     */
    @OnClick({R.id.iv_workflow_pic, R.id.tv_addnotice, R.id.tv_noticeman,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_workflow_pic:
                if (adapter.getUris() != null && adapter.getUris().size() < 12) {
                    PicSelectDialog dialog = new PicSelectDialog(getContext(), this);
                    dialog.show();
                } else {
                    IToast.show("最多上传12张图片");
                }
                break;
            case R.id.tv_addnotice:
            case R.id.tv_noticeman:
                noticeTime = System.currentTimeMillis();
                if (Lazy.isType3(onlyone)) {
                    SelectAllPersionActivity.launch3Type(getContext(), noticeTime, null, selBusinessId, 200);
                } else {
                    SelectAllPersionActivity.launch(getContext(), noticeTime, null, 200);
                }
                break;
        }
    }
}
