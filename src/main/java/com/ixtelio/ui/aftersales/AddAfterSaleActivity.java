/*
 * Collects a new after-sale request and posts it as JSON. The manufacturer is picked through
 * OrderAddActivity, the products through AfterSaleProductActivity for a result, and the pictures
 * through Matisse. Each picked picture is uploaded at once, and only the stored path the server
 * returns is kept, so submit sends paths rather than files. pickPictures and upPictures are static
 * and share REQUEST_PICS, so AfterSaleMessageActivity reuses the same pick-and-upload flow with
 * its own list and label.
 */
package com.ixtelio.ui.aftersales;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.NewResponse;
import com.ixtelio.bean.OrderProductsBean;
import com.ixtelio.bean.UpOrderPicBean;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.AftersaleSubscribe;
import com.ixtelio.ui.order.OrderAddActivity;
import com.ixtelio.utils.IToast;
import com.ixtelio.utils.SpManager;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A new after-sale: a signed manufacturer, its products, what is wrong and pictures (uploaded as
 * they are picked). The list reloads when it shows again.
 */
public class AddAfterSaleActivity extends BaseActivity {
    /**
     * These request codes are routed in onActivityResult. AfterSaleMessageActivity also matches
     * REQUEST_PICS, because it starts the same picker.
     */
    static final int REQUEST_PRODUCTS = 1, REQUEST_PICS = 2;
    TextView tvManufacturer, tvProducts, tvPic;
    /**
     * An empty string means no manufacturer has been chosen. The product picker and submit both
     * call isEmpty on it, so it must never be null.
     */
    String manufacturerId = "";
    List<OrderProductsBean.RecordsBean> products = new ArrayList<>();
    ArrayList<String> pictures = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddAfterSaleActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("新增售后", R.layout.a_aftersale_add);
        tvManufacturer = findViewById(R.id.tv_manufacturer);
        tvProducts = findViewById(R.id.tv_product_add);
        tvPic = findViewById(R.id.tv_pic);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("提交");
        setTextColor(tvTitleRight, R.color.theme_color);
        tvTitleRight.setOnClickListener(v -> submit());
        // Changing the manufacturer clears the products, so lines picked under one manufacturer
        // are never sent with another.
        tvManufacturer.setOnClickListener(v -> OrderAddActivity.pickManufacturer(this, bean -> {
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
        tvPic.setOnClickListener(v -> pickPictures(this));
    }

    static void pickPictures(android.app.Activity activity) {
        // The limit of 9 applies to one pick; each later pick uploads its pictures and appends
        // them to the same list.
        Matisse.from(activity).choose(MimeType.ofImage()).countable(true).maxSelectable(9).forResult(REQUEST_PICS);
    }

    /** Uploads the picked pictures; each stored path joins pictures and the count shows on tvPic. */
    static void upPictures(Intent data, List<String> pictures, TextView tvPic, String label) {
        // One upload starts for each path, and they run at the same time, so pictures fills in the
        // order the uploads finish, not the order they were picked. A failed upload only shows a
        // toast and is left out. For example, picking 3 pictures with 1 failing gives the label
        // followed by (2).
        for (String path : Matisse.obtainPathResult(data)) {
            AftersaleSubscribe.upOrderPic(new File(path), new OnCallbackListener<UpOrderPicBean>() {
                @Override
                public void onSuccess(UpOrderPicBean bean) {
                    pictures.add(bean.getData());
                    tvPic.setText(label + "(" + pictures.size() + ")");
                }

                @Override
                public void onFault(int code, String message) {
                    IToast.show(message);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_PRODUCTS) {
            // The returned list replaces products outright; it is not merged with the earlier
            // choice.
            products = AfterSaleProductActivity.result(data);
            tvProducts.setText(OrderAddActivity.lines(products));
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_PICS) {
            upPictures(data, pictures, tvPic, "添加图片");
        }
    }

    private void submit() {
        String content = ((EditText) findViewById(R.id.et_remark)).getText().toString().trim();
        if (manufacturerId.isEmpty()) {
            IToast.show("请选择厂家");
            return;
        }
        if (products.isEmpty()) {
            IToast.show("请选择产品");
            return;
        }
        if (content.isEmpty()) {
            IToast.show("请填写售后内容");
            return;
        }
        // agentId and createUserId come from the stored session in SpManager. Gson writes pictures
        // and products as nested JSON arrays.
        HashMap<String, Object> body = new HashMap<>();
        body.put("agentId", SpManager.getBid());
        body.put("createUserId", SpManager.getPid());
        body.put("manufacturerId", manufacturerId);
        body.put("content", content);
        body.put("pictures", pictures);
        body.put("products", products);
        showLoading();
        // The screen closes only on success; a failure keeps every field so the user can submit
        // again.
        AftersaleSubscribe.addAftersale(new Gson().toJson(body), new OnCallbackListener<NewResponse>() {
            @Override
            public void onSuccess(NewResponse response) {
                hideLoading();
                IToast.show("提交成功");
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
