/*
 * Editable sub-form grid for building a flow template, with one list item per row and up to four
 * key/value pairs per item. The number of pairs shown comes from the constructor's column count,
 * not from each row's own list. Tapping a key opens a text dialog that renames the column title.
 * Tapping a value opens a type dialog built from selTypeBeans, which sets the column's category
 * and required flag. Edits are written straight into the RowFormBean.Column objects in subBeans,
 * so whoever holds that list sees the changes.
 */
package com.ixtelio.ui.diyflowtemplate;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtelio.R;
import com.ixtelio.bean.RowFormBean;
import com.ixtelio.view.EditDialog;
import com.ixtelio.view.TypeSelect2Dialog;

import java.util.List;

public class SubFormAdapter extends RecyclerView.Adapter<SubFormAdapter.SubFormHolder> {

    List<RowFormBean> subBeans;
    List<TypeSelect2Dialog.SelTypeBean> selTypeBeans;
    /**
     * column sets how many pairs each item shows and must not exceed the column count of any row
     * in subBeans.
     */
    int row,column;
    public SubFormAdapter(List<RowFormBean> subBeans, List<TypeSelect2Dialog.SelTypeBean> selTypeBeans,int row,int column) {
        this.subBeans = subBeans;
        this.selTypeBeans = selTypeBeans;
        this.row=row;
        this.column=column;
    }

    @Override
    public SubFormHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so the item gets RecyclerView layout
        // params while RecyclerView does the attaching.
        return new SubFormHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_diyflow_create_subform, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(SubFormHolder subFormHolder, int i) {
        subFormHolder.bindData(i);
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

        public SubFormHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(int i) {
            RowFormBean bean=subBeans.get(i);
            tvFormKey1.setVisibility(View.VISIBLE);
            tvFormValue1.setVisibility(View.VISIBLE);
            setClick(tvFormKey1,tvFormValue1,bean.getColumns().get(0));
            // Inside each of these blocks a local named column shadows the adapter's int field;
            // the condition reads the field, the block reads the row's column. With column set to
            // 3, pairs 1 to 3 show columns 0 to 2 and pair 4 is hidden, and a row with fewer
            // columns than that makes get throw.
            if (column>1) {
                tvFormKey2.setVisibility(View.VISIBLE);
                tvFormValue2.setVisibility(View.VISIBLE);
                RowFormBean.Column column = bean.getColumns().get(1);
                setClick(tvFormKey2,tvFormValue2,column);
            } else {
                tvFormKey2.setVisibility(View.GONE);
                tvFormValue2.setVisibility(View.GONE);
            }
            if (column>2) {
                tvFormKey3.setVisibility(View.VISIBLE);
                tvFormValue3.setVisibility(View.VISIBLE);
                RowFormBean.Column column = bean.getColumns().get(2);
                setClick(tvFormKey3,tvFormValue3,column);
            }else {
                tvFormKey3.setVisibility(View.GONE);
                tvFormValue3.setVisibility(View.GONE);
            }
            if (column>3) {
                tvFormKey4.setVisibility(View.VISIBLE);
                tvFormValue4.setVisibility(View.VISIBLE);
                RowFormBean.Column column = bean.getColumns().get(3);
                setClick(tvFormKey4,tvFormValue4,column);
            }else {
                tvFormKey4.setVisibility(View.GONE);
                tvFormValue4.setVisibility(View.GONE);
            }
        }

        /**
         * Listeners are set again on every bind, so a recycled holder always edits the column it
         * currently shows and not one from an earlier row.
         */
        void setClick(TextView tvFormKey, TextView tvFormValue, RowFormBean.Column column) {
            tvFormKey.setText(column.getFormItemTitle());
            tvFormKey.setOnClickListener(v -> {
                new EditDialog.Builder(itemView.getContext())
                        .setTitle("请输入标题").setLengh(10).setHint("请填写标题").setEdit(column.getFormItemTitle()).setSureClick(s -> {
                    tvFormKey.setText(s);
                    column.setFormItemTitle(s);
                }).create().show();
            });
            if(TextUtils.isEmpty(column.getFormItemCategory())){
                tvFormValue.setText("");
            }else{
                // Category label and required label come from the column's own getters, with the
                // required label in parentheses on a second line.
                tvFormValue.setText(column.getFormItemCategoryStr()+"\n("+column.getRequiredStr()+")");
            }
            tvFormValue.setOnClickListener(v -> {
                // The current category and required flag are passed in so the dialog can open with
                // the existing choice.
                new TypeSelect2Dialog(itemView.getContext(), "请选择表单类型", column.getFormItemCategory(),column.getIsRequired(),selTypeBeans, true, bean -> {
                    column.setFormItemCategory(bean.key);
                    column.setIsRequired(bean.isY);
                    // Only "Y" is shown as 必填 (required); any other value, null included, is shown
                    // as 非必填. The label comes from the chosen item's value rather than from the
                    // column's getters used at bind time.
                    String isRequired = "Y".equals(bean.isY)? "必填" : "非必填";
                    tvFormValue.setText(bean.value+"\n(" + isRequired+")");

                }).show();
            });
        }
    }
}
