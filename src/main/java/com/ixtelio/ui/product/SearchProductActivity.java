/*
 * Reuses ProductListActivity's paging with a layout that adds a search box. Each search action
 * stores the trimmed text as product_name in condition, empties the list and loads from offset 0,
 * so paging continues under that name.
 */
package com.ixtelio.ui.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ixtelio.R;

/**
 * Finds products by name in the own library or in the cloud library.
 */
public class SearchProductActivity extends ProductListActivity {

    /**
     * No manager or classification extras are passed, so those condition entries are put as null.
     */
    public static void start(Context context, boolean ownLibrary) {
        Intent starter = new Intent(context, SearchProductActivity.class);
        starter.putExtra("name", "搜索产品");
        starter.putExtra("ownLibrary", ownLibrary);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_search_product;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText etSearch = findViewById(R.id.et_search);
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Other editor actions are not consumed and keep their default handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            hideKeyboard(etSearch);
            condition.put("product_name", etSearch.getText().toString().trim());
            // Clearing and notifying before the request removes the old results at once and makes
            // the next offset 0.
            rows.clear();
            adapter.notifyDataSetChanged();
            getData();
            return true;
        });
    }
}
