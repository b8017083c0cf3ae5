/*
 * Shows a list of RowFormBean rows, each laid out as up to four key/value pairs taken from the
 * row's columns, and lets the user edit a column through a dialog chosen by its category. bindData
 * maps columns 0 to 3 onto the four TextView pairs and hides unused pairs; setClick fills a pair,
 * sets its icons and installs its click handler. Edits go into the Column objects of the list
 * given to the constructor. Each column's canSubmit flag is kept in step with whether a required
 * value is present; this class only writes it.
 */
package com.ixtelio.ui.workflow.diyflow;

import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtelio.R;
import com.ixtelio.bean.RowFormBean;
import com.ixtelio.utils.TimeFormat;
import com.ixtelio.view.CalendarAndTimeDialog;
import com.ixtelio.view.CalendarNoRangeDialog;
import com.ixtelio.view.EditDialog;
import com.ixtelio.view.TimeSelectDialog;

import java.util.List;

public class ConstantSubFormAdapter extends RecyclerView.Adapter<ConstantSubFormAdapter.SubFormHolder> {
    /**
     * The list reference is stored as given, so edits change the caller's Column objects in place.
     */
    List<RowFormBean> subBeans;

    public ConstantSubFormAdapter(List<RowFormBean> subBeans) {
        this.subBeans = subBeans;
    }

