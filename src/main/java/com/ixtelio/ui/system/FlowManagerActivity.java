/*
 * Lists the flows of one column and lets the user rename, enable or disable, delete and reorder
 * them. getData fills listBean from the column request; it also handles FlowChangeEvent. Rows call
 * updata, openOrOff and deleteFlow, and they update the local list themselves. Touching a row's
 * move handle starts an ItemTouchHelper drag, and onMove swaps entries in listBean and sets
 * isMove. On back press isMove decides whether to ask about sending the new order through
 * settingOrder before finishing.
 */
package com.ixtelio.ui.system;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.BaseResponse;
import com.ixtelio.bean.FlowSysBean;
import com.ixtelio.bean.SubSystemBean;
import com.ixtelio.bean.event.FlowChangeEvent;
import com.ixtelio.interfaces.OnnDragFlagClickListener;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.FlowSubscribe;
import com.ixtelio.net.Subscribe.UserSubscibe;
import com.ixtelio.ui.diyflowtemplate.DiyFlowCreateActivity;
import com.ixtelio.utils.IToast;
import com.ixtelio.utils.Lazy;
import com.ixtelio.view.EditDialog;
import com.ixtelio.view.MyAlertDialog;
import com.ixtelio.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlowManagerActivity extends BaseActivity {


    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    /**
     * The adapter holds the same object; onMove swaps its entries and getListStr reads them in
     * display order.
     */
    List<FlowSysBean> listBean;
    LogAdapter adapter;
    /**
     * Taken from the "id" extra; getData and updata send it as columnId.
     */
    String columnId;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, FlowManagerActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("流程管理", R.layout.a_common_recycler);
        ButterKnife.bind(this);
        columnId = getIntent().getStringExtra("id");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("新增");
        setTextColor(tvTitleRight, R.color.theme_color);
        // Adding opens the flow creation screen with a null argument.
        tvTitleRight.setOnClickListener(v -> DiyFlowCreateActivity.start(getContext(), null));
        listBean = new ArrayList<>();
        // The adapter's drag listener captures this helper, so a drag started from a row's handle
        // runs through callback below.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerCommon);
        adapter = new LogAdapter(listBean, holder -> itemTouchHelper.startDrag(holder));
        recyclerCommon.addItemDecoration(new RecycleViewDivider(getContext()));
        recyclerCommon.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerCommon.setAdapter(adapter);
        getData();
    }

    /**
     * Allows only vertical drags and no swipe directions (the 0), so onSwiped has nothing to
     * handle.
     */
    ItemTouchHelper.Callback callback = new ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP | ItemTouchHelper.DOWN,
            0) {

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();// 得到拖动ViewHolder的position
            int toPosition = target.getAdapterPosition();// 得到目标ViewHolder的position
            // Hovering over its own slot changes nothing. Example: dragging row 3 onto row 2 swaps
            // listBean entries 2 and 3, moves the item view and marks the order as changed.
            if (fromPosition != toPosition) {
                isMove = true;
                Collections.swap(listBean, fromPosition, toPosition);
                adapter.notifyItemMoved(fromPosition, toPosition);
            }
            // Returning true tells the helper the move was accepted, even when from equals to.
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
        }

        // Drags start only from the move handle's touch listener in LogHolder, not from a long
        // press.
        @Override
        public boolean isLongPressDragEnabled() {
            return false;// 是否可拖拽
        }
    };


    /**
     * Reloads the whole list when a FlowChangeEvent is delivered, on the main thread and in
     * posting order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onFlowChange(FlowChangeEvent event) {
        getData();
    }

    /**
     * Requests every flow of the column in one page (start 0, pageSize 999) and replaces
     * listBean's contents. A reload also replaces any order dragged but not yet saved. A failure
     * leaves the list as it is.
     */
    void getData() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("columnId", columnId);
        map.put("start", "0");
        map.put("pageSize", "999");


        UserSubscibe.selSysColumn(map, new OnCallbackListener<SubSystemBean>() {
            @Override
            public void onSuccess(SubSystemBean subSystemBean) {
                listBean.clear();
                listBean.addAll(subSystemBean.getFlow());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFault(int code, String msg) {
            }
        });
    }

    /**
     * Renames a flow by referenceFlowId and showName. The list is reloaded only on success; on
     * failure the message shows and the rows are rebound from the unchanged list.
     */
    void updata(String id, String name) {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("columnId", columnId);
        map.put("referenceFlowId", id);
        map.put("showName", name);


        UserSubscibe.updateSysColumn(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                getData();
            }

            @Override
            public void onFault(int code, String msg) {
                IToast.show(msg);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sends a template's new usingFlag ("Y" or "N", as passed by the row). The row has already
     * changed its local flag, and neither answer changes the list or shows a message.
     */
    void openOrOff(String templateId, String templateName, String usingFlag) {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("templateId", templateId);
        map.put("templateName", templateName);
        map.put("usingFlag", usingFlag);


        FlowSubscribe.updateWorkflowSetUpUsingState(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {

            }

            @Override
            public void onFault(int code, String msg) {

            }
        });
    }

    /**
     * Asks the server to delete a template. The row removes the entry itself, and the answer is
     * not acted on.
     */
    void deleteFlow(String templateId) {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("templateId", templateId);

        FlowSubscribe.delCustomWorkflow(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {

            }

            @Override
            public void onFault(int code, String msg) {

            }
        });
    }

    /**
     * Joins the referenceFlowIds in the current list order, each followed by a comma: ids a, b and
     * c give "a,b,c,". A null list gives an empty string. The method also notifies the adapter
     * before returning.
     */
    String getListStr() {
        if (listBean == null)
            return "";
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < listBean.size(); i++) {
            builder.append(listBean.get(i).getReferenceFlowId() + ",");
        }
        adapter.notifyDataSetChanged();
        return builder.toString();
    }

    /**
     * Sends the joined order. On success it shows a message and closes the screen; on failure it
     * shows the server message and stays open.
     */
    void settingOrder() {
        FlowSubscribe.updateWorkflowSort(getListStr(), new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                IToast.show("修改成功");
                finish();
            }

            @Override
            public void onFault(int code, String msg) {
                IToast.show(msg);
            }
        });
    }

    /**
     * Set to true by onMove after any real swap; judgeOrderIsChange reads it to decide whether to
     * ask about saving.
     */
    boolean isMove;

    /**
     * The left button discards the new order and finishes. The right button calls settingOrder,
     * which finishes only when the server accepts the order.
     */
    void showChangeOrder() {
        new MyAlertDialog.Builder(getContext())
                .setTitle("顺序已更改，是否保存当前顺序？")
                .setLeftText("不保存")
                .setRightText("保存")
                .setCancelClick(view -> finish())
                .setSureClick(view -> settingOrder())
                .create()
                .show();
    }

    void judgeOrderIsChange() {
        if (isMove)
            showChangeOrder();
        else
            finish();
    }

    /**
     * Back always goes through the order check instead of the default finish.
     */
    @Override
    public void onBackPressed() {
        judgeOrderIsChange();
    }

    /**
     * Adapter over listBean. The click handlers read holder.getAdapterPosition() at click time
     * rather than the bind-time position, so they act on the row's current slot after drags or
     * removals.
     */
    class LogAdapter extends RecyclerView.Adapter<LogAdapter.LogHolder> {

        List<FlowSysBean> list;
        OnnDragFlagClickListener dragFlagClickListener;

        public LogAdapter(List<FlowSysBean> list, OnnDragFlagClickListener l) {
            this.list = list;
            dragFlagClickListener = l;
        }

        @NonNull
        @Override
        public LogHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LogHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subsys_flow, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LogHolder holder, int position) {
            holder.tvTitle.setText(list.get(position).getShowName());
            holder.tvName.setText("修改人:" + list.get(position).getUpdatePersonName());
            holder.tvTime.setText("修改时间:" + list.get(position).getUpdateTime());

            // Delete is offered only when isDel is "Y"; any other value, null included, hides it.
            if ("Y".equals(list.get(position).getIsDel())) {
                holder.tvDelete.setVisibility(View.VISIBLE);
            } else
                holder.tvDelete.setVisibility(View.GONE);

            holder.tvDelete.setOnClickListener(v -> {
                int p = holder.getAdapterPosition();
                new MyAlertDialog.Builder(getContext())
                        .setTitle("确定要删除该流程吗？")
                        .setSureClick(vv -> {
                            // The server request and the local removal both run at once, so the
                            // row disappears without waiting for the answer.
                            deleteFlow(list.get(p).getReferenceFlowId());
                            list.remove(p);
                            adapter.notifyDataSetChanged();


                        })
                        .create()
                        .show();
            });
            holder.tvEdit.setOnClickListener(v -> {
                int p = holder.getAdapterPosition();
                // Flows whose isUpdate is "Y" open the full editor with their onlyone value. All
                // others get a dialog that changes only the shown name.
                if ("Y".equals(list.get(p).getIsUpdate())) {
                    DiyFlowCreateActivity.start(getContext(), list.get(p).getOnlyone());
                } else {
                    new EditDialog.Builder(getContext())
                            .setTitle("修改流程名称")
                            .setLengh(6)
                            .setHint("请填写流程名称")
                            .setEdit(list.get(p).getShowName())
                            .setSureClick(str -> {
                                // The title shows the new name at once; updata then reloads on
                                // success or rebinds from the list on failure.
                                holder.tvTitle.setText(str);
                                updata(list.get(p).getReferenceFlowId(), str);
                            })
                            .create()
                            .show();
                }
            });


            // When usingFlag is "Y", open is drawn as active and only off reacts to clicks. Any
            // other value draws off as active and lets only open react. The other button's
            // listener is cleared because holders are reused for rows in either state.
            if ("Y".equals(list.get(position).getUsingFlag())) {
                Lazy.setStartDrawable(holder.tvOpen, true);
                Lazy.setStartDrawable(holder.tvOff, false);
                holder.tvOpen.setOnClickListener(null);
                holder.tvOff.setOnClickListener(v -> {
                    int p = holder.getAdapterPosition();
                    openOrOff(list.get(p).getReferenceFlowId(), list.get(p).getShowName(), "N");
                    // The local flag flips before any answer arrives, and notifyItemChanged
                    // rebinds this row so that the listeners swap.
                    list.get(p).setUsingFlag("N");
                    notifyItemChanged(p);
                });
            } else {
                Lazy.setStartDrawable(holder.tvOpen, false);
                Lazy.setStartDrawable(holder.tvOff, true);
                holder.tvOff.setOnClickListener(null);
                holder.tvOpen.setOnClickListener(v -> {
                    int p = holder.getAdapterPosition();
                    openOrOff(list.get(p).getReferenceFlowId(), list.get(p).getShowName(), "Y");
                    list.get(p).setUsingFlag("Y");
                    notifyItemChanged(p);
                });
            }

        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        class LogHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_change_time)
            TextView tvTime;
            @BindView(R.id.tv_change_name)
            TextView tvName;
            @BindView(R.id.tv_delete)
            TextView tvDelete;
            @BindView(R.id.tv_edit)
            TextView tvEdit;
            @BindView(R.id.tv_off)
            TextView tvOff;
            @BindView(R.id.tv_open)
            TextView tvOpen;
            @BindView(R.id.iv_move)
            ImageView ivMove;

            /**
             * The handle is made visible, and its touch listener starts a drag on ACTION_DOWN
             * through the activity's ItemTouchHelper. Returning false leaves the touch event for
             * other handling.
             */
            public LogHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                ivMove.setVisibility(View.VISIBLE);
                ivMove.setOnTouchListener((v, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_DOWN && dragFlagClickListener != null) {
                        // 开始拖拽
                        dragFlagClickListener.onRoomDragFlagClick(this);
                    }
                    return false;
                });
            }
        }
    }
}
