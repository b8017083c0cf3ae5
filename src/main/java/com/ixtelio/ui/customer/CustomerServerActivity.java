/*
 * Shows one customer's service records in a pull-to-refresh list, and opens screens to add, view
 * or share a record. onCreate reads the customer id from the launching intent and hands the
 * activity's own record list to a ServerAdapter. It then calls getData, which fetches the records
 * and refills that list in place. A pull to refresh and an AddCustomerServerEvent both go through
 * onRefresh, which empties the list and fetches again. Each row's is_record value decides whether
 * it shows HTML in a WebView, a flow link, or a file link with a share button that opens a WeChat
 * OAuth URL.
 */
package com.ixtelio.ui.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtelio.R;
import com.ixtelio.app.BC;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.CustomerServerBean;
import com.ixtelio.bean.event.AddCustomerServerEvent;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.CustomerSubscribe;
import com.ixtelio.utils.ILog;
import com.ixtelio.utils.Lazy;
import com.ixtelio.utils.SpManager;
import com.ixtelio.utils.WebUtils;
import com.ixtelio.utils.WxComponent;
import com.ixtelio.view.NoticeViewHolder;
import com.ixtelio.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 服务记录
 */
public class CustomerServerActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.recycler_common)
    RecyclerView recycler;
    @BindView(R.id.refresh_common)
    SmartRefreshLayout refresh;
    /**
     * The adapter keeps this same list instance, so getData and onRefresh change it in place and
     * then notify the adapter instead of giving it a new list.
     */
    List<CustomerServerBean.RecordListBean> dataListBeans = new ArrayList<>();
    ServerAdapter adapter;
    String customerId;
    NoticeViewHolder noticeHolder;


    /**
     * The customer id travels as the "customerId" extra, which onCreate reads back.
     */
    public static void start(Context context, String customerId) {
        Intent intent = new Intent(context, CustomerServerActivity.class);
        intent.putExtra("customerId", customerId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("服务记录", R.layout.a_common_refresh_recycler);
        ButterKnife.bind(this);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("新增");
        setTextColor(tvTitleRight, R.color.theme_color);
        // The lambda reads customerId when it is clicked, not when it is set, so the assignment on
        // the next line still reaches it.
        tvTitleRight.setOnClickListener(v -> CustomerAddServerActivity.start(getContext(), customerId));
        // This is null when the extra is absent, and getData then returns without sending a
        // request.
        customerId = getIntent().getStringExtra("customerId");
        noticeHolder = new NoticeViewHolder(this, this::getData);
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recycler.addItemDecoration(new RecycleViewDivider(getContext()));
        fixRecycleView(recycler);
        // Load-more starts off because getData sends no paging values and the whole record list
        // arrives in one response.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(this);
        adapter = new ServerAdapter(dataListBeans);
        recycler.setAdapter(adapter);
        getData();
    }

    /**
     * MAIN_ORDERED queues the event onto the main thread, so onRefresh changes the list and the
     * adapter on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onAddServer(AddCustomerServerEvent event) {
        // Passing null works because onRefresh never reads its argument.
        onRefresh(null);
    }


    /**
     * Sends customer_id with the base request map, and on success replaces the list's contents
     * with the returned records. Both callbacks end the refresh animation.
     */
    void getData() {
        if (TextUtils.isEmpty(customerId)) {
            return;
        }
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("customer_id", customerId);
        CustomerSubscribe.selectByCustomerId(map, new OnCallbackListener<CustomerServerBean>() {
            @Override
            public void onSuccess(CustomerServerBean data) {
                refresh.finishRefresh();
                refresh.finishLoadMore();
                // When the record list is null, the rows and the notice state stay as they were.
                if (data.getRecordList() != null) {
                    dataListBeans.clear();
                    dataListBeans.addAll(data.getRecordList());
                    adapter.notifyDataSetChanged();
                    // The notice state follows the result: 0 records set state 2, and 3 records
                    // set state 0.
                    noticeHolder.setState(adapter.getItemCount() == 0 ? 2 : 0);
                }
            }


            @Override
            public void onFault(int errCode, String errMsg) {
                // A failure sets state 1 and leaves the list as it is, which after onRefresh means
                // empty.
                noticeHolder.setState(1);
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The list is emptied before the request. If the request fails, or customerId is empty,
        // the list stays empty.
        dataListBeans.clear();
        adapter.notifyDataSetChanged();
        refresh.setEnableLoadMore(true);
        getData();
    }


    class ServerAdapter extends RecyclerView.Adapter<ServerHolder> {
        List<CustomerServerBean.RecordListBean> dataListBeans;

        public ServerAdapter(List<CustomerServerBean.RecordListBean> dataListBeans) {
            this.dataListBeans = dataListBeans;
        }

        @Override
        public ServerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ServerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customerserver, parent, false));
        }

        @Override
        public void onBindViewHolder(ServerHolder holder, int position) {

            // The prefix of the description line comes from is_record: "N" gives a flow label, "D"
            // a point-map label, and any other value a quotation label.
            holder.tvCustomerserverName.setText(dataListBeans.get(position).getPerson_name());
            holder.tvCustomerserverTime.setText(dataListBeans.get(position).getInsert_time());
            if (dataListBeans.get(position).getIs_record().equals("N")) {
                holder.tvCustomerserverProgramm.setText("流程：" + dataListBeans.get(position).getRecept_describe());
            } else if (dataListBeans.get(position).getIs_record().equals("D")) {
                holder.tvCustomerserverProgramm.setText("点位图：" + dataListBeans.get(position).getRecept_describe());
            } else {
                holder.tvCustomerserverProgramm.setText("报价单：" + dataListBeans.get(position).getRecept_describe());
            }
            // The sale badge is hidden first because holders are reused. It comes back only for
            // rows that are neither "Y" nor "N" and whose programmestate is "1".
            holder.ivSale.setVisibility(View.GONE);
            // The description is loaded into the WebView for every row, including rows where the
            // WebView is then hidden.
            WebUtils.webviewWithData(holder.webView, dataListBeans.get(position).getRecept_describe());
            // For "Y" the WebView replaces both text actions. "N" shows only the flow link. Any
            // other value shows the link and the share button.
            if (dataListBeans.get(position).getIs_record().equals("Y")) {
                holder.webView.setVisibility(View.VISIBLE);
                holder.tvCustomerserverShare.setVisibility(View.GONE);
                holder.tvCustomerserverProgramm.setVisibility(View.GONE);
            } else {
                holder.webView.setVisibility(View.GONE);
                if (dataListBeans.get(position).getIs_record().equals("N")) {
                    holder.tvCustomerserverShare.setVisibility(View.GONE);
                } else {
                    holder.tvCustomerserverShare.setVisibility(View.VISIBLE);
                    if (dataListBeans.get(position).getProgrammestate() != null && "1".equals(dataListBeans.get(position).getProgrammestate())) {
                        holder.ivSale.setVisibility(View.VISIBLE);
                    }
                }
                holder.tvCustomerserverProgramm.setVisibility(View.VISIBLE);
            }

            // The listeners capture this bind's position and are set again on each bind, so a
            // reused holder acts on its current row.
            holder.tvCustomerserverShare.setOnClickListener(v -> {
                WxComponent wxComponent = new WxComponent();
                // Sharing is skipped when programme_file is empty, even though the share URL is
                // built from recept_id, the stored uid and is_record.
                if (TextUtils.isEmpty(dataListBeans.get(position).getProgramme_file())) {
                    ILog.d("programm_file 为空");
                    return;
                }

                String url = getShareUrl(dataListBeans.get(position).getRecept_id(), SpManager.getUid(), dataListBeans.get(position).getIs_record());
                ILog.d(url);
                wxComponent.sendWebPage(url, "好用ERP", dataListBeans.get(position).getRecept_describe(), true);
            });
            holder.tvCustomerserverProgramm.setOnClickListener(v -> {
                // "N" rows open the flow view for onlyone and recept_id. Other rows open the
                // programme file, and only when programme_file is non-empty.
                if (dataListBeans.get(position).getIs_record().equals("N")) {
                    Lazy.goFlowShow(dataListBeans.get(position).getOnlyone(), getContext(), dataListBeans.get(position).getRecept_id());
                } else {
                    if (TextUtils.isEmpty(dataListBeans.get(position).getProgramme_file())) {
                        ILog.d("programm_file 为空");
                        return;
                    }
                    Lazy.openProgrammenInWebview(getContext(), dataListBeans.get(position).getRecept_describe(), dataListBeans.get(position).getProgramme_file());
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as 0 rows.
            return dataListBeans == null ? 0 : dataListBeans.size();
        }
    }

    /**
     * Binds the row's views and sets up its WebView once per holder, so recycled rows reuse those
     * settings.
     */
    static class ServerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_customerserver_name)
        TextView tvCustomerserverName;
        @BindView(R.id.tv_customerserver_time)
        TextView tvCustomerserverTime;
        @BindView(R.id.web_customerserver)
        WebView webView;
        @BindView(R.id.tv_customerserver_programm)
        TextView tvCustomerserverProgramm;
        @BindView(R.id.iv_sale)
        ImageView ivSale;
        @BindView(R.id.tv_customerserver_share)
        TextView tvCustomerserverShare;
        private String method = "assdfdfd";

        public ServerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            //初始化用于显示记录内容的web视图
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // From API 21 on, the page may load HTTP resources even when it came from HTTPS.
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    //点击图片浏览
                    WebUtils.setWebImageClick(view);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                    //拦截页面内跳转
                    return true;
                }
            });
        }
    }

    /**
     * Builds the backend redirect URL and percent-encodes it whole. It then places it as
     * redirect_uri in a WeChat OAuth authorize URL whose state is programmeId followed directly by
     * userId, so "12" and "7" give state "127".
     */
    public String getShareUrl(String programmeId, String userId, String programmeType) {
        String redirect_url = null;
        try {
            // The parameters are joined raw and the whole URL is encoded once, so its ? and & do
            // not split the outer query string.
            String url = BC.BASE_URL + "/upframe/oauth/redirect?programmeid=" + programmeId + "&userid=" + userId + "&programmetype=" + programmeType;
            redirect_url = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not reached.
            e.printStackTrace();
        }
        return "https://open.weixin.qq.com/connect/oauth2/authorize?" + "appid=YOUR_WECHAT_APP_ID" + "&redirect_uri=" +
                redirect_url + "&response_type=code" + "&scope=snsapi_userinfo" + "&state=" + programmeId + userId + "#wechat_redirect";
    }
}
