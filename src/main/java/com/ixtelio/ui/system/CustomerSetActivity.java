/*
 * Lists the entries of one settings column and lets the user add, rename and delete them through
 * dialogs. Subclasses give the column's name and may override title, rows, idKey and nameKey to
 * fit another column's answer and keys. Every change goes to the server first and, on success, the
 * whole list is fetched again, so the screen reflects what the server returns.
 */
package com.ixtelio.ui.system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.BaseResponse;
import com.ixtelio.bean.SubSystemBean;
import com.ixtelio.bean.SysItemBean;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.UserSubscibe;
import com.ixtelio.utils.IToast;
import com.ixtelio.view.EditDialog;
import com.ixtelio.view.MyAlertDialog;
import com.ixtelio.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A column of named entries (the customer settings 类别, 来源, 需求, 级别, and the posts) after
 * DepartmentActivity's pattern: list the entries, add, rename and delete them. The "id" extra is
 * the columnId every request sends.
 */
public abstract class CustomerSetActivity extends BaseActivity {
    RecyclerView recyclerCommon;
    SmartRefreshLayout refreshCommon;
    /**
     * The same list object is given to the adapter, so getData refills it in place instead of
     * replacing it.
     */
    List<SysItemBean> listBean;
    LogAdapter adapter;
    /**
     * Read from the "id" extra in onCreate, before getData first runs.
     */
    String columnId;

    /**
     * What the column holds, e.g. "客户类别": the title and the dialogs' texts.
     */
    abstract String name();

    /**
     * Defaults to the column's name; a subclass overrides this for a different title.
     */
    String title() {
        return name();
    }

    /**
     * The column's entries in the answer, and the keys its requests name them by.
     */
    List<SysItemBean> rows(SubSystemBean bean) {
        // The default suits the customer-setting columns. A column whose answer holds its entries
        // elsewhere overrides this and the two key methods together.
        return bean.getCustomerSet();
    }

    String idKey() {
        return "id";
    }

    String nameKey() {
        return "name";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle(title(), R.layout.a_common_refresh_recycler);
        recyclerCommon = findViewById(R.id.recycler_common);
        refreshCommon = findViewById(R.id.refresh_common);
        // tvTitleRight is the inherited title-bar view and is used here only after
        // setContentWithTitle.
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("新增");
        setTextColor(tvTitleRight, R.color.theme_color);
        // Passing a null id makes save add a new entry rather than rename one.
        tvTitleRight.setOnClickListener(v -> {
            new EditDialog.Builder(getContext())
                    .setTitle("新增" + name())
                    .setLengh(20)
                    .setHint("请填写" + name())
                    .setSureClick(str -> save(null, str))
                    .create()
                    .show();
        });
        columnId = getIntent().getStringExtra("id");
        // Pull-to-refresh and load-more are both off, so the list reloads only after a change made
        // here.
        refreshCommon.setEnableLoadMore(false);
        refreshCommon.setEnableRefresh(false);
        listBean = new ArrayList<>();
        adapter = new LogAdapter(listBean);
        recyclerCommon.addItemDecoration(new RecycleViewDivider(getContext()));
        recyclerCommon.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerCommon.setAdapter(adapter);
        getData();
    }

    void getData() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("columnId", columnId);
        map.put("start", "0");
        // A start of 0 with a page size of 999 fetches all entries in one page.
        map.put("pageSize", "999");
        UserSubscibe.selSysColumn(map, new OnCallbackListener<SubSystemBean>() {
            @Override
            public void onSuccess(SubSystemBean subSystemBean) {
                // Clearing and refilling the shared list keeps the adapter's reference valid, so
                // notifyDataSetChanged is enough.
                listBean.clear();
                listBean.addAll(rows(subSystemBean));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFault(int code, String msg) {
            }
        });
    }

    /**
     * Adds an entry when id is null, renames it otherwise; the list is reloaded on success.
     */
    void save(String id, String name) {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("columnId", columnId);
        // The name goes under nameKey(), so a subclass can rename the field without touching this
        // method.
        map.put(nameKey(), name);
        OnCallbackListener<BaseResponse> listener = new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                getData();
            }

            @Override
            public void onFault(int code, String msg) {
                IToast.show(msg);
            }
        };
        if (id == null) {
            UserSubscibe.saveSysColumn(map, listener);
        } else {
            // The id goes under idKey(), so it matches the key that delete uses for the same
            // column.
            map.put(idKey(), id);
            UserSubscibe.updateSysColumn(map, listener);
        }
    }

    void delete(String id) {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("columnId", columnId);
        map.put(idKey(), id);
        UserSubscibe.delSysColumn(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // On success the server's own message is shown before the reload.
                IToast.show(response.getMsg());
                getData();
            }

            @Override
            public void onFault(int code, String msg) {
                IToast.show(msg);
            }
        });
    }

    class LogAdapter extends RecyclerView.Adapter<LogAdapter.LogHolder> {
        List<SysItemBean> list;

        public LogAdapter(List<SysItemBean> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public LogHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LogHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subsys_manager, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LogHolder holder, int position) {
            holder.tvName.setText(list.get(position).getName());
            // The listeners capture position at bind time. Every change reloads the list and
            // notifyDataSetChanged rebinds all rows, so the captured positions are refreshed after
            // each change.
            holder.tvEdit.setOnClickListener(v -> {
                new EditDialog.Builder(getContext())
                        .setTitle("修改" + name())
                        .setLengh(20)
                        .setHint("请填写" + name())
                        .setEdit(list.get(position).getName())
                        .setSureClick(str -> save(list.get(position).getId(), str))
                        .create()
                        .show();
            });
            holder.tvDelete.setOnClickListener(v -> {
                new MyAlertDialog.Builder(getContext())
                        .setTitle("确定要删除此" + name() + "吗？")
                        .setSureClick(vv -> delete(list.get(position).getId()))
                        .create()
                        .show();
            });
        }

        @Override
        public int getItemCount() {
            // Counts zero when no list was given.
            return list == null ? 0 : list.size();
        }

        /**
         * Holds the three views of one row; they are looked up once per holder, not on every bind.
         */
        class LogHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvEdit;
            TextView tvDelete;

            public LogHolder(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
                tvEdit = itemView.findViewById(R.id.tv_edit);
                tvDelete = itemView.findViewById(R.id.tv_delete);
            }
        }
    }
}
