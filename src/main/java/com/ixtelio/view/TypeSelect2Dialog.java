/*
 * Shows a bottom-anchored, full-width list dialog in which the user picks one entry and sets a Y/N
 * flag on it, then reports that entry through OnSelectListener when the sure button is pressed.
 * The constructor calls initData, then initView, then initDialog. initData copies and filters the
 * caller's beans and marks the preselected one; initView inflates the layout and wires the buttons
 * and RAdapter; initDialog installs that layout in the window. RAdapter and the button handlers
 * share beans and sBean. Row and Y/N taps replace sBean and change isY on the bean objects
 * themselves, which are the caller's own instances, not copies.
 */
package com.ixtelio.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtelio.R;
import com.ixtelio.interfaces.OnnShow2Listener;

import java.util.ArrayList;
import java.util.List;

public class TypeSelect2Dialog extends Dialog {

    private View mLayout;
    private TextView tvTitle, tvCancle, tvSure;
    private RecyclerView recyclerView;
    /**
     * Filtered list built from the constructor's list; RAdapter reads its rows from it by
     * position.
     */
    private List<SelTypeBean> beans = new ArrayList<>();
    RAdapter adapter;
    /**
     * Current selection. It stays null until initData finds a matching key or a row is tapped, and
     * the sure button only calls back while it is set.
     */
    private SelTypeBean sBean;
    private OnSelectListener clickDate;

    /**
     * initView must run before initDialog because setContentView needs mLayout. clickDate is
     * stored after the click handlers are attached, which works because they only read it when
     * pressed.
     */
    public TypeSelect2Dialog(Context context, String title, String key, String isY,List<SelTypeBean> list ,boolean isRemove,OnSelectListener clickDate) {
        super(context);
        initData(key, isY,list,isRemove);
        initView(context, title);
        this.clickDate = clickDate;

        initDialog();
    }

    private void initData(String key, String isY,List<SelTypeBean> list ,boolean isRemove) {

        // beans starts empty for each dialog, so on the constructor's single call this copy always
        // runs.
        if (beans.size() == 0) {
            for (SelTypeBean s : list) {
                // when removing, skip keys 2, 4, 5, 6 and 7
                if (isRemove && ("2".equals(s.key) || "4".equals(s.key) || "5".equals(s.key) || "6".equals(s.key) || "7".equals(s.key)))
                    continue;
                beans.add(s);
            }
        }

        // Every kept bean's isY is reset: the bean whose key equals key takes isY and becomes
        // sBean, and all others become "Y". Each bean.key must be non-null here, while a null key
        // argument simply matches nothing. Example: keys 1, 3 and 4 with isRemove true keep 1 and
        // 3; then key "3" with isY "N" leaves 3 selected with "N" and 1 with "Y". If several beans
        // share the key, the last one is selected.
        for (SelTypeBean bean : beans) {
            if (bean.key.equals(key)) {
                bean.isY = isY;
                sBean = bean;
            } else {
                bean.isY = "Y";
            }
        }


    }

    private void initView(Context context, String title) {
        mLayout = View.inflate(context, R.layout.v_select_programme, null);
        tvTitle = mLayout.findViewById(R.id.tv_select_title);
        tvTitle.setText(title);
        recyclerView = mLayout.findViewById(R.id.recycler_customdialog_pro);
        tvCancle = mLayout.findViewById(R.id.tv_distribution_cancel);
        tvSure = mLayout.findViewById(R.id.tv_distribution_sure);
        tvCancle.setOnClickListener(view -> dismiss());
        // Cancel and outside taps close without a callback. Sure passes the current sBean, whose
        // isY reflects the last Y/N tap, and closes the dialog even when nothing is selected.
        tvSure.setOnClickListener(view -> {
            if (sBean != null)
                clickDate.select(sBean);
            dismiss();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 1.0f, getContext().getResources().getColor(R.color.ee), 15));

        adapter = new RAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Anchors the window at the bottom. Zero decor padding together with a MATCH_PARENT width lets
     * the content span the screen from edge to edge.
     */
    private void initDialog() {
        setContentView(mLayout);
        setCancelable(true);
        setCanceledOnTouchOutside(true);//默认
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);//默认中间

        View view = window.getDecorView();
        view.setPadding(0, 0, 0, 0);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        //将属性设置给窗体
        window.setAttributes(lp);

        view.setBackgroundColor(Color.YELLOW);

    }

