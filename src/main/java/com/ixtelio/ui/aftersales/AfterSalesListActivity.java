/*
 * Shows a paged, searchable list of after-sale records for the agent id from SpManager, with
 * pull-to-refresh, load-more and a title button that opens AddAfterSaleActivity. Resume, refresh
 * and search each reset page to 1, empty the shared beans list and call getData, while load-more
 * only advances page. getData asks for ten rows of the current page and appends the reply. The
 * request counter lets only the newest reply touch the list, and the notice view shows whether
 * rows, nothing or a failure came back.
 */
package com.ixtelio.ui.aftersales;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.AfterSaleBean;
import com.ixtelio.bean.AfterSaleListBean;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.AftersaleSubscribe;
import com.ixtelio.utils.SpManager;
import com.ixtelio.view.NoticeViewHolder;
import com.ixtelio.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AfterSalesListActivity extends BaseActivity {


    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;
    @BindView(R.id.refresh_common)
    SmartRefreshLayout refreshCommon;
    NoticeViewHolder noticeViewHolder;
    /**
     * Shared by reference with the adapter, so it must be changed in place and never reassigned;
     * notifyDataSetChanged after each change keeps the RecyclerView in step.
     */
    List<AfterSaleBean> beans=new ArrayList<>();
    /**
     * One-based page sent as current; after a failed load-more it is stepped back to the last page
     * that arrived.
     */
    int page=1;
    /**
     * Counts the requests sent; a reply to any but the latest belongs to a list since cleared.
     */
    int request;
    AfterSaleAdapter adapter;
    public static void start(Context context) {
        Intent intent = new Intent(context, AfterSalesListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("售后管理", R.layout.a_aftersale_list);
        ButterKnife.bind(this);
        // The notice view asks again for the page that failed: the one after the rows shown, or the
        // first.
        noticeViewHolder=new NoticeViewHolder(getContext(), () -> {
            // Example: pages 1 and 2 are shown and page is 2; a failed load-more moved it to 3 and
            // onFault back to 2, so the retry steps to 3 again. With no rows, page stays 1 and
            // page 1 is asked for.
            if (!beans.isEmpty()) page++;
            getData();
        });
        tvTitleRight.setText("新增");
        tvTitleRight.setVisibility(View.VISIBLE);
        setTextColor(tvTitleRight,R.color.theme_color);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; any other action returns false so
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(etSearch);
                    page=1;
                    // Cleared before the request so results for the new query are not appended to
                    // the old rows; the counter bump in getData also drops a reply still pending
                    // for the old query.
                    beans.clear();
                    adapter.notifyDataSetChanged();
                    getData();
                    return true;
                }
                return false;
            }
        });
        tvTitleRight.setOnClickListener(v->AddAfterSaleActivity.start(getContext()));
        refreshCommon.setEnableRefresh(true);
        refreshCommon.setEnableLoadMore(true);
        refreshCommon.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            // Advances before fetching; onFault undoes this if the page fails.
            page++;
            getData();
            }
        });
        refreshCommon.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
             page=1;
             beans.clear();
             adapter.notifyDataSetChanged();
            getData();
            }
        });
        // Created after the listeners are wired, but those listeners run only on user input after
        // onCreate, by which time the adapter is set.
        adapter=new AfterSaleAdapter(beans);
        recyclerCommon.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerCommon.addItemDecoration(new RecycleViewDivider(getContext()));
        recyclerCommon.setAdapter(adapter);
    }
    public void getData(){
        // Numbers this request; both callbacks compare it with request and drop the reply once a
        // later call has started.
        final int sent = ++request;
        HashMap map = new HashMap<>();
        // Ten rows per page; the search text is trimmed, so input of only spaces sends an empty
        // filter.
        map.put("size","10");
        map.put("current",""+page);
        map.put("search",etSearch.getText().toString().trim());
        map.put("agentId",SpManager.getBid());
        AftersaleSubscribe.aftersaleList(map, new OnCallbackListener<AfterSaleListBean>() {
            @Override
            public void onSuccess(AfterSaleListBean bean) {
                if (sent != request) return;
                // A reply without data or rows adds nothing, but it still updates the notice state
                // and ends the spinners.
                if(bean.getData()!=null&&bean.getData().getRows()!=null){
                    beans.addAll(bean.getData().getRows());
                }
                // The check looks at the whole list, not this reply, so an empty later page keeps
                // state 0 while earlier rows remain.
                if (beans.size()==0){
                    noticeViewHolder.setState(2);
                }else {
                    noticeViewHolder.setState(0);
                }
                adapter.notifyDataSetChanged();
                // Both finish calls run whichever gesture started the request, so neither
                // indicator is left spinning.
                refreshCommon.finishLoadMore();
                refreshCommon.finishRefresh();
            }

            @Override
            public void onFault(int code, String errorMsg) {
                if (sent != request) return;
                // The failed page is asked for again by the next load-more.
                if (page > 1) page--;
                // State 1 is set on any failure, even while rows from earlier pages are still
                // shown.
                noticeViewHolder.setState(1);
                refreshCommon.finishLoadMore();
                refreshCommon.finishRefresh();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        page=1;
        beans.clear();
        adapter.notifyDataSetChanged();
        getData();
    }

    static class AfterSaleAdapter extends RecyclerView.Adapter<AfterSaleAdapter.AfterSaleHolder> {
        List<AfterSaleBean> list;
        public AfterSaleAdapter(List<AfterSaleBean> beans) {
            this.list = beans;
        }
        @Override
        public AfterSaleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AfterSaleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aftersales, parent, false));
        }

        @Override
        public void onBindViewHolder(AfterSaleHolder holder, int position) {
            holder.bindData(list.get(position));
        }
        @Override
        public int getItemCount() {
            return list.size();
        }
        static class AfterSaleHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_order_state)
            TextView tvOrderState;
            @BindView(R.id.tv_create_date)
            TextView tvCreateDate;
            @BindView(R.id.tv_creator)
            TextView tvCreator;

            public AfterSaleHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bindData(AfterSaleBean bean) {
                // Set on every bind because holders are reused; the listener captures this row's
                // bean and passes it on as Gson JSON.
                itemView.setOnClickListener(v->AfterSaleMessageActivity.start(itemView.getContext(),new Gson().toJson(bean)));
                tvName.setText(bean.getManufacturerName());
                tvCreateDate.setText(bean.getCreateTime());
                // Status 1 and 2 each get their own color; any other value uses the theme color.
                if (bean.getAgentStatus()==1){
                    tvOrderState.setTextColor(itemView.getResources().getColor(R.color.red));
                }else if(bean.getAgentStatus()==2){
                    tvOrderState.setTextColor(itemView.getResources().getColor(R.color.grey));
                }else {
                    tvOrderState.setTextColor(itemView.getResources().getColor(R.color.theme_color));
                }
                tvOrderState.setText(bean.getAgentStatusStr());
                tvCreator.setText(bean.getCreateUserName());
            }


        }
    }
}
