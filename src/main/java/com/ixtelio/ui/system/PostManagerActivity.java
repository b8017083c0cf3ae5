package com.ixtelio.ui.system;

import android.content.Context;
import android.content.Intent;

import com.ixtelio.bean.SubSystemBean;
import com.ixtelio.bean.SysItemBean;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The company's posts (columnId 41), listed, added, renamed and deleted as the customer settings
 * are; a post is named by role_id and role_name.
 */
public class PostManagerActivity extends CustomerSetActivity {

    /**
     * The id becomes the columnId its requests send.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, PostManagerActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    String name() {
        return "职位";
    }

    @Override
    String title() {
        return "职位管理";
    }

    @Override
    List<SysItemBean> rows(SubSystemBean bean) {
        return bean.getPost().stream().map(p -> new SysItemBean(p.getRole_id(), p.getRole_name())).collect(Collectors.toList());
    }

    @Override
    String idKey() {
        return "role_id";
    }

    @Override
    String nameKey() {
        return "role_name";
    }
}
