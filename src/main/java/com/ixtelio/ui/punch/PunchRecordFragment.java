/*
 * Builds the records page in initView with two separate requests for the current month.
 * attendanceMonth fills the header line with the punch, attendance and lack counts.
 * persionPunchSignList, sent for the stored person id, gives the punch list, and each reply is
 * shown through a new RecordAdapter. Failures of either request are ignored, which leaves that
 * part blank.
 */
package com.ixtelio.ui.punch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtelio.R;
import com.ixtelio.app.BaseFragment;
import com.ixtelio.bean.CheckWorkBean;
import com.ixtelio.bean.StatisticsBean;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.WorkSubscribe;
import com.ixtelio.utils.SpManager;
import com.ixtelio.utils.TimeFormat;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;

/**
 * The punch screen's records page: this month's counts and the user's punches of the month.
 */
public class PunchRecordFragment extends BaseFragment {
    TextView tvMonth;
    RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.f_punch_record;
    }

    @Override
    protected void initView(View view) {
        tvMonth = view.findViewById(R.id.tv_punchrecord_month);
        recyclerView = view.findViewById(R.id.recycler_punchrecord);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The month is the first seven characters of TimeFormat.getDate() and is used by both
        // requests.
        String month = TimeFormat.getDate().substring(0, 7);
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("month", month);
        WorkSubscribe.attendanceMonth(map, new OnCallbackListener<StatisticsBean>() {
            @Override
            public void onSuccess(StatisticsBean bean) {
                // With 12 punches, 6 days and 1 lacking day this reads "<month>  打卡12次  出勤6天
                // 缺卡1天".
                tvMonth.setText(MessageFormat.format("{0}  打卡{1}次  出勤{2}天  缺卡{3}天", month, bean.getSignNum(), bean.getDayNum(), bean.getLackNum()));
            }

            @Override
            public void onFault(int type, String msg) {
            }
        });
        HashMap<String, String> map2 = BSubscribe.getMap();
        // The person id is read from SpManager, and the month text is sent under the key "day".
        map2.put("person_id", SpManager.getPid());
        map2.put("day", month);
        WorkSubscribe.persionPunchSignList(map2, new OnCallbackListener<CheckWorkBean>() {
            @Override
            public void onSuccess(CheckWorkBean bean) {
                // A new adapter is set on each reply instead of updating an existing one.
                recyclerView.setAdapter(new RecordAdapter(bean.getData()));
            }

            @Override
            public void onFault(int type, String msg) {
            }
        });
    }

    static class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.Holder> {
        /**
         * Holds the reply's list by reference; it may be null.
         */
        final List<CheckWorkBean.DataBean> list;

        RecordAdapter(List<CheckWorkBean.DataBean> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_punchrecord, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Each row shows the punch time, its address info and its body text.
            CheckWorkBean.DataBean bean = list.get(position);
            holder.tvTime.setText(bean.getSign_time());
            holder.tvAddress.setText(bean.getSign_addinfo());
            holder.tvBody.setText(bean.getSign_body());
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so nothing is bound.
            return list == null ? 0 : list.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final TextView tvTime, tvAddress, tvBody;

            Holder(View view) {
                super(view);
                tvTime = view.findViewById(R.id.tv_item_punchrecord_time);
                tvAddress = view.findViewById(R.id.tv_item_punchrecord_address);
                tvBody = view.findViewById(R.id.tv_item_punchrecord_body);
            }
        }
    }
}
