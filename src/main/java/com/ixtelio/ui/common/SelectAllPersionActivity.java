/*
 * Lets the user pick one or more staff from a list grouped by department. One request loads all
 * departments and their people, flattened into a single list of titles and person rows. People
 * whose ids appear in the comma-separated "ids" extra start out selected. A tap toggles a person.
 * The submit button posts a SelectPersionEvent with the caller's type and the picks, sets
 * RESULT_OK and finishes. Callers tell their own event apart by the type value they passed in.
 */
package com.ixtelio.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.NewPersionBean;
import com.ixtelio.bean.event.SelectPersionEvent;
import com.ixtelio.net.OnCallbackListener;
import com.ixtelio.net.Subscribe.BSubscribe;
import com.ixtelio.net.Subscribe.CommonSubscribe;
import com.ixtelio.utils.IToast;
import com.ixtelio.utils.SpManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Picks staff, department by department as the address book shows them; the choice comes back as
 * a SelectPersionEvent carrying the caller's type stamp. ids are the already chosen person ids;
 * launch3Type also lists the staff of the company bid.
 */
public class SelectAllPersionActivity extends BaseActivity {
    /**
     * Holds the picks in tap order, starting with the pre-chosen people. Rows are highlighted by
     * membership in this list.
     */
    final List<NewPersionBean.PersonListBean.PerListBean> selected = new ArrayList<>();

    /**
     * type is not read here except to send it back in the event, so a caller can pass a unique
     * value and ignore other pickers' events.
     */
    public static void launch(Activity activity, long type, String ids, int requestCode) {
        Intent starter = new Intent(activity, SelectAllPersionActivity.class);
        starter.putExtra("type", type);
        starter.putExtra("ids", ids);
        activity.startActivityForResult(starter, requestCode);
    }

    /**
     * Same as launch, but also sends bid as selBusinessId so that company's staff are listed too.
     */
    public static void launch3Type(Activity activity, long type, String ids, String bid, int requestCode) {
        Intent starter = new Intent(activity, SelectAllPersionActivity.class);
        starter.putExtra("type", type);
        starter.putExtra("ids", ids);
        starter.putExtra("bid", bid);
        activity.startActivityForResult(starter, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("选择人员", R.layout.a_selectallpersion);
        RecyclerView recycler = findViewById(R.id.recycler_selectpersion);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        findViewById(R.id.tv_customer_search_add).setOnClickListener(v -> {
            // Submitting with nothing picked shows a toast and leaves the screen open.
            if (selected.isEmpty()) {
                IToast.show("请选择人员");
                return;
            }
            // Sends a copy of the list, so the event's list is not the one this screen holds.
            EventBus.getDefault().post(new SelectPersionEvent(getIntent().getLongExtra("type", 0), new ArrayList<>(selected)));
            setResult(RESULT_OK);
            finish();
        });
        // A null or empty ids extra gives no pre-selection. For example, "p1,p3" pre-selects the
        // people whose person_id is p1 or p3.
        List<String> chosen = Arrays.asList(TextUtils.isEmpty(getIntent().getStringExtra("ids")) ? new String[0] : getIntent().getStringExtra("ids").split(","));
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("landingBusinessId", SpManager.getBid());
        map.put("selType", "3");
        // Without a bid extra, selBusinessId is sent as an empty string rather than left out.
        map.put("selBusinessId", TextUtils.isEmpty(getIntent().getStringExtra("bid")) ? "" : getIntent().getStringExtra("bid"));
        CommonSubscribe.selectAllPostPersonByDepartment(map, new OnCallbackListener<NewPersionBean>() {
            @Override
            public void onSuccess(NewPersionBean result) {
                // Mixes types in one list: each department's name as a String, followed by its
                // people. The adapter picks the row layout by this type.
                List<Object> items = new ArrayList<>();
                for (NewPersionBean.PersonListBean group : result.getPersonList()) {
                    items.add(group.getThisName());
                    for (NewPersionBean.PersonListBean.PerListBean p : group.getPerList()) {
                        items.add(p);
                        // Adds each person found among the pre-chosen ids to selected as the list
                        // is built.
                        if (chosen.contains(p.getPerson_id())) {
                            selected.add(p);
                        }
                    }
                }
                // The adapter is only set once the reply arrives, so the list stays empty until
                // then and also after a failure.
                recycler.setAdapter(new PersonAdapter(items));
            }

            @Override
            public void onFault(int code, String errorMsg) {
                IToast.show(errorMsg);
            }
        });
    }

    /**
     * Department titles and, under each, its people; a tap on a person picks or unpicks them.
     */
    class PersonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<Object> items;

        PersonAdapter(List<Object> items) {
            this.items = items;
        }

        @Override
        public int getItemViewType(int position) {
            // A String is a department title (view type 0); anything else is a person (view type
            // 1).
            return items.get(position) instanceof String ? 0 : 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType == 0 ? R.layout.item_selectpersion_title : R.layout.item_allpersion_sub, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (items.get(position) instanceof String) {
                ((TextView) holder.itemView).setText((String) items.get(position));
                return;
            }
            NewPersionBean.PersonListBean.PerListBean p = (NewPersionBean.PersonListBean.PerListBean) items.get(position);
            TextView tvName = holder.itemView.findViewById(R.id.tv_name);
            tvName.setText(p.getPerson_name());
            ((TextView) holder.itemView.findViewById(R.id.tv_staff)).setText(p.getRoleName());
            // The leave label and the call icon of the shared person layout are hidden on this
            // screen.
            holder.itemView.findViewById(R.id.tv_qingjia).setVisibility(View.GONE);
            holder.itemView.findViewById(R.id.iv_tell).setVisibility(View.GONE);
            // Highlighting uses contains(), so it depends on how PerListBean compares for
            // equality.
            setTextColor(tvName, selected.contains(p) ? R.color.theme_color : R.color.black);
            holder.itemView.setOnClickListener(v -> {
                // remove() returns false when the person was not picked, so one call both unpicks
                // and detects the pick case.
                if (!selected.remove(p)) {
                    selected.add(p);
                }
                // Uses the holder's current position instead of the captured one, so only this row
                // is redrawn even after others have changed.
                notifyItemChanged(holder.getAdapterPosition());
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
