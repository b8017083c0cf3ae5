/*
 * Shows the merchant's staff grouped by department and lets the user open a staff member or start
 * adding one. Each time the screen resumes, getData requests all departments with their people,
 * counts the people against the user limit in the response, and installs a fresh SelectAdapter.
 * Each department row then holds its own SelectItemAdapter over that department's people. The
 * count sets canAddUser, which the title-bar button reads to choose between opening the add screen
 * and showing a limit dialog. When launched with fromPay true, the add button is hidden.
 */
package com.ixtelio.ui.system;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtelio.R;
import com.ixtelio.app.AuthorityManager;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.NewPersionBean;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.CommonSubscribe;
import com.ixtelio.ui.account.PayActivity;
import com.ixtelio.utils.Glider;
import com.ixtelio.utils.SpManager;
import com.ixtelio.view.MyAlertDialog;
import com.ixtelio.view.MySureDialog;
import com.ixtelio.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StaffListActivity extends BaseActivity {
    RecyclerView recyclerView;

    /**
     * Each successful load replaces this list wholesale; it starts empty so it is never null
     * before the first response.
     */
    List<NewPersionBean.PersonListBean> personList;
    public static void launch(Context context){
        context.startActivity(new Intent(context,StaffListActivity.class));
    }

    /**
     * fromPay true hides the title-bar add button; the one-argument launch leaves the extra unset,
     * which reads as false.
     */
    public static void launch(Context context,boolean fromPay){
        Intent intent = new Intent(context, StaffListActivity.class);
        intent.putExtra("fromPay", fromPay);
        context.startActivity(intent);
    }
    /**
     * Stays false until a load succeeds, so a tap before then, or after a failed first load, goes
     * to the limit dialogs.
     */
    boolean canAddUser = false;
    boolean fromPay = false;
    public static final int NOROUND = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromPay = getIntent().getBooleanExtra("fromPay",false);
        personList =new ArrayList<>();
        setContentWithTitle("员工管理",R.layout.a_selectallpersion);
        recyclerView = findViewById(R.id.recycler_selectpersion);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        fixRecycleView(recyclerView);

        tvTitleRight.setText("新增");
        this.setTextColor(tvTitleRight,R.color.theme_color);
        if (fromPay) {
            tvTitleRight.setVisibility(View.INVISIBLE);
        } else {
            tvTitleRight.setVisibility(View.VISIBLE);
        }
        // The check happens at tap time and uses the value from the most recent successful load.
        tvTitleRight.setOnClickListener(view -> {
                if (canAddUser) {
                    AddStaffActivity.start(getContext());
                }else {
                    // Users with this authority get a dialog whose confirm button opens the
                    // payment screen; others get a dialog that only shows the notice.
                    if (AuthorityManager.hasAuth("18")) {
                        new MyAlertDialog.Builder(getContext())
                                .setTitle("用户数量已达上限，需要 续费 才能新增用户？")
                                .setSureClick(view1 -> {
                                    PayActivity.start2(getContext());
                                }).create().show();
                    } else {
                        new MySureDialog.Builder(getContext())
                                .setTitle("用户数量已达上限,需要续费才能 新增用户,请联系商户管理员进行 续费操作")
                                .create().show();
                    }

                }
        });

        // The layout's tv_customer_search_add view is removed from the screen rather than only
        // made invisible.
        findViewById(R.id.tv_customer_search_add).setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        // Loading here rather than in onCreate reloads the list and the limit whenever the screen
        // returns to the foreground, including after screens started from it close.
        getData();
        super.onResume();
    }

    private void getData() {
        // Sends selType 3 and an empty selBusinessId as fixed values, together with the logged-in
        // business ID from SpManager.
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("landingBusinessId", SpManager.getBid());
        map.put("selType", "3");
        map.put("selBusinessId", "");
        CommonSubscribe.selectAllPostPersonByDepartment(map, new OnCallbackListener<NewPersionBean>() {
            @Override
            public void onSuccess(NewPersionBean response) {
                if (response != null && response.getPersonList() != null) {
                    // Counts people across all departments and skips departments whose list is
                    // null. For departments of 3 and 2 people and a limit of 6, the total is 5 and
                    // adding is allowed; with a limit of 5, the test 5 < 5 is false.
                    int total = 0;
                    for (int i = 0; i < response.getPersonList().size(); i++) {
                        if (response.getPersonList().get(i).getPerList() != null) {
                            total = total + response.getPersonList().get(i).getPerList().size();
                        }
                    }
                    //新增：当前员工数＜数据库中的员工数量限制；
                    canAddUser = total < response.getUserMaxNumber();
                    personList = response.getPersonList();
                    // Every load builds a new adapter instead of updating the old one, which also
                    // rebuilds every nested list.
                    recyclerView.setAdapter(new SelectAdapter(personList));
                }
            }

            // On failure nothing is updated: the previous list and canAddUser stay as they were.
            @Override
            public void onFault(int errCode, String errMsg) {

            }
        });
    }


    class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.SelectHolder>{
        List<NewPersionBean.PersonListBean> persionBeans;


        public SelectAdapter(List<NewPersionBean.PersonListBean> data) {
            this.persionBeans = data;
        }

        @NonNull
        @Override
        public SelectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SelectHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_allpersion,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull SelectHolder holder, int position) {
            holder.tvTitle.setText(persionBeans.get(position).getThisName());
            // Each bind gives the nested list a new adapter for that department's people; a null
            // people list yields zero rows because SelectItemAdapter checks for null.
            holder.recyclerAuth.setAdapter(new SelectItemAdapter(persionBeans.get(position).getPerList(), holder.ivCheck));

        }

        @Override
        public int getItemCount() {
            // No null check is needed here because getData builds this adapter only after
            // confirming the person list is non-null.
            return persionBeans.size();
        }
        class SelectHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.iv_check)
            TextView ivCheck;
            @BindView(R.id.recycler_auth)
            RecyclerView recyclerAuth;
            public SelectHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // The row's ivCheck is hidden once, when the holder is created, and this adapter
                // never shows it again.
                ivCheck.setVisibility(View.INVISIBLE);
                // Decorations are added once per holder, not once per bind, so recycled rows do
                // not stack dividers.
                recyclerAuth.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL,0.5f, getContext().getResources().getColor(R.color.ee),0));

                recyclerAuth.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));


            }
        }
    }

    class SelectItemAdapter extends RecyclerView.Adapter<SelectItemAdapter.SelectSubHolder>{
        List<NewPersionBean.PersonListBean.PerListBean> listbean;

        TextView iv;


        public SelectItemAdapter(List<NewPersionBean.PersonListBean.PerListBean> data, TextView iv) {
            this.listbean = data;
            this.iv = iv;
        }

        @NonNull
        @Override
        public SelectSubHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SelectSubHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_allpersion_sub,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull SelectSubHolder holder, int position) {
            // The listener below captures this bean, so a recycled row opens the person it was
            // most recently bound to.
            NewPersionBean.PersonListBean.PerListBean bean = listbean.get(position);
            holder.tvName.setText(bean.getPerson_name());
            holder.tvStaff.setText(bean.getRoleName());
            // The avatar URL is the OSS prefix from SpManager joined directly to the bean's
            // picture path.
            Glider.loadHead(holder.itemView.getContext(), holder.ivHead, SpManager.getOSS() + bean.getPic());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the edit screen with this person's user ID and person ID.
                    ChangeStaffActivity.start(getContext(),bean.getUserId(),bean.getPersonId());

                }
            });

        }


        @Override
        public int getItemCount() {
            // A null people list counts as zero rows.
            return listbean == null ? 0 : listbean.size();
        }

        class SelectSubHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_head)
            ImageView ivHead;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_staff)
            TextView tvStaff;
            @BindView(R.id.iv_check)
            ImageView ivCheck;
            public SelectSubHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // Uses GONE, so the check image takes no space in the staff row.
                ivCheck.setVisibility(View.GONE);
            }
        }
    }
}
