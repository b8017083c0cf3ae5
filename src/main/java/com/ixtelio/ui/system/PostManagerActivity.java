package com.ixtelio.ui.system;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtelio.app.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 职位管理: the posts (roles) of one column. A system column opened from SystemManagerActivity.
 */
public class PostManagerActivity extends BaseActivity {

    // Set by the checked-in PostManagerActivity_ViewBinding.
    RecyclerView recyclerCommon;
    SmartRefreshLayout refreshCommon;

    /**
     * The id becomes the columnId its requests send.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, PostManagerActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
}
