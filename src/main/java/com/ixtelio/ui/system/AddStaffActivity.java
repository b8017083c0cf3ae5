/*
 * Collects a new employee's name, phone, initial password, department and post and submits them as
 * a staff-column save. Department and post are chosen from lists fetched on tap, and only their
 * ids are kept in depId and roleId. The work is split into title, form, submit and done so that
 * ChangeStaffActivity can reuse the screen for editing by overriding the title and the submit
 * step.
 */
package com.ixtelio.ui.system;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.BaseResponse;
import com.ixtelio.bean.DepartmentBean;
import com.ixtelio.bean.PostBean;
import com.ixtelio.bean.SubSystemBean;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.UserSubscibe;
import com.ixtelio.utils.IToast;
import com.ixtelio.utils.StrFormat;
import com.ixtelio.view.CustomSelectDialog;

import java.util.HashMap;

/**
 * Adds an employee. Opened from StaffListActivity, which reloads in onResume. The server refuses
 * a new employee once the company's user cap is reached.
 */
public class AddStaffActivity extends BaseActivity {
    EditText etName;
    EditText etPhone;
    EditText etPassword;
    TextView tvDep;
    TextView tvPost;
    /**
     * Empty until a department or post is picked; form sends the empty string as it is.
     */
    String depId = "";
    String roleId = "";

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddStaffActivity.class));
    }

    /**
     * Read once in onCreate. A subclass returns its own title here.
     */
    String title() {
        return "新增员工";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle(title(), R.layout.a_addstaff);
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_password);
        tvDep = findViewById(R.id.tv_dep);
        tvPost = findViewById(R.id.tv_post);
        tvDep.setOnClickListener(v -> select(SystemManagerActivity.C_DEPART));
        tvPost.setOnClickListener(v -> select(SystemManagerActivity.C_POST));
        findViewById(R.id.bt_submit).setOnClickListener(v -> submit());
    }

    /**
     * Picks one of the company's departments (column 40) or posts (column 41).
     */
    void select(String columnId) {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("columnId", columnId);
        map.put("start", "0");
        // A start of 0 with a page size of 999 asks for the whole list in one page.
        map.put("pageSize", "999");
        UserSubscibe.selSysColumn(map, new OnCallbackListener<SubSystemBean>() {
            @Override
            public void onSuccess(SubSystemBean bean) {
                // The same answer type carries both lists. columnId decides which list is offered
                // and which pair of fields the pick fills.
                if (SystemManagerActivity.C_DEPART.equals(columnId)) {
                    new CustomSelectDialog<DepartmentBean>(getContext(), false, "选择部门", bean.getDepartment(), d -> {
                        depId = d.getDep_id();
                        tvDep.setText(d.getDep_name());
                    }).show();
                } else {
                    new CustomSelectDialog<PostBean>(getContext(), false, "选择职位", bean.getPost(), r -> {
                        roleId = r.getRole_id();
                        tvPost.setText(r.getRole_name());
                    }).show();
                }
            }

            @Override
            public void onFault(int code, String msg) {
                IToast.show(msg);
            }
        });
    }

    /**
     * The employee's fields as the staff column (42) takes them.
     */
    HashMap<String, String> form() {
        // Holds only the fields shared by adding and editing. Mobile and password are added by
        // AddStaffActivity.submit alone.
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("columnId", SystemManagerActivity.C_WORKER);
        map.put("person_name", etName.getText().toString().trim());
        map.put("dep_id", depId);
        map.put("role_id", roleId);
        return map;
    }

    void submit() {
        // Only the password is checked here. Name, phone, department and post may be empty and are
        // left to the server.
        if (etPassword.getText().length() == 0) {
            IToast.show("请填写初始密码");
            return;
        }
        HashMap<String, String> map = form();
        map.put("mobile", etPhone.getText().toString().trim());
        // The typed password passes through StrFormat.getPassword with 1024 before sending, so the
        // plain text is not put in the map.
        map.put("password", StrFormat.getPassword(etPassword.getText().toString(), 1024));
        UserSubscibe.saveSysColumn(map, done());
    }

    /**
     * Shows the server's message; closes on success, so the staff list reloads.
     */
    OnCallbackListener<BaseResponse> done() {
        return new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                IToast.show(response.getMsg());
                finish();
            }

            @Override
            public void onFault(int code, String msg) {
                IToast.show(msg);
            }
        };
    }
}