    /**
     * Draws the drawable at the start of the text and clears the other three sides; id 0 clears
     * all four. Bounds must be set first because setCompoundDrawables does not size the drawable
     * itself.
     */
    private static void setStartDrawable(TextView textView, int drableId) {
        if (drableId != 0) {
            Drawable drawable = textView.getResources().getDrawable(drableId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());// 设置边界
            textView.setCompoundDrawables(drawable, null, null, null);// 画在左边
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    //设置右侧图标
    private static void setEndDrawable(TextView textView, int drableId) {
        // Replaces all four compound drawables, so it would remove a start drawable on the same
        // view; here it is only applied to value views, and setStartDrawable only to key views.
        if (drableId != 0) {
            Drawable drawable = textView.getResources().getDrawable(drableId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());// 设置边界
            textView.setCompoundDrawables(null, null, drawable, null);// 画在右边
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    @NonNull
    @Override
    public SubFormHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is a single view type, so every row uses the same four-pair layout.
        return new SubFormHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diypreview_subform, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SubFormHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return subBeans == null ? 0 : subBeans.size();
    }

    class SubFormHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_form_key1)
        TextView tvFormKey1;
        @BindView(R.id.tv_form_value1)
        TextView tvFormValue1;
        @BindView(R.id.tv_form_key2)
        TextView tvFormKey2;
        @BindView(R.id.tv_form_value2)
        TextView tvFormValue2;
        @BindView(R.id.tv_form_key3)
        TextView tvFormKey3;
        @BindView(R.id.tv_form_value3)
        TextView tvFormValue3;
        @BindView(R.id.tv_form_key4)
        TextView tvFormKey4;
        @BindView(R.id.tv_form_value4)
        TextView tvFormValue4;

        public SubFormHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Expects at least one column, because column 0 is always bound and get(0) throws on an
         * empty list. Pairs 2 to 4 are shown or hidden on every bind because holders are reused.
         * Example: a row with 3 columns shows pairs 1 to 3 and sets pair 4 to GONE.
         */
        public void bindData(int position) {
            RowFormBean bean = subBeans.get(position);
            tvFormKey1.setVisibility(View.VISIBLE);
            tvFormValue1.setVisibility(View.VISIBLE);
            setClick(tvFormKey1, tvFormValue1, bean.getColumns().get(0));
            if (bean.getColumns().size() > 1) {
                tvFormKey2.setVisibility(View.VISIBLE);
                tvFormValue2.setVisibility(View.VISIBLE);
                RowFormBean.Column column = bean.getColumns().get(1);
                setClick(tvFormKey2, tvFormValue2, column);
            } else {
                tvFormKey2.setVisibility(View.GONE);
                tvFormValue2.setVisibility(View.GONE);
            }
            if (bean.getColumns().size() > 2) {
                tvFormKey3.setVisibility(View.VISIBLE);
                tvFormValue3.setVisibility(View.VISIBLE);
                RowFormBean.Column column = bean.getColumns().get(2);
                setClick(tvFormKey3, tvFormValue3, column);
            } else {
                tvFormKey3.setVisibility(View.GONE);
                tvFormValue3.setVisibility(View.GONE);
            }
            if (bean.getColumns().size() > 3) {
                tvFormKey4.setVisibility(View.VISIBLE);
                tvFormValue4.setVisibility(View.VISIBLE);
                RowFormBean.Column column = bean.getColumns().get(3);
                setClick(tvFormKey4, tvFormValue4, column);

            } else {
                tvFormKey4.setVisibility(View.GONE);
                tvFormValue4.setVisibility(View.GONE);
            }
        }

        /**
         * An empty or null category turns the pair into a blank placeholder with no icons or click
         * handler and counts as submittable. Otherwise canSubmit is true unless the column is
         * required and its content is empty. Listeners are replaced on every bind, so a reused
         * view never edits the column it showed before.
         */
        void setClick(TextView key, TextView value, RowFormBean.Column column) {

            //无类别
            if (TextUtils.isEmpty(column.getFormItemCategory())) {
                key.setText("");
                value.setText("");
                value.setHint("");
                setEndDrawable(value, 0);
                setStartDrawable(key, 0);
                key.setOnClickListener(null);
                value.setOnClickListener(null);
                column.canSubmit = true;
            } else {//有类别
                key.setText(column.getFormItemTitle());
                if ("Y".equals(column.getIsRequired())) {
                    setStartDrawable(key, R.mipmap.bzxh);
                    if (TextUtils.isEmpty(column.getContent())) {
                        column.canSubmit = false;
                    } else {
                        column.canSubmit = true;
                    }
                } else {
                    setStartDrawable(key, 0);
                    column.canSubmit = true;
                }
                // Categories "1" and "3" are typed values with no end icon. Every other category
                // is picked from a dialog and gets the dropdown icon.
                if ("1".equals(column.getFormItemCategory()) || "3".equals(column.getFormItemCategory())) {
                    value.setHint("请输入" + column.getFormItemTitle());
                    setEndDrawable(value, 0);
                } else {
                    value.setHint("请选择" + column.getFormItemTitle());
                    setEndDrawable(value, R.mipmap.xiala);
                }
                if (!TextUtils.isEmpty(column.getContent())) {
                    value.setText(column.getContent());
                } else {
                    value.setText("");
                }
                value.setOnClickListener(v -> {
                    // The category is non-empty here, so switching on it cannot meet null.
                    // Categories other than 1, 3, 8, 9 and 10 do nothing on click.
                    switch (column.getFormItemCategory()) {
                        case "1":
                            new EditDialog.Builder(itemView.getContext())
                                    .setEdit(column.getContent())
                                    .setTitle(column.getFormItemTitle())
                                    .setHint("请输入" + column.getFormItemTitle())
                                    .setSureClick(content -> {
                                        // Empty input is ignored, so the dialog cannot clear a
                                        // value; content and canSubmit stay as they were.
                                        if (!TextUtils.isEmpty(content)) {
                                            column.canSubmit = true;
                                            column.setContent(content);
                                            value.setText(content);
                                        }
                                    }).create().show();
                            break;
                        case "3":
                            // Same as case "1", but the dialog's input type is restricted to
                            // numbers.
                            new EditDialog.Builder(itemView.getContext())
                                    .setEdit(column.getContent())
                                    .setInput(InputType.TYPE_CLASS_NUMBER)
                                    .setTitle(column.getFormItemTitle())
                                    .setHint("请输入" + column.getFormItemTitle())
                                    .setSureClick(content -> {
                                        if (!TextUtils.isEmpty(content)) {
                                            column.canSubmit = true;
                                            column.setContent(content);
                                            value.setText(content);
                                        }
                                    }).create().show();
                            break;
                        case "8":
                            // Opens at the stored date, parsed by TimeFormat.getCalendar, or at
                            // today when nothing is stored yet.
                            new CalendarNoRangeDialog(itemView.getContext(), TextUtils.isEmpty(column.getContent()) ? TimeFormat.getNowCalendar() : TimeFormat.getCalendar(column.getContent()),
                                    calendar -> {
                                        column.setContent(TimeFormat.getData(calendar));
                                        column.canSubmit = true;
                                        value.setText(TimeFormat.getData(calendar));
                                    }
                            ).show();
                            break;
                        case "9":
                            // Content, canSubmit and the shown text are all set in the callback,
                            // so the row matches the column without a notify call.
                            new TimeSelectDialog(itemView.getContext(), (hour, min) -> {
                                column.setContent(TimeFormat.getTimeStr(hour, min));
                                column.canSubmit = true;
                                value.setText(TimeFormat.getTimeStr(hour, min));
                            }).show();
                            break;
                        case "10":
                            // The date-time dialog is given the stored string, or
                            // TimeFormat.getDT() when content is empty.
                            new CalendarAndTimeDialog(itemView.getContext(), TextUtils.isEmpty(column.getContent()) ? TimeFormat.getDT() : column.getContent(), content -> {
                                column.setContent(content);
                                column.canSubmit = true;
                                value.setText(content);
                            }
                            ).show();
                            break;
                    }
                });
            }
        }
    }
}
