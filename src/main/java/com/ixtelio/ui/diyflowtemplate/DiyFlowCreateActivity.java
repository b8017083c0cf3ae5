/*
 * Creates a new custom workflow template or edits an existing one, depending on whether a template
 * id arrives in the intent. With an id, getFlowInfo loads the saved template and fills every
 * control. Without one, getIconData loads only the icon and field-type options. The three option
 * groups (customer state, update permission, approval type) are held in string fields by
 * setCustomeBt, canChangeSH and setFlowWay, which are also what the click handler calls. Role
 * pickers report back through onActivityResult. Saving runs checkDataToAdd, then a name check and
 * create, or an update; on success it posts FlowChangeEvent and closes.
 */
package com.ixtelio.ui.diyflowtemplate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.BaseResponse;
import com.ixtelio.bean.DiyFlowTemplateDetailBean;
import com.ixtelio.bean.DiyFormSubBean;
import com.ixtelio.bean.DiyIconAndTypeBean;
import com.ixtelio.bean.PostBean;
import com.ixtelio.bean.SHMan;
import com.ixtelio.bean.event.FlowChangeEvent;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.FlowSubscribe;
import com.ixtelio.utils.Glider;
import com.ixtelio.utils.ILog;
import com.ixtelio.utils.IToast;
import com.ixtelio.utils.SpManager;
import com.ixtelio.view.RecycleViewDivider;
import com.ixtelio.view.SHManSView;
import com.ixtelio.view.SelIconDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds form state in plain fields; the network callbacks and click handlers both read and write
 * them on the UI thread.
 */
public class DiyFlowCreateActivity extends BaseActivity {


