/*
 * Shows a two-level system menu parsed from a JSON string carried in the launching Intent, and
 * opens a screen for each clicked entry. onCreate sets up the list and calls getData, which parses
 * the JSON with Gson and hands the menu list to ManagerAdapter. Entries with children toggle an
 * open flag kept on the bean and list those children through a nested ItemManagerAdapter. Leaf
 * entries and child rows pass their column id to clickToA.
 */
package com.ixtelio.ui.system;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.SystemManagerBean;
import com.ixtelio.view.NoticeViewHolder;
import com.ixtelio.view.RecycleViewDivider;

import java.util.List;

public class SystemManagerActivity extends BaseActivity {

    /**
     * 已实现
     */
    //系统操作日志
    public static final String C_LOG = "56";
    //部门
    public static final String C_DEPART = "40";
    //职位
    public static final String C_POST = "41";
    //员工
    public static final String C_WORKER = "42";
    //客户类别
    public static final String C_CUSTOMER_TYPE = "43";
    //客户来源
    public static final String C_CUSTOMER_FROM = "46";
    //客户需求
    public static final String C_CUSTOMER_NEED = "49";
    //跟进流程
    public static final String C_FLOW = "50";
    //客户级别
    public static final String C_CUSTOMER_LEVEL = "65";
    //品牌管理
    public static final String C_PRODUCT_BRAND = "44";
    //产品系统
    public static final String C_PRODUCT_SYS = "26";
    /**
     * 已实现
     */


    RecyclerView recycler;
    NoticeViewHolder noticeViewHolder;

