/*
 * Shows one customer's details and reminders, and sends actions that change the customer.
 * getData() loads the details, fills the views, sets which buttons are visible, then calls
 * getReminds(). Claiming, returning to the pool, assigning, and saving, finishing or deleting a
 * reminder all share the changed() callback. It shows the server message, posts an
 * UpdateCustomerEvent and calls getData() again, so the screen reloads after every change.
 * Assignment goes through SelectAllPersionActivity, and the picked person comes back as a
 * SelectPersionEvent stamped with distributeTime.
 */
package com.ixtelio.ui.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtelio.R;
import com.ixtelio.app.AuthorityManager;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.BaseResponse;
import com.ixtelio.bean.CustomerInfoBean;
import com.ixtelio.bean.RemindListBean;
import com.ixtelio.bean.event.SelectPersionEvent;
import com.ixtelio.bean.event.UpdateCustomerEvent;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.CustomerSubscribe;
import com.ixtelio.ui.common.SelectAllPersionActivity;
import com.ixtelio.ui.home.customer.CustomerAdapter;
import com.ixtelio.utils.IToast;
import com.ixtelio.utils.Lazy;
import com.ixtelio.utils.TimeFormat;
import com.ixtelio.view.CalendarAndTimeDialog;
import com.ixtelio.view.EditDialog;
import com.ixtelio.view.MyAlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;

/**
 * A customer's details and reminders (add, mark done, delete); links to the service records, claims
 * the customer from the public pool or puts it back there, and hands it to another person.
 */
public class CustomerInfoActivity extends BaseActivity {
    String customerId;
    /**
     * Stays null until the first detail reply. The phone click checks for that before calling.
     */
    CustomerInfoBean.DataBean customer;

    public static void start(Context context, String customerId) {
        Intent starter = new Intent(context, CustomerInfoActivity.class);
        starter.putExtra("customerId", customerId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("客户详情", R.layout.a_customer_info);
        customerId = getIntent().getStringExtra("customerId");
        findViewById(R.id.tv_customerinfo_server).setOnClickListener(v -> CustomerServerActivity.start(getContext(), customerId));
        findViewById(R.id.tv_customerinfo_claim).setOnClickListener(v -> change(true));
        findViewById(R.id.tv_customerinfo_public).setOnClickListener(v -> change(false));
        // A date-time picker comes first, then a text dialog for the content. Both values go to
        // saveRemind().
        findViewById(R.id.tv_customerinfo_remind_add).setOnClickListener(v -> new CalendarAndTimeDialog(getContext(), TimeFormat.getNowCalendar(),
                time -> new EditDialog.Builder(getContext()).setTitle("提醒内容").setHint("请输入提醒内容")
                        .setSureClick(content -> saveRemind(time, content)).create().show()).show());
        findViewById(R.id.tv_customerinfo_distribute).setOnClickListener(v -> {
            // The current time in milliseconds serves as a one-off type stamp. onDistribute() uses
            // it to ignore picker events meant for other screens.
            distributeTime = System.currentTimeMillis();
            // Passes null ids, so nobody is pre-selected in the picker.
            SelectAllPersionActivity.launch(getContext(), distributeTime, null, 200);
        });
        findViewById(R.id.tv_customerinfo_tel).setOnClickListener(v -> {
            // The call is only offered when the details have loaded and
            // CustomerAdapter.canSeeContact allows it.
            if (customer != null && CustomerAdapter.canSeeContact(customer)) {
                Lazy.showCall(customer.getCustomer_tel(), customer.getCustomer_name(), getContext());
            }
        });
        getData();
    }

    HashMap<String, String> customerMap() {
        // Each call builds a new map, so an action's extra fields never carry into another
        // request.
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("customer_id", customerId);
        return map;
    }

    void getData() {
        CustomerSubscribe.selCustomerDetailList(customerMap(), new OnCallbackListener<CustomerInfoBean>() {
            @Override
            public void onSuccess(CustomerInfoBean bean) {
                customer = bean.getData();
                // When contact details are not allowed, the phone number is masked and the street
                // address is left off, keeping only the district.
                boolean see = CustomerAdapter.canSeeContact(customer);
                ((TextView) findViewById(R.id.tv_customerinfo_name)).setText(customer.getCustomer_name());
                ((TextView) findViewById(R.id.tv_customerinfo_state)).setText(customer.getCustomer_state_name());
                ((TextView) findViewById(R.id.tv_customerinfo_tel)).setText("电话：" + (see ? customer.getCustomer_tel() : "***"));
                ((TextView) findViewById(R.id.tv_customerinfo_add)).setText("地址：" + customer.getConstruction_district()
                        + (see ? " " + customer.getCustomer_add() : ""));
                ((TextView) findViewById(R.id.tv_customerinfo_type)).setText("类型：" + customer.getCustomer_type_name()
                        + "  等级：" + customer.getCustomer_level_name() + "  来源：" + customer.getCustomer_ly_name());
                ((TextView) findViewById(R.id.tv_customerinfo_person)).setText("负责人：" + customer.getPerson_name());
                // Only the exact value "Y" counts as public. Any other value, null included, shows
                // the put-back button instead of claim.
                boolean inPublic = "Y".equals(customer.getIs_public());
                findViewById(R.id.tv_customerinfo_claim).setVisibility(inPublic ? View.VISIBLE : View.GONE);
                findViewById(R.id.tv_customerinfo_public).setVisibility(inPublic ? View.GONE : View.VISIBLE);
                // The assign button follows AuthorityManager.hasAuth for the given code and is
                // checked again on every reload.
                findViewById(R.id.tv_customerinfo_distribute).setVisibility(AuthorityManager.hasAuth("46") ? View.VISIBLE : View.GONE);
                // Reminders load only after the details succeed, so a failed detail request leaves
                // the reminders unchanged.
                getReminds();
            }

            @Override
            public void onFault(int code, String errorMsg) {
                IToast.show(errorMsg);
            }
        });
    }

    /**
     * The customer's reminders; an open one of mine is marked done by a tap.
     */
    void getReminds() {
        CustomerSubscribe.getRemindList(customerMap(), new OnCallbackListener<RemindListBean>() {
            @Override
            public void onSuccess(RemindListBean bean) {
                LinearLayout llRemind = findViewById(R.id.ll_customerinfo_remind);
                // Clears the old rows first; without this, each reload would append a second copy.
                llRemind.removeAllViews();
                for (RemindListBean.DataBean remind : bean.getData()) {
                    TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_customer_remind, llRemind, false);
                    tv.setText(remind.getRemind_time() + "  " + remind.getRemind_content() + "（" + remind.getStateStr() + "）");
                    // Only open reminders (state 0) that belong to the user can be marked done
                    // with a tap.
                    if (remind.getState() == 0 && remind.isOwner()) {
                        tv.setOnClickListener(v -> doneRemind(remind.getId()));
                    }
                    // Owners can long-press to delete, after a confirm dialog. Returning true
                    // consumes the long press, so no click fires after it.
                    if (remind.isOwner()) {
                        tv.setOnLongClickListener(v -> {
                            new MyAlertDialog.Builder(getContext()).setTitle("是否删除该提醒").setSureClick(view -> deleteRemind(remind.getId())).create().show();
                            return true;
                        });
                    }
                    llRemind.addView(tv);
                }
            }

            @Override
            public void onFault(int code, String errorMsg) {
                IToast.show(errorMsg);
            }
        });
    }

