/*
 * Shows the tracking history of one shipment. start passes the number as the id extra, onCreate
 * displays it and asks AftersaleSubscribe for its logistics, and the reply fills the carrier name
 * and a timeline list. Each timeline row has connector lines above and below it; the first row
 * hides the top one and the last row hides the bottom one, so the line begins and ends at the
 * outer entries. A failed request only shows the error message as a toast.
 */
package com.ixtelio.ui.aftersales;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.LogisticsListBean;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.AftersaleSubscribe;
import com.ixtelio.utils.IToast;
import com.ixtelio.utils.TimeFormat;

import java.util.List;

public class LogisticsActivity extends BaseActivity {


    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.recycler_logistics)
    RecyclerView recyclerLogistics;
    /**
     * Read once from the intent; it is null if the activity was started without the extra.
     */
    String id;
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, LogisticsActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("物流详情", R.layout.a_logistics);
        ButterKnife.bind(this);
        // The layout manager is set up front, but the adapter is attached only when data arrives
        // in onSuccess.
        recyclerLogistics.setLayoutManager(new LinearLayoutManager(getContext()));
        id=getIntent().getStringExtra("id");
        tvId.setText(id);
        getData();
    }

    private void getData() {
        AftersaleSubscribe.logistics(id, new OnCallbackListener<LogisticsListBean>() {
            @Override
            public void onSuccess(LogisticsListBean bean) {
                // A new adapter is built for each reply; its list may be null, in which case
                // getItemCount reports no rows.
                recyclerLogistics.setAdapter(new LogisticsAdapter(bean.getData().getShowapi_res_body().getData()));
                tvCompany.setText(bean.getData().getShowapi_res_body().getExpTextName());
            }

            @Override
            public void onFault(int code, String errorMsg) {
                IToast.show(errorMsg);
            }
        });
    }

    static class LogisticsAdapter extends RecyclerView.Adapter<LogisticsAdapter.LogigHolder> {
        List<LogisticsListBean.DataBeanX.ShowapiResBodyBean.DataBean> list;

        public LogisticsAdapter(List<LogisticsListBean.DataBeanX.ShowapiResBodyBean.DataBean> data) {
            this.list = data;
        }

        @Override
        public LogisticsAdapter.LogigHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LogigHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_logistics, parent, false));
        }

        @Override
        public void onBindViewHolder(LogisticsAdapter.LogigHolder holder, int position) {
            // Type 0 marks the first row, 1 a middle row and 2 the last. The last-row check runs
            // second, so a single-row list gets type 2, and its top line is hidden after binding.
            int type=0;
            if (position==0){
                type=0;
            }else {
                type=1;
            }
            // Example with three rows: positions 0, 1 and 2 get types 0, 1 and 2.
            if (position==list.size()-1){
                type=2;
            }
            holder.bindData(list.get(position),type);
            if (list.size()==1) holder.vTop.setVisibility(View.INVISIBLE);
        }

        @Override
        public int getItemCount() {
            // A null list from the reply gives an empty timeline instead of failing.
            return list == null ? 0 : list.size();
        }

        static class LogigHolder extends RecyclerView.ViewHolder {
            TextView tvTime;
            TextView tvInfo;
            View vTop,vBottom;

            LogigHolder(View itemView) {
                super(itemView);
                tvTime = itemView.findViewById(R.id.tv_date);
                tvInfo = itemView.findViewById(R.id.tv_info);
                vTop=itemView.findViewById(R.id.line_top);
                vBottom=itemView.findViewById(R.id.line_bottom);

            }

            void bindData(LogisticsListBean.DataBeanX.ShowapiResBodyBean.DataBean dataBean, int type) {
                // Expects time as a date and a clock part separated by a space; the date part goes
                // through TimeFormat.dateToStamp and the clock part follows on a second line. With
                // no space, the second index is out of range.
                String date=dataBean.getTime().split(" ")[0];
                String time=dataBean.getTime().split(" ")[1];
                tvTime.setText(TimeFormat.dateToStamp(date)+"\n"+time);
                tvInfo.setText(dataBean.getContext());
                // Invisible rather than gone, so a hidden line still takes its space and every row
                // keeps one layout.
                if (type==0){
                    vTop.setVisibility(View.INVISIBLE);
                    vBottom.setVisibility(View.VISIBLE);
                }else if(type==1){
                    vTop.setVisibility(View.VISIBLE);
                    vBottom.setVisibility(View.VISIBLE);
                }else {
                    vTop.setVisibility(View.VISIBLE);
                    vBottom.setVisibility(View.INVISIBLE);
                }
            }

        }
    }
}
