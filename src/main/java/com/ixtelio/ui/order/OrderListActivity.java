/*
 * Shows a paged list of orders for the stored business, ten rows per request, filtered by a chosen
 * status and by the search text. A search, pull-to-refresh, a status pick or a successful return
 * from another screen resets to page 1, empties the list and reloads. Load-more asks for the next
 * page and appends its rows. Every fetch goes through getData, which tags each request so that
 * only the reply to the newest one touches the list. The notice holder's state is then set from
 * the outcome.
 */
package com.ixtelio.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.DialogBean;
import com.ixtelio.bean.OrderBean;
import com.ixtelio.bean.OrderListBean;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.OrderSubscribe;
import com.ixtelio.utils.IToast;
import com.ixtelio.utils.SpManager;
import com.ixtelio.view.CustomSelectDialog;
import com.ixtelio.view.NoticeViewHolder;
import com.ixtelio.view.SubmitButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderListActivity extends BaseActivity {
    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.refresh_common)
    SmartRefreshLayout refreshCommon;
    @BindView(R.id.tv_notice_nodata)
    TextView tvNoticeNodata;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_notice_tryagain)
    SubmitButton tvNoticeTryagain;
    @BindView(R.id.progress_notice)
    ProgressBar progressNotice;
    @BindView(R.id.ll_nonet)
    LinearLayout llNonet;

    /**
     * Status id sent with every request; the empty start value is the id of the first entry in the
     * status list.
     */
    String selStatusId = "";

    /**
     * Rows shown by the adapter; each reset clears it and notifies the adapter before fetching, so
     * old rows leave the screen at once.
     */
    List<OrderBean> orderListBean = new ArrayList<>();
    List<DialogBean> statusBean = new ArrayList<>();
    OrderAdapter adapter;
    /**
     * One-based page sent as the current page; load-more raises it before fetching and a failed
     * fetch lowers it again unless it is 1.
     */
    int page = 1;
    /**
     * Counts the requests sent; a reply to any but the latest belongs to a list since cleared.
     */
    int request;
    NoticeViewHolder noticeHolder;

    public static void start(Context context) {
        Intent intent = new Intent(context, OrderListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("订单管理",R.layout.a_orderlist);
        ButterKnife.bind(this);

        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("新建");
        setTextColor(tvTitleRight,R.color.theme_color);
        tvTitleRight.setOnClickListener(view -> {OrderAddActivity.start(getContext(), "", "");});

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a new query; returning false leaves
                // other actions to default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(etSearch);
                    page = 1;
                    orderListBean.clear();
                    adapter.notifyDataSetChanged();
                    getData();
                    return true;
                }
                return false;
            }
        });

        // The listeners set above read adapter only when they fire, which comes after it is
        // assigned here.
        adapter = new OrderAdapter();

        // Retry asks again for the page that failed: the one after the rows shown, or the first.
        noticeHolder = new NoticeViewHolder(this, () -> {
            if (!orderListBean.isEmpty()) page++;
            getData();  //再试一次
        });

        refreshCommon.setEnableRefresh(true);
        refreshCommon.setEnableLoadMore(true);

        refreshCommon.setOnRefreshListener(listener -> {
            page = 1;
            orderListBean.clear();
            adapter.notifyDataSetChanged();
            getData();
        });

        refreshCommon.setOnLoadMoreListener(listener -> {
            // For example, if page 3 fails, onFault leaves page at 2, so the next load-more asks
            // for 3 again.
            page++;
            getData();
        });

        recyclerCommon.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerCommon.setAdapter(adapter);

        // The status list must be filled before the first tap; setStatus appends, so a second call
        // would add every entry twice.
        setStatus();
        getData();
    }

    void setStatus() {
        statusBean.add(new DialogBean("", "全部"));
        statusBean.add(new DialogBean("1", "待确认"));
        statusBean.add(new DialogBean("2", "已取消"));
        statusBean.add(new DialogBean("3", "待付款"));
        statusBean.add(new DialogBean("4", "待确认收款"));
        statusBean.add(new DialogBean("5", "待发货"));
        statusBean.add(new DialogBean("6", "待收货"));
        statusBean.add(new DialogBean("7", "已收货"));

        tvStatus.setOnClickListener(view -> {
            // The dialog is built on the first tap and reused after that, keeping the same list
            // and callback.
            if (statusDialog == null) {
                statusDialog = new CustomSelectDialog<>(getContext(), false, "请选择订单状态", statusBean, dialogBean -> {
                    tvStatus.setText(dialogBean.getName());
                    selStatusId = dialogBean.getId();
                    page = 1; orderListBean.clear(); adapter.notifyDataSetChanged();
                    getData();
                });
            }
            statusDialog.show();
        });
    }

    CustomSelectDialog<DialogBean> statusDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 only for this request code with RESULT_OK; any other result keeps
        // the current list.
        if (requestCode == 0x8120 && resultCode == Activity.RESULT_OK) {
            page = 1;
            orderListBean.clear();
            adapter.notifyDataSetChanged();
            getData();
        }
    }

    private void getData() {
        // Tags this call with the new count; e.g. if a refresh sends request 4 and a search sends
        // 5 before 4 replies, reply 4 compares sent 4 with request 5 and is dropped.
        final int sent = ++request;
        HashMap<String, String> params = new HashMap<>();
        params.put("status", "" + selStatusId);
        params.put("current", "" + page);
        params.put("size", "10");
        // The search box is read at send time, so text typed but not submitted is also used by a
        // later load-more.
        params.put("search", "" + etSearch.getText().toString());
        params.put("businessId", SpManager.getBid());
        OrderSubscribe.orderList(params, new OnCallbackListener<OrderListBean>() {
            @Override
            public void onSuccess(OrderListBean orderListBeanResult) {
                if (sent != request) return;
                // A reply with no data or no rows adds nothing but still sets the notice state
                // below.
                if (orderListBeanResult.getData() != null && orderListBeanResult.getData().getRows() != null) {
                    orderListBean.addAll(orderListBeanResult.getData().getRows());
                }
                adapter.notifyDataSetChanged();

                // State 2 is set when no rows are held after this reply and 0 otherwise; onFault
                // sets 1.
                if (orderListBean.size() == 0) {
                    noticeHolder.setState(2);
                } else {
                    noticeHolder.setState(0);
                }

                // Both are finished because the request may have come from either a refresh or a
                // load-more.
                refreshCommon.finishLoadMore();
                refreshCommon.finishRefresh();
            }

            @Override
            public void onFault(int errorType, String message) {
                if (sent != request) return;
                IToast.show(message);
                // The failed page is asked for again by the next load-more.
                if (page > 1) page--;
                noticeHolder.setState(1);
                refreshCommon.finishLoadMore();
                refreshCommon.finishRefresh();
            }
        });
    }

    class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderHolder> {
        @NonNull
        @Override
        public OrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The row is inflated against the parent for its layout params but not attached; the
            // RecyclerView adds it itself.
            return new OrderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull OrderHolder holder, int position) {
            // position indexes orderListBean directly, so the list should change only alongside a
            // notify call.
            holder.bindData(orderListBean.get(position));
        }

        @Override
        public int getItemCount() {
            return orderListBean.size();
        }

        class OrderHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_order_num)
            TextView tvOrderNum;
            @BindView(R.id.tv_order_state)
            TextView tvOrderState;
            @BindView(R.id.tv_creator)
            TextView tvCreator;
            @BindView(R.id.tv_create_date)
            TextView tvCreateDate;

            public OrderHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }

            void bindData(OrderBean bean) {
                // The click listener is set again on every bind because a holder is reused for
                // other rows; it opens this row's order by id.
                itemView.setOnClickListener(view -> {OrderInfoActivity.Companion.launch(getContext(),bean.getId());});
                // The order id itself is shown as the order number.
                tvOrderNum.setText(bean.getId());
                tvOrderState.setText(bean.getStatusCHN());
                tvCreateDate.setText(bean.getCreateTime());
                tvCreator.setText(bean.getCreateUserName());
            }


        }

    }

}
