/*
 * Screen for starting a new workflow from a server template. getFlowInfo loads the template's form
 * items and approval settings, and sets up the form adapter, the step list and the customer row.
 * The user fills in the work text, form items, customer, notice readers and photos. judgeSubmit
 * checks the required inputs, then changeJson folds each item's edited state into its content
 * string. Photos, if any, go through lubanZip and upFile before submit sends one map to the
 * server. Results come back through onActivityResult for the form editor, customer picker, camera
 * and gallery, and through getNoticeMan for the chosen readers.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtelio.R;
import com.ixtelio.app.AuthorityManager;
import com.ixtelio.app.BC;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.BaseResponse;
import com.ixtelio.bean.CustomerListBean;
import com.ixtelio.bean.DiyFlowTemplateDetailBean;
import com.ixtelio.bean.DiyFormSubBean;
import com.ixtelio.bean.NewPersionBean;
import com.ixtelio.bean.RowFormBean;
import com.ixtelio.bean.SHMan;
import com.ixtelio.bean.event.RefreshFlowListEvent;
import com.ixtelio.bean.event.SelectPersionEvent;
import com.ixtelio.net.ListNewObserver;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.CommonSubscribe;
import com.ixtelio.net.Subscribe.FlowSubscribe;
import com.ixtelio.ui.common.SelectAllPersionActivity;
import com.ixtelio.ui.common.SelectCustomActivity;
import com.ixtelio.ui.workflow.base.TakePicAdapter;
import com.ixtelio.utils.CGlideEngine;
import com.ixtelio.utils.ILog;
import com.ixtelio.utils.IToast;
import com.ixtelio.utils.PhotoCropUtils;
import com.ixtelio.utils.SpManager;
import com.ixtelio.view.FlowAddSView;
import com.ixtelio.view.PicSelectDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class DiyFlowAddActivity extends BaseActivity implements PicSelectDialog.onSelcteListener {
    /**
     * Template id read from the launching intent; it is used both to fetch the template and as a
     * submit parameter.
     */
    String templateId;
    /**
     * Free-text work content; submit is blocked while it is empty.
     */
    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * Taken from the first form item once the template loads, and sent back unchanged as
     * thisTimeId; it stays null when the template has no items.
     */
    String thisTimeId;
    @BindView(R.id.recycler_diy_show)
    RecyclerView recyclerDiyShow;
    /**
     * Form items from the template, edited in place. formAdapter is built over this same list, and
     * the list is serialized whole as formItemListJson.
     */
    List<DiyFormSubBean> diyList;
    @BindView(R.id.recycler_workflow_pics)
    RecyclerView recyclerWorkflowPics;

    @BindView(R.id.iv_customer_x)
    ImageView ivCustomerX;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.ll_customer)
    LinearLayout llCustomer;
    /**
     * Created only when the template response carries a form item list, so it stays null
     * otherwise.
     */
    DiyFormAdapter formAdapter;
    /**
     * Copied from the template. "R" makes a customer required, "N" shows the customer row without
     * requiring it, and anything else hides it. While it is still null (template not loaded),
     * submit does nothing.
     */
    String customerState;
    /**
     * Set only by the customer picker result; null when none was chosen.
     */
    String customerId;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;

    /**
     * Builds the intent this screen expects: the template id to load, and the name shown as the
     * title.
     */
    public static void start(Context context, String templateId, String name) {
        Intent intent = new Intent(context, DiyFlowAddActivity.class);
        intent.putExtra("templateId", templateId);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    /**
     * The view binding must happen before any bound view is touched, so listeners are attached
     * after it. The template request comes last, because its callback fills views and lists
     * created here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle(getIntent().getStringExtra("name"), R.layout.a_workflow_diy_add);
        ButterKnife.bind(this);
        // The camera app may have outlived the screen that asked it for a photo.
        if (savedInstanceState != null) {
            tempFile = (File) savedInstanceState.getSerializable("tempFile");
        }
        templateId = getIntent().getStringExtra("templateId");
        recyclerDiyShow.setLayoutManager(new LinearLayoutManager(getContext()));
        diyList = new ArrayList<>();
        // Clearing empties the shared step list and lets the view redraw. The change listener
        // below then swaps the buttons back.
        tvClear.setOnClickListener(v -> {
            shmens.clear();
            shmanlist.refreshShowData();
        });
        // Keeps the step views consistent with the step count. At 0 the add button shows and the
        // list and clear button hide; at 1 or more it is the reverse.
        shmanlist.setChangeListener(nums -> {
            tvClear.setVisibility(nums == 0 ? View.GONE : View.VISIBLE);
            tvAddshenpi.setVisibility(nums == 0 ? View.VISIBLE : View.GONE);
            shmanlist.setVisibility(nums == 0 ? View.GONE : View.VISIBLE);
        });


        // Picked photos are shown five per row.
        recyclerWorkflowPics.setLayoutManager(new GridLayoutManager(getContext(), 5));
        adapter = new TakePicAdapter(this);
        recyclerWorkflowPics.setAdapter(adapter);
        // Opens the customer picker with request code 201. Its answer arrives with result code
        // 201, which onActivityResult checks separately.
        llCustomer.setOnClickListener(v -> {
            SelectCustomActivity.launchForSelect(getContext(), 201);
        });
        tvAddshenpi.setOnClickListener(v -> shmanlist.setEmptyStartIntent());
        // A fresh timestamp tags this selection, so getNoticeMan only accepts the event answering
        // this launch. The current reader ids are passed along.
        tvAddNotice.setOnClickListener(view -> {
            noticeTime = System.currentTimeMillis();
            SelectAllPersionActivity.launch(getContext(), noticeTime, persionIds.toString(), 200);
        });
        // Same launch as the add button, so tapping the shown names reopens the selector.
        tvShowNotice.setOnClickListener(view -> {
            noticeTime = System.currentTimeMillis();
            SelectAllPersionActivity.launch(getContext(), noticeTime, persionIds.toString(), 200);
        });


        findViewById(R.id.tv_submit).setOnClickListener(v -> judgeSubmit());
        getFlowInfo();
    }

    /**
     * Request codes for the gallery result, the camera result, and the two permission requests;
     * they keep these paths apart in the callbacks.
     */
    public static final int REQUEST_CODE_CHOOSE = 100;
    public static final int REQUEST_CODE_PIC = 101;
    public static final int REQUEST_CODE_GALLEY = 1008;
    public static final int REQUEST_CODE_CAMERA = 1009;


    protected TakePicAdapter adapter;
    @BindView(R.id.shmanlist)
    FlowAddSView shmanlist;
    @BindView(R.id.tv_addshenpi)
    TextView tvAddshenpi;
    @BindView(R.id.tv_clearshenpi)
    TextView tvClear;
    /**
     * Comma-joined reader ids, rebuilt by getNoticeMan on every selection and sent as
     * workflowReaders when not empty.
     */
    protected StringBuffer persionIds = new StringBuffer();
    protected StringBuffer persionNames = new StringBuffer();
    /**
     * Token for the latest reader selection launch, compared with the event type in getNoticeMan.
     */
    long noticeTime;
    @BindView(R.id.tv_addnotice)
    TextView tvAddNotice;
    @BindView(R.id.tv_noticeman)
    TextView tvShowNotice;
    /**
     * Step list shared with the step list view. It is filled from the template's fixed steps and
     * edited through that view, and submit requires at least one entry.
     */
    protected List<SHMan> shmens = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Result of a form item editor: a JSON list of sub-items plus the id of the form item
            // they belong to.
            if (requestCode == 2012) {
                if (data != null) {
                    String diyDataJson = data.getStringExtra("json");
                    ILog.d(diyDataJson);
                    // A missing or empty json extra makes Gson return null, which the next check
                    // skips.
                    List<DiyFormSubBean> changeBeans = new Gson().fromJson(diyDataJson, new TypeToken<List<DiyFormSubBean>>() {
                    }.getType());
                    if (changeBeans != null) {
                        fillData(changeBeans, data.getStringExtra("id"));
                    }
                }

            }
            // Gallery picks are added to the photo adapter as file paths.
            if (requestCode == REQUEST_CODE_CHOOSE) {
                adapter.addListData(Matisse.obtainPathResult(data));
            }
            // The camera wrote into tempFile, so its path is what gets added. That is why tempFile
            // survives recreation through onSaveInstanceState.
            if (requestCode == REQUEST_CODE_PIC) {
                ILog.d(Uri.fromFile(tempFile).getPath());
                adapter.addData(Uri.fromFile(tempFile).getPath());
            }
        }
        // The customer picker answers with result code 201 rather than RESULT_OK, so this branch
        // sits outside the OK block.
        if (resultCode == 201 && requestCode == 201 && data != null) {
            CustomerListBean.CustomerDraftList customerBean = (CustomerListBean.CustomerDraftList) data.getSerializableExtra("c");
            customerId = customerBean.getCustomer_id();
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(customerBean.getCustomer_name());
            if (!TextUtils.isEmpty(customerBean.getConstruction_district())) {
                stringBuffer.append("/").append(customerBean.getConstruction_district());
            }

            // The address and phone are appended freely for other customers. For a customer with
            // this state name, or a hidden phone flag of 1, they are appended only when the user
            // has authority "46" or the customer's authority is "Y". Example: name N, district D,
            // address A, empty phone gives "N/D/A".
            if (customerBean.getCustomer_state_name().equals("潜在") || (customerBean.getHide_customer_tel() == 1)) {
                if (AuthorityManager.hasAuth("46") || customerBean.getAuthority().equals("Y")) {
                    if (!TextUtils.isEmpty(customerBean.getCustomer_add())) {
                        stringBuffer.append("/").append(customerBean.getCustomer_add());
                    }
                    if (!TextUtils.isEmpty(customerBean.getCustomer_tel())) {
                        stringBuffer.append("/").append(customerBean.getCustomer_tel());
                    }
                }
            } else {
                if (!TextUtils.isEmpty(customerBean.getCustomer_add())) {
                    stringBuffer.append("/").append(customerBean.getCustomer_add());
                }
                if (!TextUtils.isEmpty(customerBean.getCustomer_tel())) {
                    stringBuffer.append("/").append(customerBean.getCustomer_tel());
                }
            }

            tvCustomerName.setText(stringBuffer.toString());
        }
    }

    /**
     * Receives the reader selection on the main thread, in posting order, and rebuilds both id and
     * name buffers from scratch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void getNoticeMan(SelectPersionEvent event) {
        // Events from selector launches other than the latest one carry another timestamp and are
        // dropped.
        if (event.getType() != noticeTime) {
            return;
        }
        // Fresh buffers, so a new selection replaces the old one instead of adding to it.
        persionIds = new StringBuffer();
        persionNames = new StringBuffer();
        List<NewPersionBean.PersonListBean.PerListBean> per = event.getSelectP();
        if (per != null && per.size() > 0) {
            String nbId = null;

            String thisBid = SpManager.getBid();
            for (int i = 0; i < per.size(); i++) {
                if (!thisBid.equals(per.get(i).getBusinessId())) {
                    nbId = per.get(i).getBusinessId();
                }
                // Ids are joined with commas and each name gets "@" plus two spaces. For ids 5 and
                // 7 named A and B, this gives "5,7" and "@A  @B  ".
                if (i != 0) {
                    persionIds.append(",");
                }
                persionIds.append(per.get(i).getPerson_id());
                persionNames.append("@").append(per.get(i).getPerson_name()).append("  ");
            }
            ILog.d(nbId + "---");
            tvShowNotice.setText(persionNames.toString());
            tvShowNotice.setVisibility(View.VISIBLE);
            tvAddNotice.setVisibility(View.INVISIBLE);
        } else {
            // An empty selection leaves both buffers empty, so submit omits workflowReaders and
            // the add button returns.
            tvShowNotice.setVisibility(View.INVISIBLE);
            tvAddNotice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds the edited sub-items to every form item whose id matches changeId, and redraws each
     * matching row.
     */
    private void fillData(List<DiyFormSubBean> changeBeans, String changeId) {
        ILog.d(changeId);
        for (int i = 0; i < diyList.size(); i++) {
            if (changeId.equals(diyList.get(i).getFormItemId())) {
                diyList.get(i).addAllColumItem(changeBeans);
                ILog.d(ILog.json(diyList.get(i).getContent()));
                formAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Loads the template, then fills the form list, step list and customer settings. On failure
     * nothing is set, customerState stays null, and judgeSubmit returns at once.
     */
    void getFlowInfo() {
        FlowSubscribe.saveCustomWorkflowSelContent(templateId, new OnCallbackListener<DiyFlowTemplateDetailBean>() {
            @Override
            public void onSuccess(DiyFlowTemplateDetailBean bean) {
                if (bean.getFormItemTemplateList() != null) {
                    diyList.addAll(bean.getFormItemTemplateList());
                    for (int i = 0; i < diyList.size(); i++) {
                        // Each item unpacks its stored content before the adapter first draws it.
                        diyList.get(i).contentfromJson(0);
                    }
                    if (diyList.size() > 0) {
                        // Only the first item's value is used for the whole submission.
                        thisTimeId = diyList.get(0).getThisTimeId();
                    }
                    formAdapter = new DiyFormAdapter(diyList, 0);
                    recyclerDiyShow.setAdapter(formAdapter);
                }
                // For approval type "G" the template's fixed steps are used as they are. They are
                // passed with false, and the add and clear buttons are hidden. For other types any
                // fixed steps are only a starting list passed with true, and the user can change
                // them.
                if ("G".equals(bean.getWorkflowCustomTemplate().getApprovalType())) {
                    fixedStep = bean.getWorkflowCustomTemplate().getFixedStep();
                    shmens.addAll(new Gson().fromJson(fixedStep, new TypeToken<List<SHMan>>() {
                    }.getType()));
                    shmanlist.setData(shmens, "diy", "", false,null);
                    tvAddshenpi.setVisibility(View.INVISIBLE);
                    tvClear.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(bean.getWorkflowCustomTemplate().getFixedStep())) {
                        shmens.addAll(new Gson().fromJson(bean.getWorkflowCustomTemplate().getFixedStep(), new TypeToken<List<SHMan>>() {
                        }.getType()));
                    }
                    shmanlist.setData(shmens, "diy", "", true,null);
                }
                // These three values are kept for submit, and setCustomer shows the customer row
                // according to customerState.
                customerState = bean.getWorkflowCustomTemplate().getCustomerState();
                isUpdateDetail = bean.getWorkflowCustomTemplate().getIsUpdateDetail();
                approvalType = bean.getWorkflowCustomTemplate().getApprovalType();
                setCustomer();
            }

            // Left empty, so the screen stays up with no form and submit stays inert.
            @Override
            public void onFault(int code, String message) {

            }
        });
    }

    /**
     * For "N" the clear icon is INVISIBLE rather than GONE, so the row keeps its layout space.
     */
    void setCustomer() {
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
    }

    /**
     * Template values passed back untouched in submit. fixedStep is set only for approval type
     * "G".
     */
    String isUpdateDetail, approvalType;
    String fixedStep;

    /**
     * Checks inputs in order and stops at the first problem with a toast: customer, work text,
     * each form item by category, then the step list. Only when all pass does changeJson run.
     */
    void judgeSubmit() {
        // Template not loaded, or the load failed: submit does nothing and shows no message.
        if (TextUtils.isEmpty(customerState)) {
            return;
        }
        if (customerState.equals("R") && TextUtils.isEmpty(customerId)) {
            IToast.show("请选择客户");
            return;
        }
        if (etContent.getText().length() == 0) {
            IToast.show("请填写工作内容");
            return;
        }
        if (diyList != null && diyList.size() > 0) {
            for (int i = 0; i < diyList.size(); i++) {
                DiyFormSubBean bean = diyList.get(i);
                // Categories not listed here are not checked at all.
                switch (bean.getFormItemCategory()) {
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
                    // Category 4 keeps its choice in setUpTemplateContent, not in content, until
                    // changeJson copies it over.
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
                    // Category 5 needs at least one non-empty selection. For {"a","","c"} the
                    // joined text is "a,c"; for {"",""} it is empty and the toast shows.
                    case "5":
                        if ("Y".equals(bean.getIsRequired())) {
                            // With no selection array at all, the required check is skipped.
                            if (bean.getSelsContent() == null) {
                                break;
                            }
                            StringBuilder stringBuilder = new StringBuilder();
                            for (int j = 0; j < bean.getSelsContent().length; j++) {
                                if (!TextUtils.isEmpty(bean.getSelsContent()[j])) {
                                    if (!TextUtils.isEmpty(stringBuilder.toString())) {
                                        stringBuilder.append(",");
                                    }
                                    stringBuilder.append(bean.getSelsContent()[j]);
                                }
                            }
                            if (TextUtils.isEmpty(stringBuilder.toString())) {
                                IToast.show("请至少选择一项" + bean.getFormItemTitle());
                                return;
                            }
                        }

                        break;
                    // Every required column of every row must have content, whether or not the
                    // item itself is marked required.
                    case "6":
                        if (bean.selColumnBeans == null) {
                            break;
                        }
                        for (int s = 0; s < bean.selColumnBeans.size(); s++) {
                            RowFormBean rowFormbean = bean.selColumnBeans.get(s);
                            if (rowFormbean.getColumns() == null) {
                                continue;
                            }
                            for (int k = 0; k < rowFormbean.getColumns().size(); k++) {
                                if ("Y".equals(rowFormbean.getColumns().get(k).getIsRequired())) {
                                    if (TextUtils.isEmpty(rowFormbean.getColumns().get(k).getContent())) {
                                        IToast.show("请填写" + rowFormbean.getColumns().get(k).getFormItemTitle());
                                        return;
                                    }
                                }
                            }
                        }
                        break;
                    // A required item needs columns in its first sub-item. Then every sub-item
                    // marked required must have a value in each of its columns.
                    case "7":
                        if (bean.selNoColumnBeans == null || bean.selNoColumnBeans.size() <= 0) {
                            break;
                        }
                        if ("Y".equals(bean.getIsRequired())) {
                            if (bean.selNoColumnBeans.get(0).formColums == null || bean.selNoColumnBeans.get(0).formColums.size() == 0) {
                                IToast.show("请至少添加一项" + bean.getFormItemTitle());
                                return;
                            }
                        }
                        for (int s = 0; s < bean.selNoColumnBeans.size(); s++) {
                            DiyFormSubBean formSubBean = bean.selNoColumnBeans.get(s);
                            if (formSubBean.formColums == null || !"Y".equals(formSubBean.getIsRequired())) {
                                continue;
                            }
                            for (int k = 0; k < formSubBean.formColums.size(); k++) {
                                if (TextUtils.isEmpty(formSubBean.formColums.get(k).getValue())) {
                                    IToast.show("请填写" + formSubBean.getFormItemTitle());
                                    return;
                                }
                            }
                        }

                        break;
                }
            }
        }

        // At least one step must exist before anything is sent.
        if (shmens == null || shmens.size() == 0) {
            IToast.show("请添加经办人");
            return;
        }
        // Validation passed, so the content strings are built and sending begins.
        changeJson();
    }

    /**
     * Writes each item's edited state into its content field, so the serialized diyList carries
     * it. Then it shows the loading view and either uploads photos first or submits directly.
     */
    void changeJson() {
        if (diyList != null && diyList.size() > 0) {
            for (int i = 0; i < diyList.size(); i++) {
                DiyFormSubBean bean = diyList.get(i);
                switch (bean.getFormItemCategory()) {
                    case "1":
                    case "2":
                    case "3":
                    case "8":
                    case "9":
                    case "10":
                        break;
                    case "4":
                        // Category 4 sends its chosen value as content.
                        bean.setContent(bean.getSetUpTemplateContent());
                        if ("Y".equals(bean.getIsRequired())) {
                            if (TextUtils.isEmpty(bean.getSetUpTemplateContent())) {
                                IToast.show("请选择" + bean.getFormItemTitle());
                                return;
                            }
                        }
                        if (!TextUtils.isEmpty(bean.getSetUpTemplateContent())) {
                            bean.setContent(bean.getSetUpTemplateContent());
                        }
                        break;
                    case "5":
                        // The same comma-join used in judgeSubmit, now stored as content.
                        // {"a","","c"} becomes "a,c".
                        if (bean.getSelsContent() == null) {
                            break;
                        }
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int j = 0; j < bean.getSelsContent().length; j++) {
                            if (!TextUtils.isEmpty(bean.getSelsContent()[j])) {
                                if (!TextUtils.isEmpty(stringBuilder.toString())) {
                                    stringBuilder.append(",");
                                }
                                stringBuilder.append(bean.getSelsContent()[j]);
                            }
                        }
                        bean.setContent(stringBuilder.toString());
                        break;
                    // Category 6 sends all of its rows as one JSON array in the item's content.
                    case "6":
                        if (bean.selColumnBeans != null) {
                            bean.setContent(new Gson().toJson(bean.selColumnBeans));
                        }
                        break;
                    // Category 7 stores JSON on each sub-item rather than on the parent item.
                    case "7":
                        if (bean.selNoColumnBeans == null || bean.selNoColumnBeans.size() <= 0) {
                            break;
                        }
                        for (int s = 0; s < bean.selNoColumnBeans.size(); s++) {
                            DiyFormSubBean formSubBean = bean.selNoColumnBeans.get(s);
                            if (formSubBean.formColums != null) {
                                formSubBean.setContent(new Gson().toJson(formSubBean.formColums));
                            }
                        }

                        break;
                }
            }
        }
        // From here every path must end in hideLoading: the submit callbacks, a compression error,
        // or an upload fault.
        showLoading();
        // With photos, submit runs only after compression and upload have filled pics.
        if (adapter.getUris() != null && adapter.getUris().size() > 0) {
            lubanZip();
        } else {
            submit();
        }
    }

    /**
     * Builds the request from the shared base map, the form, the steps and the readers. On success
     * it closes the screen and announces the new workflow.
     */
    void submit() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("templateId", templateId);
        map.put("thisTimeId", thisTimeId);
        map.put("customerId", customerId);
        map.put("workContent", etContent.getText().toString());
        // Empty when there were no photos, otherwise the comma-joined strings returned by the
        // upload.
        map.put("workContentImg", pics.toString());
        map.put("customerState", customerState);
        map.put("isUpdateDetail", isUpdateDetail);
        map.put("approvalType", approvalType);
        // Optional values are added only when present, so the server does not receive empty keys
        // for them.
        if (!TextUtils.isEmpty(fixedStep)) {
            map.put("fixedStep", fixedStep);
        }
        // The steps as currently edited, which may differ from the template's fixed steps for
        // types other than "G".
        map.put("stepDefines", new Gson().toJson(shmens));
        if (!TextUtils.isEmpty(persionIds)) {
            map.put("workflowReaders", persionIds.toString());
        }
        if (diyList != null && diyList.size() > 0) {
            // Carries the content strings that changeJson just filled in.
            map.put("formItemListJson", new Gson().toJson(diyList));
            ILog.d(ILog.json(new Gson().toJson(diyList)));
        }
        FlowSubscribe.saveCustomWorkflow(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                IToast.show(baseResponse.getMsg());
                hideLoading();
                finish();
                // Lets screens listening for this event reload their workflow list after this one
                // closes.
                EventBus.getDefault().post(new RefreshFlowListEvent());
            }

            // On failure only the loading view goes away. The screen and its inputs stay, so the
            // user can submit again.
            @Override
            public void onFault(int code, String msg) {
                hideLoading();
            }
        });
    }

    /**
     * Keeps the camera output file across recreation; onCreate restores it.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("tempFile", tempFile);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Camera needs its first result granted; gallery needs the first two, CAMERA and
        // READ_EXTERNAL_STORAGE, since both request the same three permissions in
        // PERMISSIONS_CAMERA order. An interrupted request delivers no results at all.
        if (requestCode == REQUEST_CODE_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showCamera();
            }
        } else if (requestCode == REQUEST_CODE_GALLEY) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                showGallery();
            }
        }

        // The base class still gets the callback after the branch for this screen has run.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Requested as one group for both camera and gallery. The index checks in
     * onRequestPermissionsResult depend on this order.
     */
    private static String[] PERMISSIONS_CAMERA = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Returns true only when all three permissions are already granted. Otherwise it requests all
     * three under the given code and returns false, and the action then runs from
     * onRequestPermissionsResult.
     */
    public boolean getPermission(int pmsRequestCode) {
        //判读权限是否拥有
        int cameraPms = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int writePms = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPms = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        if (cameraPms == PackageManager.PERMISSION_GRANTED && writePms == PackageManager.PERMISSION_GRANTED && readPms == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            //未拥有，则申请
            ActivityCompat.requestPermissions(this, PERMISSIONS_CAMERA, pmsRequestCode);
        }
        return false;
    }

    /**
     * The file the camera writes into. It is created fresh for each capture with a timestamp in
     * its name.
     */
    protected File tempFile;

    /**
     * Prepares an empty target file, then asks the camera app to write the photo there. The result
     * comes back as REQUEST_CODE_PIC.
     */
    public void showCamera() {
        try {
            tempFile = new File(new File(BC.FILE_PATH + File.separator), "workflow" + System.currentTimeMillis() + ".jpg");
            if (!tempFile.getParentFile().exists()) {
                tempFile.getParentFile().mkdirs();
            }
            if (!tempFile.exists()) {
                tempFile.createNewFile();
            }
        } catch (IOException e) {
            // A failure to create the file is only logged, and the camera is still launched.
            ILog.d(e.getMessage());
            e.printStackTrace();
        }

        Uri uri = null;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(getContext(), BC.getFileProviderName(getContext()), tempFile);
        } else {
            uri = Uri.fromFile(tempFile);
        }
        Intent camera = PhotoCropUtils.getCaptureIntent(uri);
        startActivityForResult(camera, REQUEST_CODE_PIC);
    }

    /**
     * Lets the user pick only as many images as keep the total at 12. With 5 already added, up to
     * 7 can be chosen.
     */
    public void showGallery() {
        Matisse.from(getContext())
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(12 - adapter.getPicCount())
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.5f)
                .theme(R.style.Matisse_Hx)
                .imageEngine(new CGlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * Called from the photo source dialog. If permissions are missing, the camera opens later from
     * onRequestPermissionsResult.
     */
    @Override
    public void camera() {
        if (getPermission(REQUEST_CODE_CAMERA)) {
            //有权直接使用
            showCamera();
        }
    }

    /**
     * Gallery counterpart of camera, using its own request code.
     */
    @Override
    public void gallery() {
        if (getPermission(REQUEST_CODE_GALLEY)) {
            //有权直接使用
            showGallery();
        }
    }

    /**
     * Compressed files of the current run, and the paths fed to it; their sizes are compared to
     * know when compression is done.
     */
    List<File> files = new ArrayList<>();
    List<String> filesPath = new ArrayList<>();
    /**
     * Comma-joined upload results sent as workContentImg; empty until an upload succeeds.
     */
    protected StringBuilder pics = new StringBuilder();

    /**
     * Compresses every picked image into BC.FILE_PATH, one callback per file, then hands the whole
     * set to upFile.
     */
    public void lubanZip() {
        filesPath = adapter.getUris();
        // Cleared so files from an earlier submit attempt do not count toward this run.
        files.clear();
        Luban.with(getContext())
                .setTargetDir(BC.FILE_PATH)
                .load(filesPath)
                .ignoreBy(1000)                                  // 忽略不压缩的图片大小,单位为KB
                .filter(path -> {
                    ILog.d("lubanpath  :  " + path);
                    // Empty paths and names ending in .gif in any case, such as "a.GIF", are not
                    // compressed.
                    return (!(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")));
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        ILog.d("position:    " + file.getAbsolutePath() + "--");
                        files.add(file);
                        // Compression reports each file separately, so the upload starts only when
                        // the result count matches the input count; one error hides the loading
                        // view, stops the submit and says so.
                        if (files.size() == filesPath.size()) {
                            upFile(files);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ILog.d(e.getMessage());
                        hideLoading();
                        IToast.show("图片压缩失败");
                    }
                }).launch();
    }

    /**
     * Uploads the compressed files in one call. The returned strings are joined into pics and the
     * form is submitted.
     */
    private void upFile(List<File> files) {
        CommonSubscribe.upPicList(files, new ListNewObserver.OnnListString() {
            @Override
            public void onSuccess(List<String> list) {
                if (list != null && list.size() > 0) {
                    // Rebuilt from scratch, so a retried submit does not repeat older results. Two
                    // results u1 and u2 give "u1,u2".
                    pics = new StringBuilder();
                    for (int i = 0; i < list.size(); i++) {
                        if (i != 0) {
                            pics.append(",");
                        }
                        pics.append(list.get(i));
                    }
                    submit();
                }
            }

            // A failed upload only hides the loading view, and nothing is submitted.
            @Override
            public void onFault(int code, String msg) {
                hideLoading();
            }
        });
    }
}
