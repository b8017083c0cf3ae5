/*
 * Reuses AddStaffActivity's screen to edit an existing employee. After the parent builds the
 * views, it hides the password field, locks the phone, and fills the fields by searching a
 * company-wide staff list for the person id. Saving sends the parent's shared fields plus the
 * person and user ids as an update.
 */
package com.ixtelio.ui.system;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixtelio.bean.NewPersionBean;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.CommonSubscribe;
import com.ixtelio.net.Subscribe.UserSubscibe;
import com.ixtelio.utils.SpManager;

import java.util.HashMap;

/**
 * Edits one employee, given by user id and person id. Opened from StaffListActivity. Name,
 * department and post can change; the phone is shown only.
 */
public class ChangeStaffActivity extends AddStaffActivity {
    String userId;
    String personId;

    public static void start(Context context, String userId, String personId) {
        Intent intent = new Intent(context, ChangeStaffActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("personId", personId);
        context.startActivity(intent);
    }

    @Override
    String title() {
        return "修改员工";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent's onCreate must run first, since it creates the views used below and already
        // calls the overridden title().
        super.onCreate(savedInstanceState);
        userId = getIntent().getStringExtra("userId");
        personId = getIntent().getStringExtra("personId");
        etPassword.setVisibility(View.GONE);
        etPhone.setEnabled(false);
        getData();
    }

    /**
     * The employee's present values, from the same staff list StaffListActivity shows.
     */
    void getData() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("landingBusinessId", SpManager.getBid());
        map.put("selType", "3");
        map.put("selBusinessId", "");
        CommonSubscribe.selectAllPostPersonByDepartment(map, new OnCallbackListener<NewPersionBean>() {
            @Override
            public void onSuccess(NewPersionBean response) {
                for (NewPersionBean.PersonListBean dep : response.getPersonList()) {
                    for (NewPersionBean.PersonListBean.PerListBean per : dep.getPerList()) {
                        // Every department and person is scanned. If the id matches more than
                        // once, the last match fills the fields; with no match they stay empty.
                        // Only the display texts are set, so depId and roleId stay empty here.
                        if (per.getPersonId().equals(personId)) {
                            etName.setText(per.getPerson_name());
                            etPhone.setText(per.getMobiletelephone());
                            tvDep.setText(dep.getThisName());
                            tvPost.setText(per.getRoleName());
                        }
                    }
                }
            }

            @Override
            public void onFault(int code, String msg) {
            }
        });
    }

    /**
     * Department and post are sent only when picked anew; the server keeps the others.
     */
    @Override
    void submit() {
        // No mobile or password is sent, and there is no password check here, unlike
        // AddStaffActivity.submit.
        HashMap<String, String> map = form();
        map.put("person_id", personId);
        map.put("user_id", userId);
        UserSubscibe.updateSysColumn(map, done());
    }
}
