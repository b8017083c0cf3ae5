/*
 * Builds a dialog with a four-column grid of icons. The builder holds the list and the chosen
 * icon, and the adapter reads and writes the builder's selected field directly, so a tap in the
 * grid changes what confirm passes. Cancel only closes the dialog. Confirm closes it, then gives
 * the listener the icon tapped last, or the one from setData if none was tapped.
 */
package com.ixtelio.view;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtelio.R;
import com.ixtelio.bean.DiyIconAndTypeBean;
import com.ixtelio.utils.Glider;
import com.ixtelio.utils.SpManager;

import java.util.List;

/**
 * Picks a flow template's icon from a grid; the current one is marked. Confirm passes the picked
 * icon, or null when none is picked.
 */
public class SelIconDialog extends Dialog {

    public interface OnSureClickListener {
        void sure(DiyIconAndTypeBean.IconListBean bean);
    }

    public SelIconDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private List<DiyIconAndTypeBean.IconListBean> icons;
        private DiyIconAndTypeBean.IconListBean selected;
        private OnSureClickListener sureClick;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The grid compares selected by reference, so it is marked only when it is the very object
         * held in icons, not an equal copy.
         */
        public Builder setData(List<DiyIconAndTypeBean.IconListBean> icons, DiyIconAndTypeBean.IconListBean selected) {
            this.icons = icons;
            this.selected = selected;
            return this;
        }

        public Builder setSureClick(OnSureClickListener sureClick) {
            this.sureClick = sureClick;
            return this;
        }

        public SelIconDialog create() {
            SelIconDialog dialog = new SelIconDialog(context);
            dialog.setContentView(R.layout.v_dialog_selicon);
            ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText("请选择图标");
            RecyclerView recycler = dialog.findViewById(R.id.recycler_dialog_icon);
            recycler.setLayoutManager(new GridLayoutManager(context, 4));
            recycler.setAdapter(new IconAdapter());
            dialog.findViewById(R.id.tv_dialog_left).setOnClickListener(v -> dialog.dismiss());
            dialog.findViewById(R.id.tv_dialog_right).setOnClickListener(v -> {
                dialog.dismiss();
                if (sureClick != null) {
                    sureClick.sure(selected);
                }
            });
            return dialog;
        }

        /**
         * One square icon a cell; tapping one marks it.
         */
        class IconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Each cell is 56dp square. At density 3 that is 168 pixels, with 168 / 8 = 21
                // pixels of padding on each side of the image.
                int size = (int) (56 * parent.getResources().getDisplayMetrics().density);
                ImageView iv = new ImageView(parent.getContext());
                iv.setLayoutParams(new ViewGroup.LayoutParams(size, size));
                iv.setPadding(size / 8, size / 8, size / 8, size / 8);
                return new RecyclerView.ViewHolder(iv) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                DiyIconAndTypeBean.IconListBean icon = icons.get(position);
                ImageView iv = (ImageView) holder.itemView;
                // The icon path is appended to the base address from SpManager.getOSS().
                Glider.loadCrop(context, iv, SpManager.getOSS() + icon.getIconUrl());
                // Background 0 clears the frame a recycled cell may still carry from an earlier
                // mark.
                iv.setBackgroundResource(icon == selected ? R.drawable.corner4dp_str_green : 0);
                iv.setOnClickListener(v -> {
                    selected = icon;
                    // Redrawing every cell moves the frame from the old icon to the new one.
                    notifyDataSetChanged();
                });
            }

            @Override
            public int getItemCount() {
                // A null list gives an empty grid, and confirm then passes the preset icon, which
                // is null unless setData gave one.
                return icons == null ? 0 : icons.size();
            }
        }
    }
}
