/*
 * Lists one manufacturer's products page by page, builds a cart from taps, and returns the cart to
 * the caller as JSON. products and cart hold the same bean objects, so the num set on a product is
 * also that cart line's quantity. result is the decoder the caller runs on the returned intent, so
 * the extra key and the list type must match on both sides.
 */
package com.ixtelio.ui.aftersales;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.OrderProductsBean;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.OrderSubscribe;
import com.ixtelio.utils.IToast;
import com.ixtelio.view.CustomSelectDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Picks a manufacturer's products into a cart: a tap on a product puts one more in, the count
 * opens the cart (a tap there takes the line out), and submit hands the lines back as JSON under
 * "products".
 */
public class AfterSaleProductActivity extends BaseActivity {
    @BindView(R.id.recycler_selprodcut)
    RecyclerView recyclerSelprodcut;
    @BindView(R.id.smart_selproduct)
    SmartRefreshLayout smartSelproduct;
    @BindView(R.id.rl_shopping)
    RelativeLayout rlShopping;
    @BindView(R.id.tv_selproduct_selnum)
    TextView tvSelproductSelnum;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Every loaded page is appended here. page holds the last page requested and starts at 1.
     */
    List<OrderProductsBean.RecordsBean> products = new ArrayList<>();
    /**
     * Holds objects taken from products, each at most once. The quantity lives in the bean's num,
     * not in extra entries.
     */
    List<OrderProductsBean.RecordsBean> cart = new ArrayList<>();
    int page = 1;

    public static void start(Activity activity, String manufacturerId, int requestCode) {
        Intent intent = new Intent(activity, AfterSaleProductActivity.class);
        intent.putExtra("manufacturerId", manufacturerId);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The lines a result of this screen holds. */
    public static List<OrderProductsBean.RecordsBean> result(Intent data) {
        // A TypeToken keeps the element type, so Gson builds RecordsBean objects rather than plain
        // maps.
        return new Gson().fromJson(data.getStringExtra("products"), new TypeToken<List<OrderProductsBean.RecordsBean>>() {}.getType());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("选择产品", R.layout.a_aftersale_product);
        ButterKnife.bind(this);
        recyclerSelprodcut.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerSelprodcut.setAdapter(new ProductAdapter());
        // Only pull-up loading is enabled; each pull asks for the next page of 10 rows and appends
        // it.
        smartSelproduct.setEnableRefresh(false);
        smartSelproduct.setOnLoadMoreListener(layout -> {
            // page is raised before the request is sent, so the first pull asks for current=2.
            page++;
            getData();
        });
        getData();
    }

    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("manufacturerId", getIntent().getStringExtra("manufacturerId"));
        params.put("current", "" + page);
        params.put("size", "10");
        OrderSubscribe.productsList(params, new OnCallbackListener<OrderProductsBean>() {
            @Override
            public void onSuccess(OrderProductsBean bean) {
                products.addAll(bean.getData().getRecords());
                recyclerSelprodcut.getAdapter().notifyDataSetChanged();
                // finishLoadMore is called in both callbacks, so the footer spinner stops even
                // when a page fails.
                smartSelproduct.finishLoadMore();
            }

            @Override
            public void onFault(int code, String message) {
                IToast.show(message);
                smartSelproduct.finishLoadMore();
            }
        });
    }

    private void showCart() {
        int count = 0;
        for (OrderProductsBean.RecordsBean line : cart) {
            // The label shows the sum of the quantities, not the number of lines. Two taps on one
            // product and one tap on another give 已选3件.
            count += line.getNum();
        }
        tvSelproductSelnum.setText("已选" + count + "件");
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_selproduct_selnum) {
            // A tap in the cart dialog removes the whole line and resets its num to 0, so adding
            // it again starts from 1.
            new CustomSelectDialog<>(getContext(), true, "已选产品", cart, line -> {
                cart.remove(line);
                line.setNum(0);
                showCart();
            }).show();
        } else if (cart.isEmpty()) {
            IToast.show("请选择产品");
        } else {
            // The whole cart, num included, is written under products, the key that result reads.
            setResult(RESULT_OK, new Intent().putExtra("products", new Gson().toJson(cart)));
            finish();
        }
    }

    class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            OrderProductsBean.RecordsBean product = products.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(product.getProductName());
            ((TextView) holder.itemView.findViewById(R.id.tv_info)).setText(product.getProductModel() + " " + product.getProductUnit());
            ((TextView) holder.itemView.findViewById(R.id.tv_price)).setText(product.getProductPrice());
            holder.itemView.setOnClickListener(v -> {
                // A product already in the cart is not added a second time; each tap only raises
                // its num by one.
                if (!cart.contains(product)) {
                    cart.add(product);
                }
                product.setNum(product.getNum() + 1);
                showCart();
            });
        }

        @Override
        public int getItemCount() {
            return products.size();
        }
    }
}
