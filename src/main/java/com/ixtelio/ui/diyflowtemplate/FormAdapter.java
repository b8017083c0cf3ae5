/*
 * Drives an editor list for a custom form template, showing each DiyFormSubBean in the shared list
 * as either a title row or a form row, chosen by its category. Row holders edit the beans in
 * place. For deletion and reordering they change the list and call notifyDataSetChanged, so every
 * row is rebound and its sort value renumbered. Form rows switch among choice options, a grid
 * sub-form and a single row of up to eight columns by category, keeping choices in the bean's
 * content as comma-joined text and column edits in the bean's selColumnBeans and selNoColumnBeans.
 */
package com.ixtelio.ui.diyflowtemplate;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtelio.R;
import com.ixtelio.bean.DiyFormSubBean;
import com.ixtelio.bean.RowFormBean;
import com.ixtelio.interfaces.OnnShowListener;
import com.ixtelio.view.CustomSelectDialog;
import com.ixtelio.view.EditDialog;
import com.ixtelio.view.InputNumberDialog;
import com.ixtelio.view.MyAlertDialog;
import com.ixtelio.view.RecycleViewDivider;
import com.ixtelio.view.TypeSelect2Dialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FormAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference and changed in place by delete and reorder, so the caller's list reflects
     * the edits. It may be null, which getItemCount treats as empty.
     */
    List<DiyFormSubBean> list;
    /**
     * Type options passed unchanged to every TypeSelect2Dialog and to each SubFormAdapter.
     */
    List<TypeSelect2Dialog.SelTypeBean> selTypeBeans;

    public FormAdapter(List<DiyFormSubBean> list, List<TypeSelect2Dialog.SelTypeBean> selTypeBeans) {
        this.list = list;
        this.selTypeBeans = selTypeBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 comes from getItemViewType for title beans; any other value builds a form
        // row.
        if (viewType == 0) {
            return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diyflow_create_title, parent, false));
        } else {
            return new FormHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diyflow_create_form, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).bindData(list.get(position), position);
        } else if (holder instanceof FormHolder) {
            ((FormHolder) holder).bindData(list.get(position), position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the exact category "title" makes a title row; a null or any other category, such as
        // "4" to "7", gives a form row.
        if ("title".equals(list.get(position).getFormItemCategory())) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class TitleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_position)
        TextView tvPosition;
        @BindView(R.id.tv_write_name)
        TextView tvWriteName;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        public TitleHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Runs on every bind and stores the one-based sort from the current position, so the full
         * rebind after any delete or move renumbers all beans.
         */
        public void bindData(DiyFormSubBean bean, int position) {
            int sort = position + 1;
            bean.setSort(sort);
            // Removes by object rather than by index, so the captured bean is the one removed;
            // notifyDataSetChanged then rebinds every row.
            tvDelete.setOnClickListener(v -> {
                new MyAlertDialog.Builder(itemView.getContext())
                        .setTitle("确定要删除吗？")
                        .setSureClick(dialog -> {
                            list.remove(bean);
                            notifyDataSetChanged();
                        }).create().show();
            });
            tvPosition.setOnClickListener(v -> {

                new InputNumberDialog.Builder(itemView.getContext())
                        .setNum((position + 1) + "")
                        .setEtType(2)
                        .setTitle("请输入更改后的顺序")
                        .setSureClick(num -> {
                            // The bean is removed before the target is clamped, so the range is
                            // checked against the shortened list. With five items, moving the
                            // second to 9 leaves four; 9 is past 4, so it is appended last. An
                            // input of 0 or empty becomes 1 and puts it first, and 3 inserts it at
                            // index 2.
                            list.remove(bean);
                            int position1 = 0;
                            if (!TextUtils.isEmpty(num)) {
                                position1 = Integer.valueOf(num);
                            }
                            if (position1 < 1) {
                                position1 = 1;
                            }
                            if (position1 > list.size()) {
                                list.add(bean);
                            } else {
                                list.add(position1 - 1, bean);
                            }
                            FormAdapter.this.notifyDataSetChanged();
                        }).create().show();
            });
            // Updates both the bean title and the visible text directly, without a rebind.
            tvWriteName.setOnClickListener(v -> new EditDialog.Builder(itemView.getContext())
                    .setTitle("请输入标题")
                    .setEdit(tvWriteName.getText().toString())
                    .setLengh(10)
                    .setHint("请填写标题")
                    .setSureClick(name -> {
                        bean.setFormItemTitle(name);
                        tvWriteName.setText(name);
                    })
                    .create().show());
            tvWriteName.setText(bean.getFormItemTitle());
            tvPosition.setText((position + 1) + "");
        }
    }


    /**
     * Form row holder that is reused across beans, so every per-bean value in its fields is reset
     * from the bean in bindData or initData.
     */
    class FormHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_position)
        TextView tvPosition;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.horscroll_form)
        HorizontalScrollView horscrollForm;
        @BindView(R.id.recycler_form_subform)
        RecyclerView recyclerForm;
        @BindView(R.id.ll_choice)
        LinearLayout llChoice;
        @BindView(R.id.tv_row)
        TextView tvRow;
        @BindView(R.id.tv_column)
        TextView tvColumn;
        @BindView(R.id.tv_column_nogd)
        TextView tvColumnNogd;
        @BindView(R.id.ll_row_column)
        LinearLayout llRowColumn;
        @BindView(R.id.tv_choose_name)
        TextView tvChooseName;
        @BindView(R.id.tv_choose_type)
        TextView tvChooseType;
        @BindView(R.id.ll_column)
        LinearLayout llColumn;
        @BindView(R.id.tfl_choice)
        TagFlowLayout tagFlow;
        @BindView(R.id.horscroll_form_nogd)
        HorizontalScrollView horscrollFormNogd;
        /**
         * Replaced with a new adapter each time setFormRowColumn runs.
         */
        SubFormAdapter subAdapter;
        @BindViews({R.id.tv_form_t1, R.id.tv_form_t2, R.id.tv_form_t3, R.id.tv_form_t4, R.id.tv_form_t5, R.id.tv_form_t6, R.id.tv_form_t7, R.id.tv_form_t8})
        List<TextView> tvFormTops;
        @BindViews({R.id.tv_form_b1, R.id.tv_form_b2, R.id.tv_form_b3, R.id.tv_form_b4, R.id.tv_form_b5, R.id.tv_form_b6, R.id.tv_form_b7, R.id.tv_form_b8})
        List<TextView> tvFormBottom;

        /**
         * Grid size in use: rowFrom rows and columnFrom stored columns, with the column count
         * displayed as twice columnFrom. setFormData reloads both from the bean, defaulting to 2
         * and 1.
         */
        int rowFrom = 2;
        int columnFrom = 1;

        /**
         * Picker options filled once per holder: rowBeans holds 1 to 10 and columnBeans holds 2,
         * 4, 6 and 8. noColumnBeans holds 1 to 8, matching the eight top and bottom text views.
         */
        List<ColumnBean> rowBeans;
        List<ColumnBean> columnBeans;
        List<ColumnBean> noColumnBeans;

        /**
         * Current bean; setColumnSize and setFormRowColumn read this field instead of a parameter,
         * so they only work after bindData has set it.
         */
        DiyFormSubBean bean;

        public FormHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(FormHolder.this, itemView);
            columnBeans = new ArrayList<>();
            rowBeans = new ArrayList<>();
            noColumnBeans = new ArrayList<>();
            for (int a = 0; a < 4; a++) {
                columnBeans.add(new ColumnBean((a + 1) * 2));
            }
            for (int a = 0; a < 10; a++) {
                rowBeans.add(new ColumnBean(a + 1));
            }
            for (int a = 0; a < 8; a++) {
                noColumnBeans.add(new ColumnBean(a + 1));
            }
            recyclerForm.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            recyclerForm.addItemDecoration(new RecycleViewDivider(itemView.getContext(), LinearLayoutManager.VERTICAL, 0.5f, itemView.getContext().getResources().getColor(R.color.ee), 0));
        }


        /**
         * Sets bean first, then registers listeners and calls initData, which depends on bean
         * being set. Delete and reorder follow the same rules as in TitleHolder, including
         * renumbering on rebind.
         */
        void bindData(DiyFormSubBean formBean, int position) {
            this.bean = formBean;
            int sort = position + 1;
            bean.setSort(sort);
            tvPosition.setText(sort + "");
            tvDelete.setOnClickListener(v -> {
                new MyAlertDialog.Builder(itemView.getContext())
                        .setTitle("确定要删除吗？")
                        .setSureClick(dialog -> {
                            list.remove(bean);
                            notifyDataSetChanged();
                        }).create().show();
            });
            tvPosition.setOnClickListener(v -> {

                new InputNumberDialog.Builder(itemView.getContext())
                        .setNum((position + 1) + "")
                        .setEtType(2)
                        .setTitle("请输入更改后的顺序")
                        .setSureClick(num -> {
                            list.remove(bean);
                            int position1 = 0;
                            if (!TextUtils.isEmpty(num)) {
                                position1 = Integer.valueOf(num);
                            }
                            if (position1 < 1) {
                                position1 = 1;
                            }
                            if (position1 > list.size()) {
                                list.add(bean);
                            } else {
                                list.add(position1 - 1, bean);
                            }
                            FormAdapter.this.notifyDataSetChanged();
                        }).create().show();
            });
            tvChooseName.setOnClickListener(v -> new EditDialog.Builder(itemView.getContext())
                    .setTitle("请输入标题")
                    .setEdit(tvChooseName.getText().toString())
                    .setLengh(10)
                    .setHint("请填写标题")
                    .setSureClick(name -> {
                        bean.setFormItemTitle(name);
                        tvChooseName.setText(name);
                    })
                    .create().show());
            // Picking a new type wipes the bean's content, sizes and cached column lists, so
            // initData rebuilds the section for the new type from defaults instead of reading
            // stale data.
            tvChooseType.setOnClickListener(v -> new TypeSelect2Dialog(itemView.getContext(), "请选择表单类型", bean.getFormItemCategory(), bean.getIsRequired(), selTypeBeans, false, typeBean -> {
                bean.setFormItemCategory(typeBean.key);
                bean.setIsRequired(typeBean.isY);
                bean.setContent("");
                bean.setColumnNum(0);
                bean.setRowNum(0);
                bean.selNoColumnBeans = null;
                bean.selColumnBeans = null;
                initData(bean);
            }).show());
            initData(bean);
        }

        /**
         * Hides every optional section, then shows only the one for the bean's category.
         * Concatenating "" with the category turns null into "null", which matches no case, so an
         * unset or unknown category leaves all sections hidden and the switch never fails on null.
         */
        void initData(DiyFormSubBean formBean) {
            tvChooseName.setText(formBean.getFormItemTitle());
            if (!TextUtils.isEmpty(formBean.getFormItemCategory())) {
                tvChooseType.setText(formBean.getFormItemCategoryStr() + "(" + formBean.getRequiredStr() + ")");
            } else {
                tvChooseType.setText("");
            }
            horscrollForm.setVisibility(View.GONE);
            horscrollFormNogd.setVisibility(View.GONE);
            llRowColumn.setVisibility(View.GONE);
            llColumn.setVisibility(View.GONE);
            llChoice.setVisibility(View.GONE);
            switch ("" + formBean.getFormItemCategory()) {
                case "4":
                    setChoiceData(formBean);
                    break;
                case "5":
                    setChoiceData(formBean);
                    break;
                case "6":
                    setFormData(formBean);
                    break;
                case "7":
                    setNoFormData(formBean);
                    break;
            }
        }

        /**
         * Rebuilds choiceStrs from content on every call, so content is the stored form and
         * choiceStrs a working copy. Each change is written back through saveChoiceData.
         */
        void setChoiceData(DiyFormSubBean formBean) {
            llChoice.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(formBean.getContent())) {
                // copied into a mutable list so options can be added and removed
                formBean.choiceStrs = new ArrayList<>(Arrays.asList(formBean.getContent().split(",")));
            } else {
                formBean.choiceStrs = new ArrayList<>();
            }
            // The adapter reports one more tag than there are options, and that extra last
            // position is the add button. With three options it shows four tags, index 3 being the
            // add button.
            tagFlow.setAdapter(new TagAdapter<String>(formBean.choiceStrs) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diyflow_create_choices, parent, false);
                    TextView tvName = view.findViewById(R.id.tv_name);
                    ImageView ivCha = view.findViewById(R.id.iv_cha);
                    if (position == formBean.choiceStrs.size()) {
                        tvName.setText("+ 添加选项");
                        ivCha.setVisibility(View.INVISIBLE);
                    } else {
                        tvName.setText(formBean.choiceStrs.get(position));
                        ivCha.setVisibility(View.VISIBLE);
                    }
                    return view;
                }

                @Override
                public int getCount() {
                    return formBean.choiceStrs.size() + 1;
                }

                @Override
                public String getItem(int position) {
                    if (position == formBean.choiceStrs.size()) {
                        return "+ 添加选项";
                    } else {
                        return formBean.choiceStrs.get(position);
                    }
                }
            });
            // A click on the last position opens the add dialog; any other position asks to delete
            // that option. After either change, content is rewritten and the tags are refreshed.
            tagFlow.setOnTagClickListener((view, position, parent) -> {
                if (position == formBean.choiceStrs.size()) {
                    new EditDialog.Builder(itemView.getContext())
                            .setTitle("请输入选项")
                            .setLengh(10)
                            .setHint("请填写选项")
                            .setSureClick(name -> {
                                // Adding at index size appends, which keeps the add button last.
                                formBean.choiceStrs.add(formBean.choiceStrs.size(), name);
                                saveChoiceData(formBean);
                                tagFlow.getAdapter().notifyDataChanged();
                            })
                            .create().show();
                } else {
                    new MyAlertDialog.Builder(itemView.getContext())
                            .setTitle("确定要删除吗？")
                            .setSureClick(dialog -> {
                                formBean.choiceStrs.remove(position);
                                saveChoiceData(formBean);
                                tagFlow.getAdapter().notifyDataChanged();
                            }).create().show();
                }
                return false;
            });
        }

        /**
         * Joins the options with commas, e.g. [A, B, C] gives "A,B,C"; no options give "".
         */
        void saveChoiceData(DiyFormSubBean formBean) {
            if (formBean.choiceStrs != null) {
                StringBuilder builder = new StringBuilder();
                for (int a = 0; a < formBean.choiceStrs.size(); a++) {
                    if (a != 0) {
                        builder.append(",").append(formBean.choiceStrs.get(a));
                    } else {
                        builder.append(formBean.choiceStrs.get(a));
                    }
                }
                formBean.setContent(builder.toString());
            }
        }


        /**
         * Shows the single row of columns, which can hold up to eight.
         */
        void setNoFormData(DiyFormSubBean formBean) {
            llColumn.setVisibility(View.VISIBLE);
            horscrollFormNogd.setVisibility(View.VISIBLE);
            // A missing or zero column count becomes 2 and is written back to the bean.
            if (formBean.getColumnNum() == null || formBean.getColumnNum() == 0) {
                formBean.setColumnNum(2);
            }
            // Parsed from the JSON content only while null, so later rebinds keep the edited list
            // instead of reparsing.
            if (formBean.selNoColumnBeans == null) {
                if (TextUtils.isEmpty(formBean.getContent())) {
                    formBean.selNoColumnBeans = new ArrayList<>();
                } else {
                    formBean.selNoColumnBeans = new Gson().fromJson(formBean.getContent(), new TypeToken<List<DiyFormSubBean>>() {
                    }.getType());
                }
            }
            setColumnSize(formBean.getColumnNum());

            tvColumnNogd.setText(formBean.getColumnNum() + "");
            // Choosing a new count clears the columns so that setColumnSize recreates exactly that
            // many default entries, discarding earlier titles and types.
            tvColumnNogd.setOnClickListener(v -> {
                new CustomSelectDialog<ColumnBean>(itemView.getContext(), false, "请选择列数", noColumnBeans, selected -> {
                    tvColumnNogd.setText(selected.c + "");
                    formBean.setColumnNum(selected.c);
                    formBean.selNoColumnBeans.clear();
                    setColumnSize(selected.c);
                }).show();
            });
        }

        /**
         * Fills bean.selNoColumnBeans with column defaults only when it is empty, then shows the
         * first column top and bottom views and hides the rest of the eight. It reads entries 0 to
         * column - 1, so the list must hold at least column beans. For column 3, views 0 to 2 are
         * shown and wired and views 3 to 7 are hidden.
         */
        void setColumnSize(int column) {
            if (bean.selNoColumnBeans.size() == 0) {
                for (int size = 0; size < column; size++) {
                    bean.selNoColumnBeans.add(new DiyFormSubBean(1, size + 1));
                }
            }
            for (int a = 0; a < 8; a++) {
                if (column > a) {
                    tvFormTops.get(a).setVisibility(View.VISIBLE);
                    tvFormBottom.get(a).setVisibility(View.VISIBLE);
                    // Copy of the loop index, since lambdas can only capture effectively final
                    // locals.
                    int finalA = a;
                    tvFormTops.get(a).setOnClickListener(v -> new EditDialog.Builder(itemView.getContext())
                            .setTitle("请输入标题")
                            .setLengh(10)
                            .setHint("请填写标题")
                            .setEdit(bean.selNoColumnBeans.get(finalA).getFormItemTitle())
                            .setSureClick(name -> {
                                tvFormTops.get(finalA).setText(name);
                                bean.selNoColumnBeans.get(finalA).setFormItemTitle(name);
                            })
                            .create().show());
                    // The bottom view picks the column's type and required flag, then labels it
                    // with the picked value above the required text, in the same layout as the
                    // stored-label branch below.
                    tvFormBottom.get(a).setOnClickListener(v -> new TypeSelect2Dialog(itemView.getContext(), "请选择表单类型", bean.selNoColumnBeans.get(finalA).getFormItemCategory(), bean.selNoColumnBeans.get(finalA).getIsRequired(), selTypeBeans, true, typeBean -> {
                        bean.selNoColumnBeans.get(finalA).setFormItemCategory(typeBean.key);
                        bean.selNoColumnBeans.get(finalA).setIsRequired(typeBean.isY);
                        String isY = "Y".equals(typeBean.isY) ? "必填" : "非必填";
                        tvFormBottom.get(finalA).setText(typeBean.value + "\n(" + isY + ")");
                    }).show());
                    tvFormTops.get(a).setText(bean.selNoColumnBeans.get(a).getFormItemTitle());
                    if (TextUtils.isEmpty(bean.selNoColumnBeans.get(a).getFormItemCategory())) {
                        tvFormBottom.get(a).setText("");
                    } else {
                        tvFormBottom.get(a).setText(bean.selNoColumnBeans.get(a).getFormItemCategoryStr() + "\n(" + bean.selNoColumnBeans.get(a).getRequiredStr() + ")");
                    }
                } else {
                    tvFormTops.get(a).setVisibility(View.GONE);
                    tvFormBottom.get(a).setVisibility(View.GONE);
                }
            }
        }

        /**
         * The click listeners read rowFrom and columnFrom only when clicked, so they see the
         * values set further down. A column pick of 6 stores 3 in both columnFrom and the bean's
         * columnNum. Any row or column pick clears the grid so it is rebuilt at the new size.
         */
        void setFormData(DiyFormSubBean formBean) {
            horscrollForm.setVisibility(View.VISIBLE);
            llRowColumn.setVisibility(View.VISIBLE);
            tvColumn.setOnClickListener(v -> {
                new CustomSelectDialog<ColumnBean>(itemView.getContext(), false, "请选择列数", columnBeans, selected -> {
                    tvColumn.setText(selected.c + "");
                    columnFrom = selected.c / 2;
                    formBean.setColumnNum(selected.c / 2);
                    formBean.selColumnBeans.clear();
                    setFormRowColumn(rowFrom, columnFrom);
                }).show();
            });
            tvRow.setOnClickListener(v -> {
                new CustomSelectDialog<ColumnBean>(itemView.getContext(), false, "请选择行数", rowBeans, selected -> {
                    tvRow.setText(selected.c + "");
                    rowFrom = selected.c;
                    formBean.setRowNum(selected.c);
                    formBean.selColumnBeans.clear();
                    setFormRowColumn(rowFrom, columnFrom);
                }).show();
            });
            // A null or zero row count falls back to 2 and a null or zero column count to 1;
            // unlike setNoFormData, these defaults are not written back to the bean.
            if (formBean.getRowNum() == null || formBean.getRowNum() == 0) {
                rowFrom = 2;
            } else {
                rowFrom = formBean.getRowNum();
            }
            if (formBean.getColumnNum() == null || formBean.getColumnNum() == 0) {
                columnFrom = 1;
            } else {
                columnFrom = formBean.getColumnNum();
            }
            // Parsed from the JSON content only while null, so edits survive rebinds of the same
            // bean.
            if (formBean.selColumnBeans == null) {
                if (TextUtils.isEmpty(formBean.getContent())) {
                    formBean.selColumnBeans = new ArrayList<>();
                } else {
                    formBean.selColumnBeans = new Gson().fromJson(formBean.getContent(), new TypeToken<List<RowFormBean>>() {
                    }.getType());
                }
            }
            setFormRowColumn(rowFrom, columnFrom);
        }

        /**
         * Parameters shadow the fields of the same names. The default grid is built only when the
         * list is empty: with the defaults 2 and 1, tvColumn reads 2 and two rows with one empty
         * column each are added. A non-empty list is kept whatever its size.
         */
        void setFormRowColumn(int rowFrom, int columnFrom) {
            tvColumn.setText(2 * columnFrom + "");
            tvRow.setText(rowFrom + "");
            if (bean.selColumnBeans.size() == 0) {
                for (int rowSize = 0; rowSize < rowFrom; rowSize++) {
                    RowFormBean rowFormBean = new RowFormBean();
                    List<RowFormBean.Column> columnList = new ArrayList<>();
                    for (int size = 0; size < columnFrom; size++) {
                        columnList.add(new RowFormBean.Column());
                    }
                    rowFormBean.setColumns(columnList);
                    bean.selColumnBeans.add(rowFormBean);
                }
            }
            // A fresh adapter is set on every call, so the sub-list shows the rebuilt grid.
            subAdapter = new SubFormAdapter(bean.selColumnBeans, selTypeBeans, rowFrom, columnFrom);
            recyclerForm.setAdapter(subAdapter);
        }

    }

    /**
     * Picker option holding one number c; show renders it as decimal text.
     */
    public static class ColumnBean implements OnnShowListener {

        int c;

        ColumnBean(int c) {
            this.c = c;
        }

        @Override
        public String show() {
            return c + "";
        }
    }
}
