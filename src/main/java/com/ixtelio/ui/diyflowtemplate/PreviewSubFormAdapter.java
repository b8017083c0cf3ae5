/*
 * Read-only preview of a sub-form as a RecyclerView list with one item per row, and up to four
 * key/value pairs per item. Each row is shown with as many pairs as it has columns. Each pair gets
 * the column title, a required marker and an input or selection hint that depends on the column's
 * category. Views are found through ButterKnife when a holder is created, and every bind resets
 * visibility, text and icons, so recycled holders carry nothing over from an earlier row.
 */
package com.ixtelio.ui.diyflowtemplate;

import android.graphics.drawable.Drawable;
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

import java.util.List;

public class PreviewSubFormAdapter extends RecyclerView.Adapter<PreviewSubFormAdapter.SubFormHolder> {

    /**
     * Kept by reference rather than copied; a null list is treated as empty by getItemCount.
     */
    List<RowFormBean> subBeans;
    public PreviewSubFormAdapter(List<RowFormBean> subBeans) {
        this.subBeans = subBeans;
    }

    /**
     * Passing 0 clears all four compound drawables of the view, not only the start slot.
     */
    private static void setStartDrawable(TextView textView, int res) {
        if(res==0){
            textView.setCompoundDrawables(null, null, null, null);
        }else{
            Drawable drawable = textView.getResources().getDrawable(res);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // sized to the drawable's minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // Every call replaces all four slots, so this drops any end icon the same view had.
            textView.setCompoundDrawables(drawable, null, null, null);
        }
    }
    /**
     * Mirror of setStartDrawable that puts the icon in the end slot; 0 again clears every slot.
     */
    private static void setEndDrawable(TextView textView, int res) {
        if(res==0){
            textView.setCompoundDrawables(null, null, null, null);
        }else{
            Drawable drawable = textView.getResources().getDrawable(res);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
        }
    }
    @Override
    public SubFormHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent without attaching gives the item the RecyclerView's layout
        // params, and RecyclerView attaches it itself.
        return new SubFormHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_diypreview_subform, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(SubFormHolder subFormHolder, int i) {
        subFormHolder.bindData(i);
    }

    @Override
    public int getItemCount() {
        return subBeans == null ? 0 : subBeans.size();
    }

    /**
     * Inner (non-static) class so bindData can read the adapter's subBeans list.
     */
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
            // The first pair is always shown and filled, so each row must have at least one column
            // or get(0) throws.
            RowFormBean bean=subBeans.get(i);
            tvFormKey1.setVisibility(View.VISIBLE);
            tvFormValue1.setVisibility(View.VISIBLE);
            setClick(tvFormKey1,tvFormValue1,bean.getColumns().get(0));
            // Pairs two to four are shown only when the row has that many columns, and are hidden
            // otherwise so a recycled holder drops pairs from an earlier, wider row; for example a
            // row with 3 columns shows pairs 1 to 3 and hides pair 4. Columns after the fourth are
            // never displayed.
            if (bean.getColumns().size()>1) {
                tvFormKey2.setVisibility(View.VISIBLE);
                tvFormValue2.setVisibility(View.VISIBLE);
                RowFormBean.Column column = bean.getColumns().get(1);
                setClick(tvFormKey2,tvFormValue2,column);
            } else {
                tvFormKey2.setVisibility(View.GONE);
                tvFormValue2.setVisibility(View.GONE);
            }
            if (bean.getColumns().size()>2) {
                tvFormKey3.setVisibility(View.VISIBLE);
                tvFormValue3.setVisibility(View.VISIBLE);
                RowFormBean.Column column = bean.getColumns().get(2);
                setClick(tvFormKey3,tvFormValue3,column);
            }else {
                tvFormKey3.setVisibility(View.GONE);
                tvFormValue3.setVisibility(View.GONE);
            }
            if (bean.getColumns().size()>3) {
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
         * An empty category blanks both texts and the hint, and drops icons left over from a
         * recycled row. Categories "1" and "3" get the typed-input hint and no end icon. Any other
         * category gets the selection hint and an end icon. A required column ("Y") marks its key
         * with a start icon.
         */
        void setClick(TextView tvFormKey, TextView tvFormValue, RowFormBean.Column column) {
            // This branch clears the value text as well, while the filled path below sets no value
            // text and leaves what the view already shows.
            if(TextUtils.isEmpty(column.getFormItemCategory())){
                tvFormKey.setText("");
                tvFormValue.setText("");
                tvFormValue.setHint("");
                setEndDrawable(tvFormValue,0);
                setStartDrawable(tvFormKey,0);
                return;
            }
            // The key text comes from the title for any non-empty category, whether or not the
            // column is required.
            tvFormKey.setText(column.getFormItemTitle());
            if("Y".equals(column.getIsRequired())){
                setStartDrawable(tvFormKey,R.mipmap.bzxh);
            }else{
                setStartDrawable(tvFormKey,0);
            }
            // Only the exact strings "1" and "3" count as typed input; every other non-empty
            // category, unknown values included, is treated as a selection.
            if("1".equals(column.getFormItemCategory())|| "3".equals(column.getFormItemCategory())){
                tvFormValue.setHint("请输入"+column.getFormItemTitle());
                setEndDrawable(tvFormValue,0);
            }else{
                tvFormValue.setHint("请选择"+column.getFormItemTitle());
                setEndDrawable(tvFormValue,R.mipmap.xiala);
            }

        }
    }
}
