/*
 * Shows and edits the departments of one column, whose id arrives through start as the "id" extra.
 * onCreate builds the list and a title-bar button that opens a name dialog for insert. getData
 * then fetches the column and refills the shared listBean with its departments. Each row's edit
 * and delete buttons call updata and delete. Every successful insert, delete or rename ends in
 * getData, so the rows come back from the server instead of being patched locally.
 */
package com.ixtelio.ui.system;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.BaseResponse;
import com.ixtelio.bean.DepartmentBean;
import com.ixtelio.bean.SubSystemBean;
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

public class DepartmentActivity extends BaseActivity {


    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.refresh_common)
    SmartRefreshLayout refreshCommon;
    /**
     * The activity owns this list and the adapter holds the same object, so clearing and refilling
     * it in getData changes what the adapter reads without building a new adapter.
     */
    List<DepartmentBean> listBean;
    LogAdapter adapter;
    /**
     * Taken from the launching intent and sent as columnId in every request here, so it must be
     * set before the first getData call in onCreate.
     */
    String columnId;

    /**
     * The id given here is read back in onCreate as columnId through the "id" extra.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, DepartmentActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("部门管理", R.layout.a_common_refresh_recycler);
        // Binding must come before the views below are used; recyclerCommon and refreshCommon stay
        // null until it runs.
        ButterKnife.bind(this);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("新增");
        setTextColor(tvTitleRight, R.color.theme_color);
        tvTitleRight.setOnClickListener(v -> {
            new EditDialog.Builder(getContext())
                    .setTitle("新增部门")
                    .setLengh(20)
                    .setHint("请填写部门名称")
                    .setSureClick(str -> {
                        insert(str);
                    })
                    .create()
                    .show();
        });
        columnId = getIntent().getStringExtra("id");
        // Both gestures are turned off, so the list changes only through the getData calls made
        // here and after edits.
        refreshCommon.setEnableLoadMore(false);
        refreshCommon.setEnableRefresh(false);
        listBean = new ArrayList<>();
        adapter = new LogAdapter(listBean);
        recyclerCommon.addItemDecoration(new RecycleViewDivider(getContext()));
        recyclerCommon.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerCommon.setAdapter(adapter);
        getData();

    }

    /**
     * Loads every department in one request: start 0 with pageSize 999 asks for a single large
     * page, so no paging state is kept.
     */
    void getData() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("columnId", columnId);
        map.put("start", "0");
        map.put("pageSize", "999");


        UserSubscibe.selSysColumn(map, new OnCallbackListener<SubSystemBean>() {
            @Override
            public void onSuccess(SubSystemBean subSystemBean) {
                // Clear then addAll keeps the list instance the adapter reads; a full notify is
                // used because any row may have changed.
                listBean.clear();
                listBean.addAll(subSystemBean.getDepartment());
                adapter.notifyDataSetChanged();
                refreshCommon.finishLoadMore();
                refreshCommon.finishRefresh();
            }

            // On failure the current rows stay as they were, and only the refresh layout is told
            // to stop.
            @Override
            public void onFault(int code, String msg) {
                refreshCommon.finishLoadMore();
                refreshCommon.finishRefresh();
            }
        });
    }

    /**
     * Deletes by dep_id within the current column. The server message is shown either way, and the
     * list is reloaded only on success.
     */
    void delete(String depId) {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("columnId", columnId);
        map.put("dep_id", depId);


        UserSubscibe.delSysColumn(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                IToast.show(response.getMsg());
                getData();
            }

            @Override
            public void onFault(int code, String msg) {
                IToast.show(msg);
            }
        });
    }

    /**
     * Adds a department by name. The list is reloaded only on success; a failure shows its message.
     */
    void insert(String name) {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("columnId", columnId);
        map.put("dep_name", name);


        UserSubscibe.saveSysColumn(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                getData();
            }

            @Override
            public void onFault(int code, String msg) {
                IToast.show(msg);
            }
        });
    }

    /**
     * Renames a department. The row text was already changed by the dialog, and the reload that
     * follows either answer replaces it with the server's data.
     */
    void updata(String id, String name) {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("columnId", columnId);
        map.put("dep_id", id);
        map.put("dep_name", name);


        UserSubscibe.updateSysColumn(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                getData();
            }

            @Override
            public void onFault(int code, String msg) {
                IToast.show(msg);
                getData();
            }
        });
    }


    /**
     * Adapter over the activity's department list. Each row shows the name and wires its edit and
     * delete buttons to the activity's updata and delete.
     */
    class LogAdapter extends RecyclerView.Adapter<LogAdapter.LogHolder> {

        List<DepartmentBean> list;

        public LogAdapter(List<DepartmentBean> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public LogHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LogHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subsys_manager, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LogHolder holder, int position) {
            // Uses the position passed at bind time, and the click lambdas below capture that same
            // value to look up the department.
            holder.tvName.setText(list.get(position).getDep_name());
            holder.tvEdit.setOnClickListener(v -> {
                new EditDialog.Builder(getContext())
                        .setTitle("修改部门")
                        .setLengh(20)
                        .setHint("请填写部门名称")
                        .setEdit(list.get(position).getDep_name())
                        .setSureClick(str -> {
                            holder.tvName.setText(str);
                            updata(list.get(position).getDep_id(), str);
                        })
                        .create()
                        .show();
            });

            holder.tvDelete.setOnClickListener(v -> {
                new MyAlertDialog.Builder(getContext())
                        .setTitle("确定要删除此部门吗？")
                        .setSureClick(vv -> {
                            // The delete request is sent only after the user confirms in the alert
                            // dialog.
                            delete(list.get(position).getDep_id());
                        })
                        .create()
                        .show();
            });

        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return list == null ? 0 : list.size();
        }

        /**
         * Holder whose three TextViews are filled by ButterKnife.bind from the inflated row.
         */
        class LogHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_edit)
            TextView tvEdit;
            @BindView(R.id.tv_delete)
            TextView tvDelete;

            public LogHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
