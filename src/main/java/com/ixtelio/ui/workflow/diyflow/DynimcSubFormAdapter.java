/*
 * Renders each column item of a dynamic sub-form as one TextView row, and lets the user edit its
 * value through a dialog chosen by formItemCategory. isRequired, formItemCategory and title apply
 * to every row and are set once at construction. Edits are written straight into the ColumItem
 * objects of the list passed in and are also shown on the row, so the caller reads results back
 * from that same list.
 */
package com.ixtelio.ui.workflow.diyflow;

import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtelio.R;
import com.ixtelio.bean.DiyFormSubBean;
import com.ixtelio.utils.Lazy;
import com.ixtelio.utils.TimeFormat;
import com.ixtelio.view.CalendarAndTimeDialog;
import com.ixtelio.view.CalendarNoRangeDialog;
import com.ixtelio.view.EditDialog;
import com.ixtelio.view.TimeSelectDialog;

import java.util.List;

public class DynimcSubFormAdapter extends RecyclerView.Adapter<DynimcSubFormAdapter.HorDynimcHolder> {
    List<DiyFormSubBean.ColumItem> columItems;
    /**
     * Only the exact string Y marks rows as required, which adds a start drawable.
     */
    String isRequired;
    /**
     * bindData compares this with equals, so it must not be null. Values 1 and 3 are typed entry,
     * 8, 9 and 10 open pickers, and any other value leaves taps doing nothing.
     */
    String formItemCategory;
    String title;

    public DynimcSubFormAdapter(List<DiyFormSubBean.ColumItem> columItems, String isRequired, String formItemCategory, String title) {
        this.columItems = columItems;
        this.isRequired = isRequired;
        this.formItemCategory = formItemCategory;
        this.title = title;
    }

    @Override
    public HorDynimcHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent but not attached; the holder casts the root to TextView, so
        // the layout's root must be a TextView.
        return new HorDynimcHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_diyflowadd_dynamicform, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(HorDynimcHolder holder, int i) {
        if (columItems != null) {
            if (i == columItems.size()) {
                holder.bindData(null);
            } else {
                holder.bindData(columItems.get(i));
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row per item, and no rows when the list is null.
        return columItems == null ? 0 : columItems.size();
    }

    class HorDynimcHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public HorDynimcHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView;
        }

        public void bindData(DiyFormSubBean.ColumItem item) {
            // Both drawables are set on every bind, including the 0 case that clears them, so a
            // recycled view does not keep the previous row's icons.
            tv.setText(item.getValue());
            if ("Y".equals(isRequired)) {
                Lazy.setStartDrawable(tv, R.mipmap.bzxh);
            } else {
                Lazy.setStartDrawable(tv, 0);
            }
            // Typed categories get an input hint and no end icon; all other categories get a
            // select hint and the dropdown icon.
            if (formItemCategory.equals("1") || formItemCategory.equals("3")) {
                tv.setHint("请输入" + title);
                Lazy.setEndDrawable(tv, 0);
            } else {
                tv.setHint("请选择" + title);
                Lazy.setEndDrawable(tv, R.mipmap.xiala);
            }
            // The listener captures this bind's item, so rebinding a recycled view replaces it
            // with a listener for the new item.
            tv.setOnClickListener(v -> {
                switch (formItemCategory) {
                    case "1":
                        //字符串类型
                        new EditDialog.Builder(itemView.getContext())
                                .setTitle(title)
                                .setHint("请输入" + title)
                                .setEdit(item.getValue())
                                .setSureClick(content -> {
                                    // Empty dialog input is ignored, so a value cannot be cleared
                                    // this way; only non-empty text updates both the item and the
                                    // row.
                                    if (!TextUtils.isEmpty(content)) {
                                        item.setValue(content);
                                        tv.setText(content);
                                    }
                                })
                                .create().show();
                        break;
                    case "3":
                        //数字类型
                        new EditDialog.Builder(itemView.getContext())
                                .setInput(InputType.TYPE_CLASS_NUMBER)
                                .setTitle(title)
                                .setEdit(item.getValue())
                                .setHint("请输入" + title)
                                .setSureClick(content -> {
                                    // Same flow as the text case but with a numeric keyboard; the
                                    // value is still stored as a string.
                                    if (!TextUtils.isEmpty(content)) {
                                        item.setValue(content);
                                        tv.setText(content);
                                    }
                                })
                                .create().show();
                        break;
                    // The date picker is seeded with the stored value parsed by
                    // TimeFormat.getCalendar, or with today when the value is empty. The picked
                    // date is formatted once for the item and once for the row.
                    case "8":
                        //日期
                        new CalendarNoRangeDialog(itemView.getContext(), TextUtils.isEmpty(item.getValue()) ? TimeFormat.getNowCalendar() : TimeFormat.getCalendar(item.getValue()), calendar -> {
                            item.setValue(TimeFormat.getData(calendar));
                            tv.setText(TimeFormat.getData(calendar));
                        }).show();
                        break;
                    // Unlike the date cases, this picker is not seeded with the stored value; the
                    // picked hour and minute are formatted by TimeFormat.getTimeStr.
                    case "9":
                        //时间选择器
                        new TimeSelectDialog(itemView.getContext(), (hour, minute) -> {
                            item.setValue(TimeFormat.getTimeStr(hour,minute));
                            tv.setText(TimeFormat.getTimeStr(hour, minute));
                        }).show();
                        break;
                    // The date-time dialog gets the stored string as-is, or TimeFormat.getDT()
                    // when it is empty, and its result string is stored unchanged.
                    case "10":
                        //日期时间选择器
                        new CalendarAndTimeDialog(itemView.getContext(), TextUtils.isEmpty(item.getValue())?TimeFormat.getDT():item.getValue(), s -> {
                            item.setValue(s);
                            tv.setText(s);
                        }).show();
                        break;
                }
            });
        }
    }
}
