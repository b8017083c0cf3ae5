/*
 * Shows a list of DiyFormSubBean form items as RecyclerView rows, each with the item's title plus,
 * by kind, an input or select hint, a required marker, option tags or a set of column slots.
 * getItemViewType maps each item's category string to one of eight view-type constants,
 * onCreateViewHolder inflates the matching layout into a holder, and onBindViewHolder passes
 * diyList.get(position) to that holder's bindData. Simple holders find their views by id; the two
 * form holders are bound through ButterKnife and call the bean's contentfromJson(0) before reading
 * its column lists. Two static helpers set a single compound drawable on a TextView.
 */
package com.ixtelio.ui.diyflowtemplate;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.ixtelio.R;
import com.ixtelio.bean.DiyFormSubBean;
import com.ixtelio.view.RecycleViewDivider;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class DiyPreviewAdapter extends RecyclerView.Adapter {
    /**
     * View-type ids returned by getItemViewType. TITLE (0) is also the fallback for any category
     * the switch does not list, and onCreateViewHolder treats every unmatched id as TITLE.
     */
    private static final int TITLE = 0;
    private static final int ONE_INPUT = 1;
    private static final int MANY_INPUT = 2;
    private static final int ONE_CHOICE = 3;
    private static final int MANY_CHOICE = 4;
    private static final int SELECT = 5;
    private static final int CONSTANT_FORM = 6;
    private static final int DYNAMIC_FORM = 7;
    /**
     * Backing list, kept by the reference passed to the constructor; row i of the RecyclerView
     * shows diyList.get(i).
     */
    List<DiyFormSubBean> diyList;


    public DiyPreviewAdapter(List<DiyFormSubBean> diyList) {
        this.diyList = diyList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ONE_CHOICE and MANY_CHOICE inflate the same choice layout, and SELECT reuses the
        // one-input layout; the holders differ only in which icons and hints they show.
        if (viewType == ONE_INPUT) {
            return new OneInputHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diypreview_oneinput, parent, false));
        } else if (viewType == MANY_INPUT) {
            return new ManyInputHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diypreview_manyinput, parent, false));
        } else if (viewType == ONE_CHOICE) {
            return new OneChoiceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diypreview_choice, parent, false));
        } else if (viewType == MANY_CHOICE) {
            return new ManyChoiceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diypreview_choice, parent, false));
        } else if (viewType == SELECT) {
            return new SelectHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diypreview_oneinput, parent, false));
        } else if (viewType == DYNAMIC_FORM) {
            return new DynamicFormHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diypreview_dynamicform, parent, false));
        } else if (viewType == CONSTANT_FORM) {
            return new ConstantFormHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diypreview_constantform, parent, false));
        } else {
            // Reached for TITLE and for any other view type, so an unexpected id still gets a
            // heading row rather than no holder.
            return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diypreview_title, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than by view type. None of these static holder
        // classes extends another, so the order of the checks does not matter.
        if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).bindData(diyList.get(position));
        } else if (holder instanceof OneInputHolder) {
            ((OneInputHolder) holder).bindData(diyList.get(position));
        } else if (holder instanceof ManyInputHolder) {
            ((ManyInputHolder) holder).bindData(diyList.get(position));
        } else if (holder instanceof SelectHolder) {
            ((SelectHolder) holder).bindData(diyList.get(position));
        } else if (holder instanceof OneChoiceHolder) {
            ((OneChoiceHolder) holder).bindData(diyList.get(position));
        } else if (holder instanceof ManyChoiceHolder) {
            ((ManyChoiceHolder) holder).bindData(diyList.get(position));
        } else if (holder instanceof DynamicFormHolder) {
            ((DynamicFormHolder) holder).bindData(diyList.get(position));
        } else if (holder instanceof ConstantFormHolder) {
            ((ConstantFormHolder) holder).bindData(diyList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the RecyclerView never asks for a view type or a bind
        // from it.
        return diyList == null ? 0 : diyList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The category must not be null, because a switch on a null String throws
        // NullPointerException. Matching is exact, so " 1" or "01" fall through to TITLE.
        String formItemCategory = diyList.get(position).getFormItemCategory();
        // 按表单项类别映射到视图类型
        switch (formItemCategory) {
            // Categories 1 and 3 both render as a single-line input, and 8, 9 and 10 all render as
            // a selector. Any unlisted value, such as 0 or 11, becomes a TITLE row.
            case "1":
            case "3":
                return ONE_INPUT;
            case "2":
                return MANY_INPUT;
            case "4":
                return ONE_CHOICE;
            case "5":
                return MANY_CHOICE;
            case "6":
                return CONSTANT_FORM;
            case "7":
                return DYNAMIC_FORM;
            case "8":
            case "9":
            case "10":
                return SELECT;
        }
        return TITLE;
    }

    /**
     * Heading row that shows only the item's title, read from tv_name rather than tv_title.
     */
    static class TitleHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public TitleHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_name);
        }

        void bindData(DiyFormSubBean bean) {
            tvTitle.setText(bean.getFormItemTitle());
        }
    }

    /**
     * Single input row with a title, an input hint built from the title, and a required marker.
     */
    static class OneInputHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvHint;
        ImageView ivMust;
        ImageView ivSelect;

        public OneInputHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvHint = itemView.findViewById(R.id.tv_hint);
            ivMust = itemView.findViewById(R.id.iv_must);
            ivSelect = itemView.findViewById(R.id.iv_select);
            // Hidden once here rather than on each bind, because this holder is only created for
            // ONE_INPUT rows. INVISIBLE still reserves the icon's space in the layout it shares
            // with SELECT rows.
            ivSelect.setVisibility(View.INVISIBLE);
        }

        void bindData(DiyFormSubBean bean) {
            tvTitle.setText(bean.getFormItemTitle());
            tvHint.setHint("请输入" + bean.getFormItemTitle());
            // Only the exact string "Y" marks the item required; null, "y" or "N" hide the marker.
            // Both branches set visibility because a recycled holder may still show the previous
            // row's state.
            if ("Y".equals(bean.getIsRequired())) {
                ivMust.setVisibility(View.VISIBLE);
            } else {
                ivMust.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Multi-line input row, bound like OneInputHolder but from its own layout and with no select
     * icon.
     */
    static class ManyInputHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvHint;
        ImageView ivMust;

        public ManyInputHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvHint = itemView.findViewById(R.id.tv_hint);
            ivMust = itemView.findViewById(R.id.iv_must);
        }

        void bindData(DiyFormSubBean bean) {
            tvTitle.setText(bean.getFormItemTitle());
            tvHint.setHint("请输入" + bean.getFormItemTitle());
            if ("Y".equals(bean.getIsRequired())) {
                ivMust.setVisibility(View.VISIBLE);
            } else {
                ivMust.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Choice row that lays out the comma-separated options in Content as tags in a flow layout.
     */
    static class OneChoiceHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivMust;
        TagFlowLayout tagFlow;

        public OneChoiceHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivMust = itemView.findViewById(R.id.iv_must);
            tagFlow = itemView.findViewById(R.id.flayout_choice);
        }

        void bindData(DiyFormSubBean bean) {
            tvTitle.setText(bean.getFormItemTitle());
            if ("Y".equals(bean.getIsRequired())) {
                ivMust.setVisibility(View.VISIBLE);
            } else {
                ivMust.setVisibility(View.INVISIBLE);
            }
            // Null or empty content shows no tags. Content "A,B," gives two tags, since
            // String.split drops trailing empty parts.
            if (!TextUtils.isEmpty(bean.getContent())) {
                tagFlow.setAdapter(new TagAdapter<String>(bean.getContent().split(",")) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diypreview_subchoice, parent, false);
                        TextView tvName = inflate.findViewById(R.id.tv_name);
                        tvName.setText(s);
                        // Every option gets the same start icon. ManyChoiceHolder differs only in
                        // using shuaxin here instead of wxz.
                        setStartDrawable(tvName,R.mipmap.wxz);
                        return inflate;
                    }
                });
            } else {
                // Clears tags left from an earlier bind of this recycled holder when the current
                // item has no options.
                tagFlow.removeAllViews();
            }
        }
    }

    /**
     * Multiple-choice variant on the same choice layout; its binding mirrors OneChoiceHolder.
     */
    static class ManyChoiceHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivMust;
        TagFlowLayout tagFlow;

        public ManyChoiceHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivMust = itemView.findViewById(R.id.iv_must);
            tagFlow = itemView.findViewById(R.id.flayout_choice);
        }

        void bindData(DiyFormSubBean bean) {
            tvTitle.setText(bean.getFormItemTitle());
            if ("Y".equals(bean.getIsRequired())) {
                ivMust.setVisibility(View.VISIBLE);
            } else {
                ivMust.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(bean.getContent())) {
                tagFlow.setAdapter(new TagAdapter<String>(bean.getContent().split(",")) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diypreview_subchoice, parent, false);
                        TextView tvName = inflate.findViewById(R.id.tv_name);
                        tvName.setText(s);
                        setStartDrawable(tvName,R.mipmap.shuaxin);

                        return inflate;
                    }
                });
            } else {
                tagFlow.removeAllViews();
            }
        }
    }

    /**
     * Form row with eight fixed column slots, each a title view above a value view. ButterKnife
     * fills the fields through the generated binding.
     */
    static class DynamicFormHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindViews({R.id.tv_form_t1, R.id.tv_form_t2, R.id.tv_form_t3, R.id.tv_form_t4,
                R.id.tv_form_t5, R.id.tv_form_t6, R.id.tv_form_t7, R.id.tv_form_t8})
        List<TextView> tvFormTops;
        @BindViews({R.id.tv_form_b1, R.id.tv_form_b2, R.id.tv_form_b3, R.id.tv_form_b4,
                R.id.tv_form_b5, R.id.tv_form_b6, R.id.tv_form_b7, R.id.tv_form_b8})
        List<TextView> tvFormBottom;

        public DynamicFormHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bindData(DiyFormSubBean bean) {
            tvTitle.setText(bean.getFormItemTitle());
            bean.contentfromJson(0);
            if (bean.selNoColumnBeans != null) {
                // Slot i is shown when the list has more than i entries and is set to GONE
                // otherwise, so at most eight columns appear. With 3 columns, slots 0 to 2 are
                // filled and slots 3 to 7 collapse; a ninth column would not be shown.
                for (int i = 0; i < 8; i++) {
                    if (bean.selNoColumnBeans.size() > i) {
                        tvFormTops.get(i).setVisibility(View.VISIBLE);
                        tvFormBottom.get(i).setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(bean.selNoColumnBeans.get(i).getFormItemCategory())) { //为空则不设数据，
                            // A blank category keeps the slot VISIBLE but clears its text, hint
                            // and icons, so a recycled slot does not show an older column.
                            tvFormTops.get(i).setText("");
                            tvFormBottom.get(i).setHint("");
                            setStartDrawable(tvFormTops.get(i), 0);
                            setEndDrawable(tvFormBottom.get(i), 0);
                            continue;
                        }
                        if ("Y".equals(bean.selNoColumnBeans.get(i).getIsRequired())) {
                            // A required column gets a marker icon before its title, with 5 px of
                            // padding; otherwise the start icon is cleared.
                            setStartDrawable(tvFormTops.get(i),R.mipmap.bzxh);
                            tvFormTops.get(i).setCompoundDrawablePadding(5);
                        }else {
                            setStartDrawable(tvFormTops.get(i),0);
                        }
                        tvFormTops.get(i).setText(bean.selNoColumnBeans.get(i).getFormItemTitle());
                        // The category is non-empty here because of the check above. Categories 1
                        // and 3 get an input hint and no arrow, matching getItemViewType; every
                        // other category gets a select hint and the xiala arrow at the end.
                        if (bean.selNoColumnBeans.get(i).getFormItemCategory().equals("1") || bean.selNoColumnBeans.get(i).getFormItemCategory().equals("3")) { //输入类
                            tvFormBottom.get(i).setHint("请输入" + bean.selNoColumnBeans.get(i).getFormItemTitle());
                            setEndDrawable(tvFormBottom.get(i), 0);
                        } else { //其余为可下拉选择
                            tvFormBottom.get(i).setHint("请选择" + bean.selNoColumnBeans.get(i).getFormItemTitle());
                            setEndDrawable(tvFormBottom.get(i), R.mipmap.xiala);
                        }
                    } else {
                        tvFormTops.get(i).setVisibility(View.GONE);
                        tvFormBottom.get(i).setVisibility(View.GONE);
                    }

                }
            }
        }

    }

    /**
     * Form row whose columns are listed vertically in a nested RecyclerView.
     */
    static class ConstantFormHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.recycler_form_subform)
        RecyclerView recyclerForm;

        public ConstantFormHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The layout manager and divider are set once per holder. Adding the decoration in
            // bindData would stack another divider on every rebind.
            recyclerForm.setLayoutManager(new LinearLayoutManager(view.getContext()));
            recyclerForm.addItemDecoration(new RecycleViewDivider(view.getContext(), LinearLayoutManager.VERTICAL, 1.0f, view.getContext().getResources().getColor(R.color.ee), 0));
        }

        void bindData(DiyFormSubBean bean) {
            tvTitle.setText(bean.getFormItemTitle());
            bean.contentfromJson(0);
            // A new PreviewSubFormAdapter replaces the nested adapter on every bind, so a recycled
            // row never shows the previous item's columns.
            PreviewSubFormAdapter adapter = new PreviewSubFormAdapter(bean.selColumnBeans);
            recyclerForm.setAdapter(adapter);
        }

    }

    /**
     * Selector row on the one-input layout. Unlike OneInputHolder, it shows the select icon and a
     * 请选择 hint.
     */
    static class SelectHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvHint;
        ImageView ivMust;
        ImageView ivSelect;

        public SelectHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvHint = itemView.findViewById(R.id.tv_hint);
            ivMust = itemView.findViewById(R.id.iv_must);
            ivSelect = itemView.findViewById(R.id.iv_select);
            ivSelect.setVisibility(View.VISIBLE);
        }

        void bindData(DiyFormSubBean bean) {
            tvTitle.setText(bean.getFormItemTitle());
            tvHint.setHint("请选择" + bean.getFormItemTitle());
            if ("Y".equals(bean.getIsRequired())) {
                ivMust.setVisibility(View.VISIBLE);
            } else {
                ivMust.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * With resId 0, all four compound drawables are cleared, not just the left one. Otherwise the
     * drawable is placed at its minimum size in the left slot and the other three slots are
     * emptied, so calling this after setEndDrawable removes the end icon.
     */
    private static void setStartDrawable(TextView textView,int resId) {
        if (resId==0){
            textView.setCompoundDrawables(null, null, null, null);
        }else {
            Drawable start = textView.getResources().getDrawable(resId);
            // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
            start.setBounds(0, 0, start.getMinimumWidth(), start.getMinimumHeight());
            textView.setCompoundDrawables(start, null, null, null);
        }

    }

    /**
     * Mirror of setStartDrawable for the right slot: resId 0 clears all four drawables, and any
     * other id shows only that icon, on the right.
     */
    private static void setEndDrawable(TextView textView,int resId) {
        if (resId==0){
            textView.setCompoundDrawables(null, null, null, null);
        }else {
            Drawable end = textView.getResources().getDrawable(resId);
            // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
            end.setBounds(0, 0, end.getMinimumWidth(), end.getMinimumHeight());
            textView.setCompoundDrawables(null, null, end, null);
        }

    }
}