    @Override
    public void show() {
        // The window background is replaced with a transparent resource only after super.show(),
        // once the window is on screen.
        super.show();
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /*回调确定接口*/
    public interface OnSelectListener {
        void select(SelTypeBean date);
    }

    class RAdapter extends RecyclerView.Adapter<RAdapter.RHolder> {

        @NonNull
        @Override
        public RHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = View.inflate(parent.getContext(), R.layout.item_diytype, null);
            return new RHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RHolder holder, int position) {

            holder.tvName.setText(beans.get(position).value);
            // SelTypeBean does not override equals, so this is an identity check against sBean.
            // Only the selected row shows its Y/N controls; INVISIBLE rather than GONE keeps their
            // space in the row layout.
            if (beans.get(position).equals(sBean)) {
                holder.tvName.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.theme_color));
                holder.tvNo.setVisibility(View.VISIBLE);
                holder.tvYes.setVisibility(View.VISIBLE);
            } else {
                holder.tvName.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.black2));
                holder.tvNo.setVisibility(View.INVISIBLE);
                holder.tvYes.setVisibility(View.INVISIBLE);
            }
            // Any isY other than "Y", including null, counts as N and highlights the No control.
            if ("Y".equals(beans.get(position).isY)) {
                holder.tvYes.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.theme_color));
                holder.tvNo.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.grey));
                setDrawable(holder.tvYes, true);
                setDrawable(holder.tvNo, false);
            } else {
                holder.tvNo.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.theme_color));
                holder.tvYes.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.grey));
                setDrawable(holder.tvYes, false);
                setDrawable(holder.tvNo, true);
            }

            // A row tap only moves the selection, while the Yes and No taps also write isY.
            // notifyDataSetChanged rebinds every row, so the previous selection loses its
            // highlight.
            holder.itemView.setOnClickListener(view -> {
                sBean = beans.get(position);
                notifyDataSetChanged();
            });
            holder.tvYes.setOnClickListener(view -> {
                beans.get(position).isY = "Y";
                sBean = beans.get(position);
                notifyDataSetChanged();
            });
            holder.tvNo.setOnClickListener(view -> {
                beans.get(position).isY = "N";
                sBean = beans.get(position);
                notifyDataSetChanged();
            });

        }

        private void setDrawable(TextView tv, boolean b) {
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set from its minimum size first. The icon goes to the left of the text.
            Drawable dra = tv.getResources().getDrawable(b ? R.mipmap.xzbq : R.mipmap.wxzbq);
            dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
            tv.setCompoundDrawables(dra, null, null, null);
        }

        @Override
        public int getItemCount() {
            return beans == null ? 0 : beans.size();
        }

        class RHolder extends RecyclerView.ViewHolder {

            TextView tvYes, tvNo, tvName;

            public RHolder(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_item_depselect);
                tvYes = itemView.findViewById(R.id.tv_yes);
                tvNo = itemView.findViewById(R.id.tv_no);
            }
        }
    }

    /**
     * Inner non-static class, so instances can only be created through an enclosing
     * TypeSelect2Dialog. isY defaults to "Y"; show returns the label value and choose returns the
     * flag.
     */
    public class SelTypeBean implements OnnShow2Listener {
        public String key, value,isY="Y";

        @Override
        public String show() {
            return value;
        }

        @Override
        public String choose() {
            return isY;
        }
    }
}
