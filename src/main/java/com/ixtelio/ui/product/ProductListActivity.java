/*
 * Lists products page by page from selProductByCondition. The filter fields come from the intent
 * extras and are stored in condition. Each product becomes a three-string row in rows, and
 * RowAdapter shares that same list, so adding rows and notifying is enough to show them. The next
 * page's offset is the current row count: a pull clears rows so the load starts at 0, and
 * load-more appends. Subclasses replace getLayoutId or getData and reuse the same fields.
 */
package com.ixtelio.ui.product;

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

import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.ProductSubListBean;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.FlowSubscribe;
import com.ixtelio.view.NoticeViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The products of one category of the own library (with its product system) or of one cloud brand,
 * ten a page.
 */
public class ProductListActivity extends BaseActivity {
    /**
     * The list the adapter reads; its size is also the "start" offset of the next request.
     */
    final List<String[]> rows = new ArrayList<>();
    /**
     * Query fields merged into every request; a subclass may add to them before reloading.
     */
    final HashMap<String, String> condition = new HashMap<>();
    RowAdapter adapter;
    SmartRefreshLayout refresh;
    /**
     * Set to 0 when rows exist, 2 when there are none and 1 on failure.
     */
    NoticeViewHolder noticeHolder;

    public static void start(Context context, String managerId, String classificationId, String name, boolean ownLibrary) {
        Intent starter = new Intent(context, ProductListActivity.class);
        starter.putExtra("managerId", managerId);
        starter.putExtra("classificationId", classificationId);
        starter.putExtra("name", name);
        starter.putExtra("ownLibrary", ownLibrary);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        condition.put("product_manager_id", getIntent().getStringExtra("managerId"));
        condition.put("product_classification_id", getIntent().getStringExtra("classificationId"));
        // A missing extra counts as own library, so is_cloud becomes "N".
        condition.put("is_cloud", getIntent().getBooleanExtra("ownLibrary", true) ? "N" : "Y");
        // getLayoutId is read here, so a subclass layout must still contain recycler_common and
        // refresh_common, which are looked up just below.
        setContentWithTitle(getIntent().getStringExtra("name"), getLayoutId());
        noticeHolder = new NoticeViewHolder(this, this::getData);
        RecyclerView recycler = findViewById(R.id.recycler_common);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RowAdapter(rows);
        recycler.setAdapter(adapter);
        refresh = findViewById(R.id.refresh_common);
        refresh.setOnRefreshListener(refreshLayout -> {
            // Clearing before the request resets the offset to 0, so the first page replaces the
            // old list.
            rows.clear();
            getData();
        });
        // Rows are kept, so with 20 rows loaded the request asks for start "20", pageSize "10".
        refresh.setOnLoadMoreListener(refreshLayout -> getData());
        getData();
    }

    protected int getLayoutId() {
        return R.layout.a_common_refresh_recycler;
    }

    void getData() {
        // Base parameters first; condition is put after them and so wins on any shared key.
        HashMap<String, String> map = BSubscribe.getMap();
        map.putAll(condition);
        map.put("start", String.valueOf(rows.size()));
        map.put("pageSize", "10");
        FlowSubscribe.selProductByCondition(map, new OnCallbackListener<ProductSubListBean>() {
            @Override
            public void onSuccess(ProductSubListBean bean) {
                // Both are finished because either a pull or a load-more may have started this
                // request.
                refresh.finishRefresh();
                refresh.finishLoadMore();
                for (ProductSubListBean.ListBean p : bean.getList()) {
                    // Third column is price and unit, for example 12 and 箱 give "12/箱".
                    rows.add(new String[]{p.getProduct_name(), p.getProduct_model(), p.getProduct_price() + "/" + p.getProduct_unit()});
                }
                adapter.notifyDataSetChanged();
                // The state depends on all rows, not this page, so a load-more that brings nothing
                // new still leaves 0.
                noticeHolder.setState(rows.isEmpty() ? 2 : 0);
            }

            @Override
            public void onFault(int code, String errorMsg) {
                refresh.finishRefresh();
                refresh.finishLoadMore();
                // On failure the rows already shown are kept.
                noticeHolder.setState(1);
            }
        });
    }

    /**
     * Rows of three texts: the name, the line under it and the figure on the right.
     */
    static class RowAdapter extends RecyclerView.Adapter<RowAdapter.RowHolder> {
        /**
         * The activity's own list, not a copy.
         */
        private final List<String[]> rows;

        RowAdapter(List<String[]> rows) {
            this.rows = rows;
        }

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            holder.tvName.setText(rows.get(position)[0]);
            holder.tvInfo.setText(rows.get(position)[1]);
            holder.tvPrice.setText(rows.get(position)[2]);
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        static class RowHolder extends RecyclerView.ViewHolder {
            final TextView tvName, tvInfo, tvPrice;

            RowHolder(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
                tvInfo = itemView.findViewById(R.id.tv_info);
                tvPrice = itemView.findViewById(R.id.tv_price);
            }
        }
    }
}
