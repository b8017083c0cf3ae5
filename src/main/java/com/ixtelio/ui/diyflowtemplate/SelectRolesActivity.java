/*
 * Screen that lets the user pick an ordered set of posts and returns them as JSON. The caller
 * passes a comma-separated list of role ids to mark as already selected. Once the post list loads,
 * matching posts are placed in selectP and the list adapter is attached. Tapping an item adds it
 * to or removes it from selectP, and each selected item shows its 1-based place in that list. The
 * confirm button puts selectP, serialized with Gson, on the result intent and closes the screen.
 */
package com.ixtelio.ui.diyflowtemplate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.PostBean;
import com.ixtelio.bean.SubSystemBean;
import com.ixtelio.bean.SystemListBean;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.CommonSubscribe;
import com.ixtelio.net.Subscribe.UserSubscibe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectRolesActivity extends BaseActivity {


    /**
     * Stays null when the "posts" extra is missing or empty, which skips preselection.
     */
    String[] postStr;
    /**
     * Order matters: an item's badge number is its index here plus one, and the JSON result keeps
     * this order.
     */
    List<PostBean> selectP;

    /**
     * Starts the screen for a result so the caller gets the selection back with the given request
     * code.
     */
    public static void launch(Activity context, String posts, int code) {
        Intent intent = new Intent(context, SelectRolesActivity.class);
        intent.putExtra("posts", posts);
        context.startActivityForResult(intent, code);
    }

    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectP = new ArrayList<>();
        String posts = getIntent().getStringExtra("posts");
        if (!TextUtils.isEmpty(posts)) {
            // Split on bare commas with no trimming, so "7,3" gives ids "7" and "3", but "7, 3"
            // gives "7" and " 3", which matches no role id.
            postStr = posts.split(",");
        }
        setContentWithTitle("选择岗位", R.layout.a_selectallpersion);
        recyclerView = findViewById(R.id.recycler_selectpersion);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        findViewById(R.id.tv_customer_search_add).setOnClickListener(v -> {
            // Reuses the launching intent, so the result carries the original "posts" extra next
            // to the new "json" one.
            Intent intent = getIntent();
            intent.putExtra("json", new Gson().toJson(selectP));
            setResult(RESULT_OK, intent);
            finish();
        });
        getData();
    }

    private void getData() {
        // The same map object is passed to both requests below.
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("columnId", "41");
        map.put("start", "0");
        map.put("pageSize", "9999");
        UserSubscibe.selSysColumn(map, new OnCallbackListener<SubSystemBean>() {
            @Override
            public void onSuccess(SubSystemBean data) {
                // On a null response the adapter is never set, so the list stays empty; confirming
                // then returns an empty JSON array.
                if (data == null || data.getData() == null) {
                    return;
                }
                List<PostBean> postBeans = data.getPost();
                if (postStr != null && postStr.length > 0) {
                    // Outer loop over the requested ids, so preselection follows their order:
                    // "7,3" makes the post with id 7 badge 1 and id 3 badge 2. A post whose id
                    // appears twice is added twice.
                    for (String str:postStr) {
                        for (int i = 0; i < postBeans.size(); i++) {
                            if (str.equals(postBeans.get(i).getRole_id())) {
                                selectP.add(postBeans.get(i));
                            }
                        }
                    }
                }
                // The adapter is created only after the load, which is why findIsSelect can rely
                // on selectP already being filled.
                recyclerView.setAdapter(new SelectAdapter(postBeans));
            }

            @Override
            public void onFault(int errCode, String errMsg) {

            }
        });
        CommonSubscribe.systemList(map, new OnCallbackListener<SystemListBean>() {
            @Override
            public void onFault(int errCode, String errMsg) {

            }

            @Override
            public void onSuccess(SystemListBean data) {

            }

        });


    }

    /**
     * Index of the first selected post with this role id, or -1 when none is selected; this index
     * drives the badge number.
     */
    private int findIsSelect(String role_id) {
        for (int i = 0; i < selectP.size(); i++) {
            if (selectP.get(i).getRole_id().equals(role_id)) {
                return i;
            }
        }
        return -1;
    }

    class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.SelectHolder> {
        List<PostBean> persionBeans;

        public SelectAdapter(List<PostBean> persionBeans) {
            this.persionBeans = persionBeans;
        }

        @Override
        public SelectHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new SelectHolder(View.inflate(viewGroup.getContext(), R.layout.item_selectpersion, null));
        }

        @Override
        public void onBindViewHolder(SelectHolder holder, int i) {
            holder.tvName.setText(persionBeans.get(i).getDep_name() + "-" + persionBeans.get(i).getRole_name());

            int index = findIsSelect(persionBeans.get(i).getRole_id());
            if (index < 0) {
                holder.tvIon.setText(null);
                holder.tvIon.setBackgroundResource(R.drawable.corner_circle_str_green);
            } else {
                // The string concatenation turns the int into text, so the view gets a character
                // string and not a resource id.
                holder.tvIon.setText("" + (index + 1));
                holder.tvIon.setBackgroundResource(R.drawable.corner_circle_green);
            }
            holder.itemView.setOnClickListener(v -> {
                // Membership is tested with PostBean equality, while the badge lookup above
                // compares role ids.
                if (selectP.contains(persionBeans.get(i))) {
                    selectP.remove(persionBeans.get(i));
                } else {
                    selectP.add(persionBeans.get(i));
                }
                // Refreshes every item, not only this one, because removing a selection shifts the
                // numbers of every later one; with A, B, C badged 1, 2, 3, removing A makes B 1
                // and C 2.
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return persionBeans.size();
        }

        class SelectHolder extends RecyclerView.ViewHolder {
            TextView tvName, tvIon;

            public SelectHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_selectpersion_name);
                tvIon = itemView.findViewById(R.id.tv_selectpersion_icon);
            }
        }
    }
}
