/*
 * Reuses ProductListActivity's screen and adapter but replaces its loading with one unpaged
 * request for the stock list. Each reply rebuilds rows completely. The second text combines model
 * and storage, and the third is the quantity. The inherited condition map is built in onCreate but
 * is not sent by this getData.
 */
package com.ixtelio.ui.product;

import android.content.Context;
import android.content.Intent;

import com.ixtelio.bean.KucunListBean;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.FlowSubscribe;

/**
 * The company's stock: each product with its storage and the quantity there.
 */
public class StockListActivity extends ProductListActivity {

    /**
     * Only the title is passed; without ownLibrary the parent still fills condition, which goes
     * unused here.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, StockListActivity.class);
        starter.putExtra("name", "库存");
        context.startActivity(starter);
    }

    /**
     * The stock comes whole, so a pull reloads it and there is no next page.
     */
    @Override
    void getData() {
        // Disabled on every call, because this request takes no offset and has no further pages.
        refresh.setEnableLoadMore(false);
        FlowSubscribe.getProductStorageList(new OnCallbackListener<KucunListBean>() {
            @Override
            public void onSuccess(KucunListBean bean) {
                refresh.finishRefresh();
                // Clearing here makes every reload replace the rows, whether it came from
                // onCreate, a pull or a retry.
                rows.clear();
                for (KucunListBean.ListBean k : bean.getList()) {
                    // Model "A1" and storage "主仓" give the second line "A1  主仓".
                    rows.add(new String[]{k.getProduct_name(), k.getProduct_model() + "  " + k.getStorage_name(), k.getStock_num()});
                }
                adapter.notifyDataSetChanged();
                noticeHolder.setState(rows.isEmpty() ? 2 : 0);
            }

            @Override
            public void onFault(int code, String errorMsg) {
                refresh.finishRefresh();
                noticeHolder.setState(1);
            }
        });
    }
}