    void saveRemind(String time, String content) {
        HashMap<String, String> map = customerMap();
        map.put("remind_time", time);
        map.put("remind_content", content);
        CustomerSubscribe.saveRemind(map, changed());
    }

    void deleteRemind(String id) {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("id", id);
        CustomerSubscribe.deleteRemind(map, changed());
    }

    /**
     * Stays 0 until the assign button is pressed, so picker events with other type values are
     * ignored here.
     */
    long distributeTime;

    /**
     * The person picked to take the customer over.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDistribute(SelectPersionEvent event) {
        // Ignores events for other pickers, and events with a null or empty selection.
        if (event.getType() != distributeTime || event.getSelectP() == null || event.getSelectP().isEmpty()) {
            return;
        }
        HashMap<String, String> map = customerMap();
        // Only the first picked person is used, even when several were chosen.
        map.put("person_id", event.getSelectP().get(0).getPerson_id());
        CustomerSubscribe.distribute(map, changed());
    }

    void doneRemind(String id) {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("id", id);
        CustomerSubscribe.doneRemind(map, changed());
    }

    /**
     * claim takes the customer from the public pool; putInPublic gives it back.
     */
    void change(boolean claim) {
        // true claims the customer, false returns it to the pool. Both send the same customerMap()
        // and share changed().
        if (claim) {
            CustomerSubscribe.claim(customerMap(), changed());
        } else {
            CustomerSubscribe.putInPublic(customerMap(), changed());
        }
    }

    OnCallbackListener<BaseResponse> changed() {
        return new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // Shows the server's message on success as well as on failure.
                IToast.show(response.getMsg());
                // Posts the event before reloading, so other screens showing this customer refresh
                // too.
                EventBus.getDefault().post(new UpdateCustomerEvent());
                getData();
            }

            @Override
            public void onFault(int code, String errorMsg) {
                IToast.show(errorMsg);
            }
        };
    }
}