    /**
     * Launches the menu screen only when there is JSON to show; a null or empty string makes this
     * a silent no-op, so no empty screen is opened.
     */
    public static void start(Context context, String json) {
        if (TextUtils.isEmpty(json)) return;
        Intent intent = new Intent(context, SystemManagerActivity.class);
        intent.putExtra("json", json);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("系统管理", R.layout.a_systemmanager);
        // The notice holder gets getData as its callback, so the same parse can be rerun from it.
        noticeViewHolder = new NoticeViewHolder(this, () -> getData());
        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycler.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 5f, getContext().getResources().getColor(R.color.f7), 0));
        getData();
    }

    /**
     * Rebuilds the list from the Intent extra each time it is called. A fresh adapter replaces the
     * old one, and the notice state becomes 0 when the menu list has entries and 3 when it is null
     * or empty. If Gson returns null nothing changes; malformed JSON makes Gson throw instead.
     */
    void getData() {
        String json = getIntent().getStringExtra("json");
        if (TextUtils.isEmpty(json)) return;
        Gson gson = new Gson();
        SystemManagerBean systemManagerBean = gson.fromJson(json, SystemManagerBean.class);
        if (systemManagerBean != null) {
            recycler.setAdapter(new ManagerAdapter(systemManagerBean.getSysMenuList()));
            if (systemManagerBean.getSysMenuList() != null && systemManagerBean.getSysMenuList().size() > 0) {
                noticeViewHolder.setState(0);
            } else {
                noticeViewHolder.setState(3);
            }
        }
    }

    /**
     * Maps a column id to its screen by comparing it with the constants above; an id that matches
     * none of them falls through the switch and nothing opens. All targets except the staff list
     * also receive the id.
     */
    void clickToA(String columnId) {
        switch (columnId) {
            case C_LOG:
                //系统操作日志
                LoginLogActivity.start(getContext(),columnId);
                break;
            case C_DEPART:
                //部门
                DepartmentActivity.start(getContext(),columnId);
                break;
            case C_POST:
                //职位
                PostManagerActivity.start(getContext(),columnId);
                break;
            case C_WORKER:
                //员工
                StaffListActivity.launch(getContext());
                break;
            case C_CUSTOMER_TYPE:
                //客户类别
                CustomerTypeActivity.start(getContext(),columnId);
                break;
            case C_CUSTOMER_FROM:
                //客户来源
                CustomerFromActivity.start(getContext(),columnId);
                break;
            case C_CUSTOMER_NEED:
                //客户需求
                CustomerNeedActivity.start(getContext(),columnId);
                break;
            case C_FLOW:
                //跟进流程
                FlowManagerActivity.start(getContext(),columnId);
                break;
            case C_CUSTOMER_LEVEL:
                //客户级别
                CustomerLevelActivity.start(getContext(),columnId);
                break;
            case C_PRODUCT_BRAND:
                //品牌管理
                ProductBrandActivity.start(getContext(),columnId);
                break;
            case C_PRODUCT_SYS:
                //产品系统
                ProductSysActivity.start(getContext(),columnId);
                break;
        }
    }

    /**
     * Adapter for top-level menu entries; a null list counts as zero rows.
     */
    class ManagerAdapter extends RecyclerView.Adapter<ManagerHolder> {
        List<SystemManagerBean.SysMenuListBean> listBeans;

        public ManagerAdapter(List<SystemManagerBean.SysMenuListBean> listBeans) {
            this.listBeans = listBeans;
        }

        @NonNull
        @Override
        public ManagerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ManagerHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_systemmanager, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ManagerHolder holder, int position) {
            holder.tvName.setText(listBeans.get(position).getColumnName());
            // The nested list gets a new layout manager on every bind, and is shown or hidden from
            // the open flag on the bean, so a recycled holder always reflects its current entry.
            holder.recycler.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
            if (listBeans.get(position).isOpen()) {
                holder.recycler.setVisibility(View.VISIBLE);
            } else {
                holder.recycler.setVisibility(View.GONE);
            }
            holder.recycler.setAdapter(new ItemManagerAdapter(listBeans.get(position).getChildren()));
            // Only entries with at least one child become expandable: a click flips the bean's
            // open flag and notifyItemChanged rebinds this row, which redraws the arrow and the
            // nested list's visibility. Leaf entries instead open their screen, and any arrow left
            // from a previous binding of this holder is cleared.
            if (listBeans.get(position).getChildren() != null && listBeans.get(position).getChildren().size() > 0) {
                setDrawable(holder.tvName, listBeans.get(position).isOpen());
                holder.itemView.setOnClickListener(view -> {
                    listBeans.get(position).setOpen(!listBeans.get(position).isOpen());
                    notifyItemChanged(position);
                });
            } else {
                holder.tvName.setCompoundDrawables(null, null, null, null);
                holder.itemView.setOnClickListener(view -> {
                    clickToA(listBeans.get(position).getColumnId());
                });
            }
        }

        /**
         * setCompoundDrawables draws a drawable at its own bounds, so they are set to its minimum
         * size first; otherwise the icon would have no size. The icon goes to the right of the
         * name and differs for open and closed.
         */
        private void setDrawable(TextView tvName, boolean open) {
            Drawable drawable = getResources().getDrawable(open ? R.mipmap.bdcgsq : R.mipmap.bdcgzk);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvName.setCompoundDrawables(null, null, drawable, null);
        }

        @Override
        public int getItemCount() {
            return listBeans == null ? 0 : listBeans.size();
        }
    }

    /**
     * Holder shared by both adapters, inflated from the same row layout.
     */
    class ManagerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.recycler)
        RecyclerView recycler;

        public ManagerHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Runs after ButterKnife.bind, since recycler is only set there; adding the divider
            // here rather than in onBindViewHolder keeps a reused holder from collecting one extra
            // decoration per bind.
            recycler.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 1f, getContext().getResources().getColor(R.color.f7), 15));
        }
    }

    /**
     * Adapter for the children of one top-level entry; it reuses ManagerHolder and the same row
     * layout, so each row still contains a nested list.
     */
    class ItemManagerAdapter extends RecyclerView.Adapter<ManagerHolder> {
        List<SystemManagerBean.SysMenuListBean.Child> listBeans;

        public ItemManagerAdapter(List<SystemManagerBean.SysMenuListBean.Child> listBeans) {
            this.listBeans = listBeans;
        }

        @NonNull
        @Override
        public ManagerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ManagerHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_systemmanager, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ManagerHolder holder, int position) {
            holder.tvName.setText(listBeans.get(position).getColumnName());
            // Child rows get the icon on the left and have their nested list hidden, so there is
            // no third level; a click always goes to clickToA.
            Drawable drawable = getResources().getDrawable(R.mipmap.fj);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tvName.setCompoundDrawables(drawable, null, null, null);
            holder.recycler.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(view -> {
                clickToA(listBeans.get(position).getColumnId());
            });
        }

        @Override
        public int getItemCount() {
            return listBeans == null ? 0 : listBeans.size();
        }
    }
}
