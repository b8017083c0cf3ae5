/*
 * Edits a brand entry of a product column. In add mode the fields start empty; in edit mode they
 * are filled from the JSON extra. Tapping the image opens a single-image picker, and the chosen
 * file is uploaded right away; only the returned server path is kept in image. Submit sends name,
 * image path and remark, and chooses save or update by whether a bean was decoded.
 */
package com.ixtelio.ui.system;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.BaseResponse;
import com.ixtelio.bean.ProductListBean;
import com.ixtelio.net.ListNewObserver;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.CommonSubscribe;
import com.ixtelio.net.Subscribe.UserSubscibe;
import com.ixtelio.utils.Glider;
import com.ixtelio.utils.IToast;
import com.ixtelio.utils.SpManager;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Adds a brand to a column, or edits one given as JSON (ProductListBean.ListBean): name, image
 * and remark. A save that succeeds finishes with result 200.
 */
public class BrandAddActivity extends BaseActivity {
    /**
     * Lets onActivityResult tell the picker's answer apart from any other result.
     */
    static final int REQUEST_CODE_CHOOSE = 23;
    EditText etName;
    EditText etRemark;
    ImageView ivBrand;
    String columnId;
    ProductListBean.ListBean bean;
    /**
     * A server path, not a local file; the OSS base from SpManager is prefixed only for display.
     * It stays empty when no image is set, and the empty string is then sent.
     */
    String image = "";

    /**
     * Opens in add mode, because a null json leaves bean null.
     */
    public static void start(Context context, String columnId) {
        start(context, columnId, null);
    }

    /**
     * Started for result 121, which ProductBrandActivity answers by reloading its list.
     */
    public static void start(Context context, String columnId, String json) {
        // context must be an Activity, since the result is delivered to it. Any other Context
        // fails the cast below.
        Intent intent = new Intent(context, BrandAddActivity.class);
        intent.putExtra("id", columnId);
        intent.putExtra("json", json);
        ((Activity) context).startActivityForResult(intent, 121);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("品牌分类", R.layout.a_brandadd);
        etName = findViewById(R.id.et_name);
        etRemark = findViewById(R.id.et_remark);
        ivBrand = findViewById(R.id.iv_brand);
        columnId = getIntent().getStringExtra("id");
        String json = getIntent().getStringExtra("json");
        // isEmpty covers both a missing extra and an empty string, so either one means add mode.
        if (!TextUtils.isEmpty(json)) {
            bean = new Gson().fromJson(json, ProductListBean.ListBean.class);
            etName.setText(bean.getProduct_classification_name());
            etRemark.setText(bean.getProduct_classification_remark());
            image = bean.getProduct_classification_image();
            Glider.loadInside(getContext(), ivBrand, SpManager.getOSS() + image);
        }
        ivBrand.setOnClickListener(v -> Matisse.from(getContext())
                .choose(MimeType.ofImage())
                .maxSelectable(1)
                .forResult(REQUEST_CODE_CHOOSE));
        findViewById(R.id.bt_submit).setOnClickListener(v -> submit());
    }

    /**
     * The picked image is uploaded at once; its server path is what the brand keeps.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // maxSelectable(1) above makes the first path the only one.
            File file = new File(Matisse.obtainPathResult(data).get(0));
            showLoading();
            CommonSubscribe.upPic(file.getName(), file, new ListNewObserver.OnnListString() {
                @Override
                public void onSuccess(List<String> list) {
                    hideLoading();
                    // Upload replies arrive on the network thread.
                    runOnUiThread(() -> {
                        // An empty or null reply leaves the previous image in place.
                        if (list != null && list.size() > 0) {
                            image = list.get(0);
                            Glider.loadInside(getContext(), ivBrand, SpManager.getOSS() + image);
                        }
                    });
                }

                @Override
                public void onFault(int code, String msg) {
                    hideLoading();
                    runOnUiThread(() -> IToast.show(msg));
                }
            });
        }
    }

    void submit() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("columnId", columnId);
        // Only the name is trimmed; the remark is sent as typed.
        map.put("product_classification_name", etName.getText().toString().trim());
        map.put("product_classification_image", image);
        map.put("product_classification_remark", etRemark.getText().toString());
        OnCallbackListener<BaseResponse> listener = new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                setResult(200);
                finish();
            }

            @Override
            public void onFault(int code, String msg) {
                IToast.show(msg);
            }
        };
        // bean doubles as the mode flag. When it is null the entry is added; otherwise its
        // existing id is put in the map and the entry is updated.
        if (bean == null) {
            UserSubscibe.saveSysColumn(map, listener);
        } else {
            map.put("product_classification_id", bean.getProduct_classification_id());
            UserSubscibe.updateSysColumn(map, listener);
        }
    }
}
