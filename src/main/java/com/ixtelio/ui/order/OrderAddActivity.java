/*
 * Builds an order from three parts held in fields: the manufacturer id, the product lines returned
 * by AfterSaleProductActivity, and the picture values returned by uploads that start as soon as
 * images are picked. Changing the manufacturer clears the products, so lines picked for the
 * previous manufacturer are not sent with the new one. submit checks the manufacturer and the
 * products, then serializes everything with Gson into one createOrder request; the pictures sent
 * are whatever uploads have succeeded by then.
 */
package com.ixtelio.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.ManuListBean;
import com.ixtelio.bean.NewResponse;
import com.ixtelio.bean.OrderProductsBean;
import com.ixtelio.bean.UpOrderPicBean;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.OrderSubscribe;
import com.ixtelio.ui.aftersales.AfterSaleProductActivity;
import com.ixtelio.utils.IToast;
import com.ixtelio.utils.SpManager;
import com.ixtelio.view.CustomSelectDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A new order of a signed manufacturer's products, with a remark and pictures (uploaded as they
 * are picked). The list that started it reloads on its RESULT_OK.
 */
public class OrderAddActivity extends BaseActivity {
    /**
     * Request codes that onActivityResult tells apart.
     */
    static final int REQUEST_PRODUCTS = 1, REQUEST_PICS = 2;
    TextView tvManufacturer, tvProducts, tvPic;
    String manufacturerId;
    /**
     * Replaced, not merged, by each product pick result.
     */
    List<OrderProductsBean.RecordsBean> products = new ArrayList<>();
    /**
     * Grows by one with each successful upload and is never cleared on this screen.
     */
    ArrayList<String> pictures = new ArrayList<>();

    /**
     * The context must be an Activity, because the result comes back through
     * startActivityForResult; any other context fails the cast.
     */
    public static void start(Context context, String manufacturerId, String manufacturerName) {
        Intent intent = new Intent(context, OrderAddActivity.class);
        intent.putExtra("manufacturerId", manufacturerId);
        intent.putExtra("manufacturerName", manufacturerName);
        ((Activity) context).startActivityForResult(intent, 0x8120);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("新建订单", R.layout.a_order_add);
        tvManufacturer = findViewById(R.id.tv_manufacturer);
        tvProducts = findViewById(R.id.tv_product_add);
        tvPic = findViewById(R.id.tv_pic);
        manufacturerId = getIntent().getStringExtra("manufacturerId");
        tvManufacturer.setText(getIntent().getStringExtra("manufacturerName"));
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("提交");
        setTextColor(tvTitleRight, R.color.theme_color);
        tvTitleRight.setOnClickListener(v -> submit());
        // A manufacturer switch empties the picked lines and their label, so products of the old
        // manufacturer cannot be submitted with the new id.
        tvManufacturer.setOnClickListener(v -> pickManufacturer(this, bean -> {
            manufacturerId = bean.getManufacturerId();
            tvManufacturer.setText(bean.getManufacturerName());
            products.clear();
            tvProducts.setText("");
        }));
        tvProducts.setOnClickListener(v -> {
            if (manufacturerId.isEmpty()) {
                IToast.show("请选择厂家");
            } else {
                AfterSaleProductActivity.start(this, manufacturerId, REQUEST_PRODUCTS);
            }
        });
        // Up to 9 images per pick; each pick adds to the earlier uploads, so the total is not
        // capped at 9.
        tvPic.setOnClickListener(v -> Matisse.from(this).choose(MimeType.ofImage()).countable(true).maxSelectable(9).forResult(REQUEST_PICS));
    }

    /** The signed manufacturers in a pick-one dialog. */
    public static void pickManufacturer(Activity activity, com.ixtelio.interfaces.OnnSelectListener<ManuListBean.DataBean> listener) {
        // Only the business id from SpManager is sent; the dialog hands the picked manufacturer
        // straight to the caller's listener.
        HashMap<String, String> params = new HashMap<>();
        params.put("businessId", SpManager.getBid());
        OrderSubscribe.manufacturerList(params, new OnCallbackListener<ManuListBean>() {
            @Override
            public void onSuccess(ManuListBean bean) {
                new CustomSelectDialog<>(activity, true, "请选择厂家", bean.getData(), listener).show();
            }

            @Override
            public void onFault(int code, String message) {
                IToast.show(message);
            }
        });
    }

    /** Shows the lines picked, one a line. */
    public static String lines(List<OrderProductsBean.RecordsBean> products) {
        StringBuilder text = new StringBuilder();
        for (OrderProductsBean.RecordsBean line : products) {
            // The newline goes before every line except the first, so two lines A and B give
            // "A\nB" with no trailing break; an empty list gives an empty string.
            text.append(text.length() > 0 ? "\n" : "").append(line.show());
        }
        return text.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick from either request changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_PRODUCTS) {
            products = AfterSaleProductActivity.result(data);
            tvProducts.setText(lines(products));
        } else if (requestCode == REQUEST_PICS) {
            for (String path : Matisse.obtainPathResult(data)) {
                // Each picked path is uploaded on its own; a failed upload is toasted and left out
                // of pictures, so the count in the label counts only successes.
                OrderSubscribe.upOrderPic(new File(path), new OnCallbackListener<UpOrderPicBean>() {
                    @Override
                    public void onSuccess(UpOrderPicBean bean) {
                        pictures.add(bean.getData());
                        tvPic.setText("添加图片(" + pictures.size() + ")");
                    }

                    @Override
                    public void onFault(int code, String message) {
                        IToast.show(message);
                    }
                });
            }
        }
    }

    private void submit() {
        // Both guards run before the loading indicator is shown, so a rejected submit needs no
        // hideLoading.
        if (manufacturerId.isEmpty()) {
            IToast.show("请选择厂家");
            return;
        }
        if (products.isEmpty()) {
            IToast.show("请添加产品");
            return;
        }
        HashMap<String, Object> body = new HashMap<>();
        body.put("businessId", SpManager.getBid());
        body.put("createUserId", SpManager.getPid());
        body.put("manufacturerId", manufacturerId);
        // The remark is read from its field only at submit time, and trimmed.
        body.put("remark", ((EditText) findViewById(R.id.et_remark)).getText().toString().trim());
        body.put("pictures", pictures);
        body.put("products", products);
        showLoading();
        // Gson turns the map into one JSON body; pictures and products go as JSON arrays, the
        // product lines with their bean fields.
        OrderSubscribe.createOrder(new Gson().toJson(body), new OnCallbackListener<NewResponse>() {
            @Override
            public void onSuccess(NewResponse response) {
                hideLoading();
                IToast.show("提交成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFault(int code, String message) {
                hideLoading();
                IToast.show(message);
            }
        });
    }
}
