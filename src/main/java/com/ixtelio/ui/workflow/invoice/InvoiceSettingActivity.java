/*
 * Lists the invoice companies and payment methods read from the server as plain TextView rows, and
 * edits them through one dialog. load requests both lists, and rows builds the callback that
 * rebuilds one LinearLayout and wires each row's click to edit. The dialog's save and delete
 * buttons send a request whose done callback shows the server message and calls load again, so
 * both lists are fetched afresh after every successful change. A boolean company flag travels
 * through every step and picks the company or payment-method endpoint, title, prompt and map keys.
 */
package com.ixtelio.ui.workflow.invoice;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.BaseResponse;
import com.ixtelio.bean.ChoiceListBean;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.FinanceSubscribe;
import com.ixtelio.utils.IToast;

import java.util.HashMap;

/**
 * Invoice settings: the invoice companies and the payment methods an invoice flow picks from.
 * "新增" adds one; a tap on one renames or deletes it.
 */
public class InvoiceSettingActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, InvoiceSettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("开票设置", R.layout.a_invoice_setting);
        // A null choice puts edit in add mode: no prefilled name and no delete button.
        findViewById(R.id.tv_invoice_company_add).setOnClickListener(v -> edit(true, null));
        findViewById(R.id.tv_payment_method_add).setOnClickListener(v -> edit(false, null));
        // Both lists load on entry; load is also the refresh step that done runs after each
        // change.
        load();
    }

    /**
     * The two requests are independent and may answer in either order; each callback touches only
     * its own layout.
     */
    private void load() {
        FinanceSubscribe.invoiceCompanyDataList(rows(R.id.ll_invoice_company, true));
        FinanceSubscribe.paymentMethodDataList(rows(R.id.ll_payment_method, false));
    }

    /**
     * Generic so the same builder serves both list responses, whose types extend ChoiceListBean;
     * listId picks the layout to fill and company is captured into every row's click.
     */
    private <T extends ChoiceListBean> OnCallbackListener<T> rows(int listId, boolean company) {
        return new OnCallbackListener<T>() {
            @Override
            public void onSuccess(T response) {
                LinearLayout list = findViewById(listId);
                // Old rows go first, so a reload after a save replaces the list instead of
                // appending a second copy.
                list.removeAllViews();
                for (ChoiceListBean.Choice choice : response.getList()) {
                    TextView row = new TextView(getContext());
                    row.setText(choice.getName());
                    // 24 px above and below each name, set in pixels, not dp.
                    row.setPadding(0, 24, 0, 24);
                    row.setOnClickListener(v -> edit(company, choice));
                    list.addView(row);
                }
            }

            @Override
            public void onFault(int code, String errorMsg) {
                IToast.show(errorMsg);
            }
        };
    }

    /**
     * Adds one (choice null), or renames or deletes the one tapped.
     */
    private void edit(boolean company, ChoiceListBean.Choice choice) {
        // A fresh EditText per dialog, so an earlier dialog's text never carries over.
        EditText name = new EditText(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(company ? "开票公司" : "付款方式").setView(name)
                .setPositiveButton("保存", (d, w) -> save(company, choice, name.getText().toString().trim()))
                .setNegativeButton("取消", null);
        // Edit mode: the current name is prefilled and a delete button sends the choice's id,
        // through invoiceCompanyUpdateList or paymentMethodUpdateList, with the same
        // reload-on-success callback.
        if (choice != null) {
            name.setText(choice.getName());
            builder.setNeutralButton("删除", (d, w) -> {
                if (company) FinanceSubscribe.invoiceCompanyUpdateList(choice.getId(), done());
                else FinanceSubscribe.paymentMethodUpdateList(choice.getId(), done());
            });
        }
        builder.show();
    }

    /**
     * The name arrives trimmed, so "  " becomes empty and only shows the prompt; no request is
     * sent.
     */
    private void save(boolean company, ChoiceListBean.Choice choice, String name) {
        if (TextUtils.isEmpty(name)) {
            IToast.show(company ? "请填写开票公司" : "请填写付款方式");
        } else if (choice == null) {
            if (company) FinanceSubscribe.invoiceCompanySave(name, done());
            else FinanceSubscribe.paymentMethodSave(name, done());
        } else {
            // Renaming payment method "A" to "B" sends paymentMethodId with A's id and
            // paymentMethodName "B"; a company uses the invoiceCompany keys.
            HashMap<String, String> map = BSubscribe.getMap();
            map.put(company ? "invoiceCompanyId" : "paymentMethodId", choice.getId());
            map.put(company ? "invoiceCompanyName" : "paymentMethodName", name);
            if (company) FinanceSubscribe.invoiceCompanyUpdateByCondition(map, done());
            else FinanceSubscribe.paymentMethodUpdateByCondition(map, done());
        }
    }

    /**
     * Built anew for each request; on success it shows the server's message and refetches both
     * lists, on failure it only shows the error.
     */
    private OnCallbackListener<BaseResponse> done() {
        return new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                IToast.show(response.getMsg());
                load();
            }

            @Override
            public void onFault(int code, String errorMsg) {
                IToast.show(errorMsg);
            }
        };
    }
}