    @BindView(R.id.tv_add_form)
    TextView tvAddForm;
    @BindView(R.id.tv_add_title)
    TextView tvAddTitle;
    @BindView(R.id.recycler_form)
    RecyclerView recyclerForm;
    @BindView(R.id.switch_isuseing)
    Switch switchUsing;
    @BindView(R.id.ll_icon)
    LinearLayout llIcon;
    @BindView(R.id.tv_canchange_yes)
    TextView tvCanchangeYes;
    @BindView(R.id.tv_canchange_no)
    TextView tvCanchangeNo;
    @BindView(R.id.tv_changeauth)
    TextView tvChangeAuth;
    @BindView(R.id.tv_flowway_hint)
    TextView tvFlowWay;
    @BindView(R.id.tv_customer_bt)
    TextView tvCustomerBt;
    @BindView(R.id.tv_customer_fbt)
    TextView tvCustomerFbt;
    @BindView(R.id.tv_customer_bxy)
    TextView tvCustomerBxy;
    @BindView(R.id.tv_shenpi_guding)
    TextView tvShenpiGuding;
    @BindView(R.id.tv_shenpi_free)
    TextView tvShenpiFree;
    @BindView(R.id.tv_shenpi_add)
    TextView tvShenpiAdd;
    @BindView(R.id.tv_useauth)
    TextView tvUseauth;
    @BindView(R.id.tv_flowname)
    EditText tvFlowname;
    @BindView(R.id.tv_icon_hint)
    TextView tvIconHint;
    @BindView(R.id.ll_superview)
    LinearLayout llSuperview;
    @BindView(R.id.rl_superview)
    RelativeLayout rlSuperview;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.shman_view)
    SHManSView shListView;
    @BindView(R.id.ll_changeauth)
    LinearLayout llChangeAuth;
    @BindView(R.id.tv_look)
    TextView tvLook;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_usingflaghint)
    TextView tvUsingHint;

    /**
     * Stays null until one of the two loads succeeds, so the add-field and add-title buttons do
     * nothing before then.
     */
    FormAdapter formAdapter;
    /**
     * The adapter is built over this same list instance, so rows added here show up after
     * notifyDataSetChanged.
     */
    List<DiyFormSubBean> diyList = new ArrayList<>();
    List<DiyIconAndTypeBean.IconListBean> iconBeans;
    /**
     * Read by setFlowWay, both validators and both submit methods to decide whether fixed
     * approvers exist.
     */
    List<SHMan> shmens = new ArrayList<>();
    DiyIconAndTypeBean.IconListBean selIconBean;
    /**
     * Comma-separated role ids; null until the detail load or the 997 picker result fills it.
     */
    StringBuilder updateAuthorityRoleIds;
    /**
     * Comma-separated role ids; null until the detail load or the 996 picker result fills it.
     */
    StringBuilder usingAuthorityRoleIds;
    /**
     * An empty string in any of these three fields means no choice has been made yet, which the
     * validators reject through TextUtils.isEmpty.
     */
    String customerState = "";
    String isUpdateDetail = "";
    String approvalType = "";
    /**
     * Null or empty means create mode; otherwise the id is sent back as templateId on update.
     */
    String diyId;

    /**
     * Passing null or an empty diyId opens the screen in create mode.
     */
    public static void start(Context context, String diyId) {
        Intent it = new Intent(context, DiyFlowCreateActivity.class);
        it.putExtra("diyId", diyId);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("自定义流程", R.layout.a_diyflow_add);
        diyId = getIntent().getStringExtra("diyId");
        // Binding must follow setContentWithTitle, because the bound views only exist once the
        // layout is inflated.
        ButterKnife.bind(this);
        recyclerForm.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerForm.addItemDecoration(new RecycleViewDivider(getContext()));
        shListView.setData(shmens, 4);
        // When the approver view reports 0, the approver block is hidden and the add button is
        // shown instead; any other value reverses this, so an emptied list falls back to the add
        // entry.
        shListView.setChangeListener(p -> {
            llSuperview.setVisibility(p == 0 ? View.GONE : View.VISIBLE);
            tvShenpiAdd.setVisibility(p == 0 ? View.VISIBLE : View.GONE);
            tvShenpiAdd.setVisibility(p == 0 ? View.VISIBLE : View.GONE);
            shListView.setVisibility(p == 0 ? View.GONE : View.VISIBLE);
        });
        if (!TextUtils.isEmpty(diyId)) {
            getFlowInfo();

        } else {
            getIconData();
        }

    }

    /**
     * Edit mode. On success it fills the fields in the order below and creates the adapter last;
     * onFault has no body, so a failed load leaves formAdapter and iconBeans null.
     */
    void getFlowInfo() {
        FlowSubscribe.workflowCustomTemplateDetail(diyId, new OnCallbackListener<DiyFlowTemplateDetailBean>() {
            @Override
            public void onSuccess(DiyFlowTemplateDetailBean bean) {
                iconBeans = bean.getIconList();
                if (bean.getFormItemTemplateList() != null) {
                    diyList.addAll(bean.getFormItemTemplateList());
                    for (int i = 0; i < diyList.size(); i++) {
                        // Runs on every loaded item before the adapter is created at the end of
                        // this callback.
                        diyList.get(i).contentfromJson(0);
                    }
                }
                if (!TextUtils.isEmpty(bean.getWorkflowCustomTemplate().getFixedStep())) {
                    // fixedStep arrives as a JSON array of SHMan; it is appended to shmens and the
                    // view is given the list again so it shows the loaded approvers.
                    shmens.addAll(new Gson().fromJson(bean.getWorkflowCustomTemplate().getFixedStep(), new TypeToken<List<SHMan>>() {
                    }.getType()));
                    shListView.setData(shmens, 4);
                }
                // The saved icon is found among the offered icons by id; if several match, the
                // last one wins. An icon no longer offered leaves none chosen.
                String iconId = bean.getWorkflowCustomTemplate().getTemplateIconId();
                if (!TextUtils.isEmpty(iconId)) {
                    for (int i = 0; i < iconBeans.size(); i++) {
                        if (iconBeans.get(i).getIconId().equals(iconId))
                            selIconBean = iconBeans.get(i);
                    }
                }
                // With no match, the icon stays hidden and the hint text remains, and
                // checkDataToAdd will ask for an icon.
                if (selIconBean != null) {
                    Glider.loadCrop(getContext(), ivIcon, SpManager.getOSS() + selIconBean.getIconUrl());
                    ivIcon.setVisibility(View.VISIBLE);
                    tvIconHint.setVisibility(View.INVISIBLE);
                }

                tvFlowname.setText(bean.getWorkflowCustomTemplate().getTemplateName());
                // Only the exact value "Y" checks the switch; any other value, null included,
                // leaves it off.
                switchUsing.setChecked("Y".equals(bean.getWorkflowCustomTemplate().getUsingFlag()));
                customerState = bean.getWorkflowCustomTemplate().getCustomerState();
                // These setters store the value in their field as well as updating the option
                // views, so the validators see the loaded state.
                setCustomeBt(customerState);
                isUpdateDetail = bean.getWorkflowCustomTemplate().getIsUpdateDetail();
                canChangeSH(isUpdateDetail);
                approvalType = bean.getWorkflowCustomTemplate().getApprovalType();
                setFlowWay(approvalType);
                usingAuthorityRoleIds = new StringBuilder(bean.getWorkflowCustomTemplate().getUsingAuthorityRoleIds());
                tvUseauth.setText(bean.getWorkflowCustomTemplate().getUsingAuthorityRoleNames());
                // A null value becomes an empty builder, which checkDataToAdd treats as no roles
                // chosen when the update permission is "Y".
                updateAuthorityRoleIds = new StringBuilder(Objects.toString(bean.getWorkflowCustomTemplate().getUpdateAuthorityRoleIds(), ""));
                tvChangeAuth.setText(bean.getWorkflowCustomTemplate().getUpdateAuthorityRoleName());
                // Built over the shared diyList together with the server's list of form data
                // types.
                formAdapter = new FormAdapter(diyList, bean.getFormDataTypeList());
                recyclerForm.setAdapter(formAdapter);
            }

            @Override
            public void onFault(int code, String message) {
            }
        });
    }

    /**
     * Create mode. Only icons and field types are needed; on failure formAdapter and iconBeans
     * stay null, so the icon picker and the add buttons have no effect.
     */
    void getIconData() {
        FlowSubscribe.saveTemplateSelContent(new OnCallbackListener<DiyIconAndTypeBean>() {
            @Override
            public void onSuccess(DiyIconAndTypeBean bean) {
                iconBeans = bean.getIconList();
                formAdapter = new FormAdapter(diyList, bean.getFormDataTypeList());
                recyclerForm.setAdapter(formAdapter);
            }

            @Override
            public void onFault(int code, String message) {
                IToast.show("网络错误");
            }
        });
    }

    /**
     * "Y" marks yes and shows the modify-roles row, and "N" marks no and hides it. Any other value
     * clears both marks, yet that value is still stored.
     */
    void canChangeSH(String state) {
        this.isUpdateDetail = state;
        if (isUpdateDetail.equals("Y")) {
            setDrawable(tvCanchangeYes, true);
            setDrawable(tvCanchangeNo, false);
            llChangeAuth.setVisibility(View.VISIBLE);
        } else if (isUpdateDetail.equals("N")) {
            setDrawable(tvCanchangeNo, true);
            setDrawable(tvCanchangeYes, false);
            llChangeAuth.setVisibility(View.GONE);
        } else {
            setDrawable(tvCanchangeNo, false);
            setDrawable(tvCanchangeYes, false);
            llChangeAuth.setVisibility(View.GONE);
        }
    }

    /**
     * "G" marks the fixed option and shows the approver block, but shows the approver list only
     * when shmens has entries. "Z" marks the other option and hides both. Any other value clears
     * both marks and leaves the hint text unchanged.
     */
    void setFlowWay(String state) {
        this.approvalType = state;
        if (approvalType.equals("G")) {
            setDrawable(tvShenpiFree, false);
            setDrawable(tvShenpiGuding, true);
            llSuperview.setVisibility(View.VISIBLE);
            if (shmens != null && shmens.size() > 0)
                shListView.setVisibility(View.VISIBLE);
            else
                shListView.setVisibility(View.GONE);
            tvFlowWay.setText("指定审批人，发起时和流程进行中等 任何状态下修改不可修改流程节点");
        } else if (approvalType.equals("Z")) {
            setDrawable(tvShenpiGuding, false);
            setDrawable(tvShenpiFree, true);
            llSuperview.setVisibility(View.GONE);
            shListView.setVisibility(View.GONE);
            tvFlowWay.setText("发起流程时选择审批人，流程进行中也可修改");
        } else {
            setDrawable(tvShenpiGuding, false);
            setDrawable(tvShenpiFree, false);
            llSuperview.setVisibility(View.GONE);
            shListView.setVisibility(View.GONE);
        }
    }

    /**
     * Clears all three marks first so that exactly one is marked afterwards. A value other than R,
     * N or E leaves none marked but is still stored in customerState.
     */
    void setCustomeBt(String state) {
        customerState = state;
        setDrawable(tvCustomerBt, false);
        setDrawable(tvCustomerFbt, false);
        setDrawable(tvCustomerBxy, false);
        switch (customerState) {
            case "R":
                setDrawable(tvCustomerBt, true);
                break;
            case "N":
                setDrawable(tvCustomerFbt, true);
                break;
            case "E":
                setDrawable(tvCustomerBxy, true);
                break;
        }
    }

    // Marks an option as selected or not: left check icon and text color
    private void setDrawable(TextView view, boolean selected) {
        Drawable drawable = getResources().getDrawable(selected ? R.mipmap.xzys : R.mipmap.wxz);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);
        setTextColor(view, selected ? R.color.theme_color : R.color.black2);
    }

    @OnClick({R.id.tv_useauth, R.id.tv_add_form, R.id.tv_add_title, R.id.tv_customer_bt, R.id.tv_customer_fbt, R.id.tv_customer_bxy,
            R.id.tv_shenpi_guding, R.id.tv_shenpi_free, R.id.ll_icon, R.id.tv_canchange_yes, R.id.tv_canchange_no,
            R.id.tv_shenpi_add, R.id.tv_changeauth, R.id.tv_save, R.id.tv_look})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_look:
                checkDataToPreview();
                break;
            case R.id.tv_save:
                checkDataToAdd();
                break;
            case R.id.tv_shenpi_add:
                shListView.setEmptyStartIntent();
                break;
            case R.id.tv_canchange_yes:
                canChangeSH("Y");
                break;
            case R.id.tv_canchange_no:
                canChangeSH("N");
                break;
            case R.id.ll_icon:
                // iconBeans is null until a load succeeds, and then the picker is not opened.
                if (iconBeans != null) {
                    new SelIconDialog.Builder(getContext()).setData(iconBeans, selIconBean).setSureClick(bean -> {
                        // A null selection from the dialog keeps the current icon.
                        if (bean != null) {
                            selIconBean = bean;
                            Glider.loadCrop(getContext(), ivIcon, SpManager.getOSS() + selIconBean.getIconUrl());
                            ivIcon.setVisibility(View.VISIBLE);
                            tvIconHint.setVisibility(View.INVISIBLE);
                        }
                    }).create().show();
                }

                break;
            case R.id.tv_shenpi_guding:
                setFlowWay("G");
                break;
            case R.id.tv_shenpi_free:
                setFlowWay("Z");
                break;
            case R.id.tv_customer_fbt:
                setCustomeBt("N");
                break;
            case R.id.tv_customer_bxy:
                setCustomeBt("E");
                break;
            case R.id.tv_customer_bt:
                setCustomeBt("R");
                break;
            case R.id.tv_add_form:
                if (formAdapter != null) {
                    // Plain field rows and title rows differ only by the constructor argument;
                    // both are added to the shared list and shown after a full refresh.
                    diyList.add(new DiyFormSubBean(""));
                    formAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_add_title:
                if (formAdapter != null) {
                    diyList.add(new DiyFormSubBean("title"));
                    formAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_changeauth:
                // The current ids, or "" when none are set, are handed to the picker. Request code
                // 997 routes the result to the update-role branch below.
                SelectRolesActivity.launch(getContext(), updateAuthorityRoleIds != null ? updateAuthorityRoleIds.toString() : "", 997);
                break;
            case R.id.tv_useauth:
                // Request code 996 routes the result to the using-role branch below.
                SelectRolesActivity.launch(getContext(), usingAuthorityRoleIds != null ? usingAuthorityRoleIds.toString() : "", 996);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data keep the previous role selection.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // 996: roles allowed to use the flow
            if (requestCode == 996) {
                String json = data.getStringExtra("json");
                // Both early returns leave the earlier ids and names untouched, so an empty pick
                // cannot clear a selection.
                if (TextUtils.isEmpty(json))
                    return;
                List<PostBean> poss = new Gson().fromJson(json, new TypeToken<List<PostBean>>() {
                }.getType());
                if (poss == null || poss.size() == 0)
                    return;
                usingAuthorityRoleIds = new StringBuilder();
                StringBuilder names = new StringBuilder();
                // Ids and names are joined in the same order with commas between them; for
                // example, roles with ids 3 and 5 named A and B give "3,5" and "A,B".
                for (int i = 0; i < poss.size(); i++) {
                    if (i != 0) {
                        usingAuthorityRoleIds.append(",");
                        names.append(",");
                    }
                    usingAuthorityRoleIds.append(poss.get(i).getRole_id());
                    names.append(poss.get(i).getRole_name());
                }
                tvUseauth.setText(names.toString());
            }
            // 997: roles allowed to modify the flow
            if (requestCode == 997) {
                String json = data.getStringExtra("json");
                if (TextUtils.isEmpty(json))
                    return;
                List<PostBean> poss = new Gson().fromJson(json, new TypeToken<List<PostBean>>() {
                }.getType());
                if (poss == null || poss.size() == 0)
                    return;
                // The old ids are replaced only after a non-empty list has been parsed.
                updateAuthorityRoleIds = new StringBuilder();
                StringBuilder names = new StringBuilder();
                for (int i = 0; i < poss.size(); i++) {
                    if (i != 0) {
                        updateAuthorityRoleIds.append(",");
                        names.append(",");
                    }
                    updateAuthorityRoleIds.append(poss.get(i).getRole_id());
                    names.append(poss.get(i).getRole_name());
                }
                tvChangeAuth.setText(names.toString());
            }

        }
    }

    /**
     * Checks run in a fixed order; the first failure shows its message and stops, so the user
     * fixes one problem at a time.
     */
    void checkDataToAdd() {
        if (tvFlowname.getText().toString().isEmpty()) {
            IToast.show("请填写流程名称");
            return;
        }
        if (selIconBean == null) {
            IToast.show("请选择图标");
            return;
        }
        if (TextUtils.isEmpty(customerState)) {
            IToast.show("请选择客户信息");
            return;
        }
        if (TextUtils.isEmpty(isUpdateDetail)) {
            IToast.show("请选择表单内容修改权限");
            return;
        }
        if (TextUtils.isEmpty(approvalType)) {
            IToast.show("请选择审批流程设置");
            return;
        }
        // Fixed approval needs at least one approver in shmens.
        if ("G".equals(approvalType) && shmens.size() == 0) {
            IToast.show("固定流程下请添加审批人");
            return;
        }
        // Update roles are required only when form changes are allowed.
        if ("Y".equals(isUpdateDetail) && (updateAuthorityRoleIds == null || updateAuthorityRoleIds.length() == 0)) {
            IToast.show("请添加可修改流程的岗位");
            return;
        }
        if (usingAuthorityRoleIds == null || usingAuthorityRoleIds.length() == 0) {
            IToast.show("请添加可使用流程的岗位");
            return;
        }
        if (diyList != null) {
            for (int i = 0; i < diyList.size(); i++) {
                // The loop stops at the first item whose judgeAndToJson returns false, so later
                // items are not checked.
                if (!diyList.get(i).judgeAndToJson()) {
                    IToast.show("表单信息填写不完整，请仔细检查后再提交");
                    return;
                }
            }
            ILog.d(new Gson().toJson(diyList));
        }
        // New templates go through the server name check before saving; edits skip it and update
        // directly.
        if (TextUtils.isEmpty(diyId))
            checkName();
        else
            upData();
    }

    /**
     * A lighter check than checkDataToAdd: it skips the icon, update permission and role checks,
     * because the preview receives only the name, customer state, form items and approvers.
     */
    void checkDataToPreview() {
        if (tvFlowname.getText().toString().isEmpty()) {
            IToast.show("请填写流程名称");
            return;
        }
        if (TextUtils.isEmpty(customerState)) {
            IToast.show("请选择客户信息");
            return;
        }
        if (TextUtils.isEmpty(approvalType)) {
            IToast.show("请选择审批流程设置");
            return;
        }
        if ("G".equals(approvalType) && shmens.size() == 0) {
            IToast.show("固定流程下请添加审批人");
            return;
        }

        if (diyList != null) {
            for (int i = 0; i < diyList.size(); i++) {
                if (!diyList.get(i).judgeAndToJson()) {
                    IToast.show("表单信息填写不完整，请仔细检查后再提交");
                    return;
                }
            }
            ILog.d(new Gson().toJson(diyList));
        }
        toPreview();
    }

    void toPreview() {
        String sub, sh;
        // Empty lists are passed as "" rather than a JSON array, and approvers are sent only for
        // fixed approval.
        sub = diyList != null && diyList.size() > 0 ? new Gson().toJson(diyList) : "";
        sh = "G".equals(approvalType) && shmens.size() > 0 ? new Gson().toJson(shmens) : "";
        DiyFlowPreviewActivity.start(getContext(), sub, sh, customerState, tvFlowname.getText().toString());
    }

    /**
     * submitData runs only on success. On fault the server's message is shown and nothing is
     * saved.
     */
    private void checkName() {
        FlowSubscribe.templateNameDuplicateCheck(tvFlowname.getText().toString(), new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse bean) {
                submitData();
            }

            @Override
            public void onFault(int code, String message) {
                IToast.show(message);
            }
        });
    }

    /**
     * Called only after checkDataToAdd has passed, which ensures that selIconBean and
     * usingAuthorityRoleIds are not null here.
     */
    private void submitData() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("templateName", tvFlowname.getText().toString());
        map.put("templateIconId", selIconBean.getIconId());
        map.put("customerState", customerState);
        map.put("isUpdateDetail", isUpdateDetail);
        map.put("usingFlag", switchUsing.isChecked() ? "Y" : "N");
        map.put("usingAuthorityRoleIds", usingAuthorityRoleIds.toString());
        map.put("approvalType", approvalType);
        // fixedStep and updateAuthorityRoleIds are sent only for the option values that require
        // them, and the form items only when at least one exists.
        if ("G".equals(approvalType))
            map.put("fixedStep", new Gson().toJson(shmens));
        if ("Y".equals(isUpdateDetail))
            map.put("updateAuthorityRoleIds", updateAuthorityRoleIds.toString());
        if (diyList != null && diyList.size() > 0)
            map.put("formItemTemplateListJson", new Gson().toJson(diyList));
        FlowSubscribe.saveWorkflowCustomTemplate(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse bean) {
                IToast.show("添加成功");
                // The event lets subscribers reload their template lists before this screen
                // closes.
                EventBus.getDefault().post(new FlowChangeEvent());
                finish();
            }

            @Override
            public void onFault(int code, String message) {
                IToast.show(message);
            }
        });
    }

    /**
     * Sends the same fields as submitData plus templateId, so any field added to one map must also
     * be added to the other.
     */
    private void upData() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("templateId", diyId);
        map.put("templateName", tvFlowname.getText().toString());
        map.put("templateIconId", selIconBean.getIconId());
        map.put("customerState", customerState);
        map.put("isUpdateDetail", isUpdateDetail);
        map.put("usingFlag", switchUsing.isChecked() ? "Y" : "N");
        map.put("usingAuthorityRoleIds", usingAuthorityRoleIds.toString());
        map.put("approvalType", approvalType);
        if ("G".equals(approvalType))
            map.put("fixedStep", new Gson().toJson(shmens));
        if ("Y".equals(isUpdateDetail))
            map.put("updateAuthorityRoleIds", updateAuthorityRoleIds.toString());
        if (diyList != null && diyList.size() > 0)
            map.put("formItemTemplateListJson", new Gson().toJson(diyList));
        FlowSubscribe.updateWorkflowCustomTemplate(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse bean) {
                IToast.show("修改成功");
                EventBus.getDefault().post(new FlowChangeEvent());
                finish();
            }

            @Override
            public void onFault(int code, String message) {
                IToast.show(message);
            }
        });
    }
}
