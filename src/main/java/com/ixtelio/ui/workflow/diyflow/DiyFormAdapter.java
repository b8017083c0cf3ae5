/*
 * Renders a list of form item beans as rows of a RecyclerView, choosing each row's layout and
 * holder from the item's category string, where "1" to "10" select an input, choice, subform or
 * picker row and anything else a plain title row. Each holder's bindData copies its bean into the
 * views and writes the user's edits straight back into the same bean, so the list passed in
 * carries the form's current values. The state value is handed to the beans' parsing methods, and
 * when it equals 2 the input, choice and picker rows are disabled. The choice and subform rows
 * parse options or columns from their bean, most of them only on first bind, and redraw after a
 * change by calling their own bindData again.
 */
package com.ixtelio.ui.workflow.diyflow;

import android.app.Activity;
import android.graphics.Color;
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

import com.google.gson.Gson;
import com.ixtelio.R;
import com.ixtelio.bean.DiyFormSubBean;
import com.ixtelio.ui.diyflowtemplate.ItemDeleteAdapter;
import com.ixtelio.utils.Lazy;
import com.ixtelio.utils.TimeFormat;
import com.ixtelio.view.CalendarAndTimeDialog;
import com.ixtelio.view.CalendarNoRangeDialog;
import com.ixtelio.view.EditDialog;
import com.ixtelio.view.MyAlertDialog;
import com.ixtelio.view.RecycleViewDivider;
import com.ixtelio.view.TimeSelectDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * The raw adapter type lets onCreateViewHolder return any of the holder classes below; binding
 * then dispatches on the holder's class.
 */
public class DiyFormAdapter extends RecyclerView.Adapter {
    //标题0
    private static final int TITLE = 0;
    //输入框单行 1
    private static final int ONE_INPUT = 1;
    //输入框多行2
    private static final int MANY_INPUT = 2;
    //数字 3
    private static final int ONE_NUMBER = 3;
    //单选4
    private static final int ONE_CHOICE = 4;
    //多选5
    private static final int MANY_CHOICE = 5;

    //固定子表6
    private static final int CONSTANT_FORM = 6;

    //动态子表7
    private static final int DYNAMIC_FORM = 7;
    //选择日期 8
    private static final int SEL_DATE = 8;
    //选择时间 9
    private static final int SEL_TIME = 9;
    //选择日期时间 10
    private static final int SEL_DT = 10;
    /**
     * Mode passed to the beans' parsing calls; 2 disables the editable rows, and 0 makes
     * single-choice rows highlight the template content instead of the content.
     */
    public int state = 0;
    /**
     * Held by reference, not copied: holders write edits into these beans, so the caller reads the
     * results from this same list. A null list means no rows.
     */
    List<DiyFormSubBean> diyList;

    public DiyFormAdapter(List<DiyFormSubBean> list, int state) {
        diyList = list;
        this.state = state;
    }

    /**
     * Number, date, time and date-time items reuse the single-line input layout; the holder's
     * constructor argument decides whether the row opens a numeric editor or one of the pickers.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        if (viewType == ONE_INPUT) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_diypreview_oneinput, parent, false);
            holder = new OneInputHolder(view,false);
        } else if (viewType == ONE_NUMBER) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_diypreview_oneinput, parent, false);
            // The same holder class as ONE_INPUT, with true switching its editor to numeric input.
            holder = new OneInputHolder(view,true);
        }    else if (viewType == MANY_INPUT) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_diypreview_manyinput, parent, false);
            holder = new ManyInputHolder(view);
        } else if (viewType == ONE_CHOICE) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_diypreview_choice, parent, false);
            holder = new OneChoiceHolder(view);
        } else if (viewType == MANY_CHOICE) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_diypreview_choice, parent, false);
            holder = new ManyChoiceHolder(view);
        } else if (viewType == SEL_DATE) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_diypreview_oneinput, parent, false);
            // SelectHolder keeps the view type it is built with and uses it on tap to choose the
            // date, time or date-time dialog.
            holder = new SelectHolder(view,SEL_DATE);
        } else if (viewType == SEL_TIME) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_diypreview_oneinput, parent, false);
            holder = new SelectHolder(view,SEL_TIME);
        }
        else if (viewType == SEL_DT) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_diypreview_oneinput, parent, false);
            holder = new SelectHolder(view,SEL_DT);
        }
        else if (viewType == DYNAMIC_FORM) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_diyflow_add_dynamicform, parent, false);
            holder = new DynamicFormHolder(view);
        } else if (viewType == CONSTANT_FORM) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_diypreview_constantform, parent, false);
            holder = new ConstantFormHolder(view);

        } else {
            // TITLE and every unrecognised view type fall through to the title layout.
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_diypreview_title, parent, false);
            holder = new TitleHolder(view);
        }

        return holder;
    }

    /**
     * Dispatches by holder class rather than view type; OneInputHolder serves both ONE_INPUT and
     * ONE_NUMBER and SelectHolder all three picker types, so each holder carries its own per-type
     * difference.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).bindData(diyList.get(position));
        } else if (holder instanceof OneInputHolder) {
            ((OneInputHolder) holder).bindData(diyList.get(position));
        }else if (holder instanceof ManyInputHolder) {
            ((ManyInputHolder) holder).bindData(diyList.get(position));
        }else if (holder instanceof SelectHolder) {
            ((SelectHolder) holder).bindData(diyList.get(position));
        }else if (holder instanceof OneChoiceHolder) {
            ((OneChoiceHolder) holder).bindData(diyList.get(position));
        }else if (holder instanceof ManyChoiceHolder) {
            ((ManyChoiceHolder) holder).bindData(diyList.get(position));
        }else if (holder instanceof DynamicFormHolder) {
            ((DynamicFormHolder) holder).bindData(diyList.get(position));
        }else if (holder instanceof ConstantFormHolder) {
            ((ConstantFormHolder) holder).bindData(diyList.get(position));
        }


    }

    /**
     * A null list gives zero rows, so RecyclerView never asks the methods that index diyList for a
     * position.
     */
    @Override
    public int getItemCount() {
        return diyList == null ? 0 : diyList.size();
    }

    /**
     * Maps the category string to a view type, for example "10" to SEL_DT and "0" or any unlisted
     * value to TITLE. A null category throws NullPointerException, since Java's switch on a String
     * dereferences it.
     */
    @Override
    public int getItemViewType(int position) {
        //类型:单行输入1,多行输入2,数字3,单选4,多选5,固定子表6,动态子表7,选择日期8,选择时间9，选择日期时间10
        switch (diyList.get(position).getFormItemCategory()) {
            case "1":
                return ONE_INPUT;
            case "2":
                return MANY_INPUT;
            case "3":
               return ONE_NUMBER;
            case "4":
                return ONE_CHOICE;
            case "5":
                return MANY_CHOICE;
            case "6":
                return CONSTANT_FORM;
            case "7":
                return DYNAMIC_FORM;
            case "8":
                return SEL_DATE;
            case "9":
                return SEL_TIME;
            case "10":
                return SEL_DT;
            default:
                return TITLE;
        }
    }

    /**
     * Static because it reads no adapter state; it only shows the item title in the tv_name view.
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
     * Single-line row used for both text and number items; isNum, fixed at creation, decides the
     * editor's input mode.
     */
    class OneInputHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvHint;
        ImageView ivMust;
        ImageView ivSelect;
        boolean isNum;

        public OneInputHolder(@NonNull View itemView,boolean isnum) {
            super(itemView);
            this.isNum=isnum;
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvHint = itemView.findViewById(R.id.tv_hint);
            ivMust = itemView.findViewById(R.id.iv_must);
            ivSelect = itemView.findViewById(R.id.iv_select);
            // The picker arrow in the shared layout is hidden for typed input, while SelectHolder
            // shows it in the same layout.
            ivSelect.setVisibility(View.INVISIBLE);

        }


        void bindData(DiyFormSubBean bean) {
            tvTitle.setText(bean.getFormItemTitle());
            tvHint.setHint("请输入" + bean.getFormItemTitle());
            tvHint.setText(bean.getContent());
            // When state is 2 the view is disabled, so taps on it do not open the editor.
            tvHint.setEnabled(state!=2);
            tvHint.setOnClickListener(v -> {
                // A fresh editor is built on every tap, with input mode 2 for number items and 1
                // otherwise.
                new EditDialog.Builder(itemView.getContext()).setInput(isNum?2:1).setTitle(bean.getFormItemTitle())
                        .setHint("请输入" + bean.getFormItemTitle())
                        .setSureClick(content -> {
                            // An empty entry is ignored and the old value kept; a non-empty one
                            // goes into the bean and onto the screen at once, without a rebind.
                            if (!TextUtils.isEmpty(content)) {
                                bean.setContent(content);
                                tvHint.setText(content);
                            }
                        }).create().show();
            });
            // Both branches are needed because a recycled holder may still show the marker from an
            // earlier row; INVISIBLE keeps the row's spacing the same either way.
            if ("Y".equals(bean.getIsRequired())) {
                ivMust.setVisibility(View.VISIBLE);
            } else {
                ivMust.setVisibility(View.INVISIBLE);
            }
        }
    }
    /**
     * Multi-line text row: it has no number mode and no picker arrow, and passes 200 to setMaxEms
     * on its editor.
     */
    class ManyInputHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        ImageView ivMust;

        public ManyInputHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_hint);
            ivMust = itemView.findViewById(R.id.iv_must);

        }


        void bindData(DiyFormSubBean bean) {
            tvTitle.setText(bean.getFormItemTitle());
            tvContent.setEnabled(state!=2);
            tvContent.setOnClickListener(v -> {
                new EditDialog.Builder(itemView.getContext())
                        .setMaxEms(200).setTitle(bean.getFormItemTitle())
                        .setHint("请输入" + bean.getFormItemTitle())
                        .setSureClick(content -> {
                            if (!TextUtils.isEmpty(content)) {
                                bean.setContent(content);
                                tvContent.setText(content);
                            }
                        }).create().show();
            });
            tvContent.setHint("请输入" + bean.getFormItemTitle());

            // Content is set after the hint so an empty value shows the hint, and it replaces text
            // left over from a recycled row.
            tvContent.setText(bean.getContent());
            if ("Y".equals(bean.getIsRequired())) {
                ivMust.setVisibility(View.VISIBLE);
            } else {
                ivMust.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Multi-select row: bean.choiceStrs holds the options and bean.getSelsContent() a parallel
     * array whose slot holds the option text when chosen and an empty string when not.
     */
    class ManyChoiceHolder extends RecyclerView.ViewHolder {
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
            // Options are parsed once per bean, so later binds and the rebind after a tap keep the
            // selections stored in the bean.
            if(bean.choiceStrs==null){
                bean.initChoices(state);
            }
            tvTitle.setText(bean.getFormItemTitle());
            if ("Y".equals(bean.getIsRequired())) {
                ivMust.setVisibility(View.VISIBLE);
            } else {
                ivMust.setVisibility(View.INVISIBLE);
            }
            // A new tag adapter is built on every bind, so each redraw rebuilds all tags from the
            // bean's current selections.
            TagAdapter mAdapter = new TagAdapter<String>(bean.choiceStrs) {

                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diypreview_subchoice,
                            parent, false);
                    TextView tvName = view.findViewById(R.id.tv_name);
                    tvName.setText(s);
                    // A tag is checked when its slot equals its own text; options [A, B, C] with
                    // slots [A, "", C] check A and C. The slot array must be at least as long as
                    // choiceStrs.
                    if (s.equals(bean.getSelsContent()[position])) {
                        Lazy.setStartDrawable(tvName, true);
                    } else {
                        Lazy.setStartDrawable(tvName, false);
                    }
                    return view;
                }
            };
            tagFlow.setAdapter(mAdapter);
            // With state 2 the tag area is disabled for taps.
            tagFlow.setEnabled(state!=2);
            // A tap toggles one slot, filling an empty one with the option text and emptying a
            // filled one; tapping B in [A, "", C] gives [A, B, C]. The holder then rebinds itself
            // to redraw.
            tagFlow.setOnTagClickListener((view, position, parent) -> {
                if (TextUtils.isEmpty(bean.getSelsContent()[position])) {
                    bean.getSelsContent()[position] = bean.choiceStrs.get(position);
                } else {
                    bean.getSelsContent()[position] = "";
                }
                bindData(bean);//刷新
                return false;
            });
        }
    }

    /**
     * Single-select row: a tap stores the chosen option text through setSetUpTemplateContent, and
     * state decides which bean value is highlighted.
     */
    class OneChoiceHolder extends RecyclerView.ViewHolder {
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
            // Unlike the other choice and subform rows, this parses the bean on every bind,
            // including the rebind that follows a tap.
            bean.contentfromJson(state);
            if ("Y".equals(bean.getIsRequired())) {
                ivMust.setVisibility(View.VISIBLE);
            } else {
                ivMust.setVisibility(View.INVISIBLE);
            }
            // With empty content no adapter is set here, and the tag area is emptied of the choices
            // and listener of the item it showed before.
            if (!TextUtils.isEmpty(bean.getContent())) {
                // Options are copied to an array so the click listener below can look them up by
                // tag position.
                String[] ss = new String[bean.choiceStrs.size()];
                bean.choiceStrs.toArray(ss);
                // With state 0 the highlight follows the template content that taps write; in
                // other states it follows getContent(), while taps still write only the template
                // content.
                String sx = state==0? bean.getSetUpTemplateContent(): bean.getContent();

                TagAdapter mAdapter = new TagAdapter<String>(ss) {

                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diypreview_subchoice,
                                parent, false);
                        TextView tvName = view.findViewById(R.id.tv_name);
                        tvName.setText(s);
                        // Matching is by exact text, so options with equal text are all checked
                        // together.
                        if (s.equals(sx)) {
                            Lazy.setStartDrawable(tvName, true);
                        } else {
                            Lazy.setStartDrawable(tvName, false);
                        }
                        return view;
                    }
                };
                tagFlow.setAdapter(mAdapter);
                tagFlow.setEnabled(state!=2);
                // A tap stores the tapped option's text and rebinds the holder so the tags redraw.
                tagFlow.setOnTagClickListener((view, position, parent) -> {
                    bean.setSetUpTemplateContent(ss[position]);
                    bindData(bean);//刷新
                    return false;
                });
            } else {
                tagFlow.removeAllViews();
                tagFlow.setOnTagClickListener(null);
            }

        }
    }

    /**
     * Picker row for date, time and date-time items; type is fixed at creation from the view type
     * and chooses which dialog a tap opens.
     */
    class SelectHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvHint;
        ImageView ivMust;
        ImageView ivSelect;
        int type=-1;

        public SelectHolder(@NonNull View itemView,int type) {
            super(itemView);
            this.type=type;
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvHint = itemView.findViewById(R.id.tv_hint);
            ivMust = itemView.findViewById(R.id.iv_must);
            ivSelect = itemView.findViewById(R.id.iv_select);
            ivSelect.setVisibility(View.VISIBLE);

        }


        void bindData(DiyFormSubBean bean) {
            tvTitle.setText(bean.getFormItemTitle());
            // The hint is set again on every bind because a completed pick clears it below.
            tvHint.setHint("请选择" + bean.getFormItemTitle());
            tvHint.setText("");
            // The bean's content replaces text left by a recycled row; with empty content the hint
            // shows.
            tvHint.setText(bean.getContent());
            if ("Y".equals(bean.getIsRequired())) {
                ivMust.setVisibility(View.VISIBLE);
            } else {
                ivMust.setVisibility(View.INVISIBLE);
            }
            // The whole row is the tap target, so disabling it with state 2 stops any picker from
            // opening.
            itemView.setEnabled(state!=2);
            itemView.setOnClickListener(v -> {
                // Each branch stores the picked value in the bean as a string, clears the hint and
                // shows the value. Dates are formatted by TimeFormat.getData, times by
                // TimeFormat.getTimeStr(hour, minute), and the date-time dialog hands back its
                // string directly; the date and date-time dialogs open with
                // TimeFormat.getNowCalendar().
                if (type==SEL_DT){
                    new CalendarAndTimeDialog(itemView.getContext(), TimeFormat.getNowCalendar(), time -> {
                        bean.setContent(time);
                        tvHint.setHint("");
                        tvHint.setText(time);
                    }).show();
                }else if (type==SEL_DATE){
                    new CalendarNoRangeDialog(itemView.getContext(), TimeFormat.getNowCalendar(),calendar -> {
                        bean.setContent(TimeFormat.getData(calendar));
                        tvHint.setHint("");
                        tvHint.setText(TimeFormat.getData(calendar));
                    }).show();
                }else if (type==SEL_TIME){
                    new TimeSelectDialog(itemView.getContext(), (hour, minute) -> {
                        bean.setContent(TimeFormat.getTimeStr(hour,minute));
                        tvHint.setHint("");
                        tvHint.setText(TimeFormat.getTimeStr(hour,minute));
                    }).show();
                }

            });
        }
    }

    /**
     * Fixed-subform row: shows the title and lists the bean's selColumnBeans in a nested vertical
     * list through ConstantSubFormAdapter.
     */
    class ConstantFormHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.recycler_form_subform)
        RecyclerView recyclerForm;

        public ConstantFormHolder(@NonNull View itemView) {
            super(itemView);
            // Fills tvTitle and recyclerForm through this holder's view binding class, which
            // throws if the layout lacks either view.
            ButterKnife.bind(this, itemView);
            // The layout manager and divider are set once per holder here rather than in bindData,
            // so rebinding never stacks extra dividers.
            recyclerForm.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            recyclerForm.addItemDecoration(new RecycleViewDivider(itemView.getContext(), LinearLayoutManager.VERTICAL
                    , 1, itemView.getContext().getResources().getColor(R.color.ee), Color.TRANSPARENT));

        }


        void bindData(DiyFormSubBean bean) {
            tvTitle.setText(bean.getFormItemTitle());
            // Columns are parsed once, always with mode 0 whatever the adapter's state; the list
            // adapter is still rebuilt on every bind.
            if(bean.selColumnBeans==null){
                bean.contentfromJson(0);
            }
            ConstantSubFormAdapter adapter = new ConstantSubFormAdapter(bean.selColumnBeans);
            recyclerForm.setAdapter(adapter);
        }
    }
     /**
      * Dynamic-subform row: each bean in selNoColumnBeans is one column, shown as a header text
      * view above a nested list of its values from formColums, with up to eight columns on screen.
      * A separate list offers deletion of a row across all columns, and the add button opens
      * another screen.
      */
     class DynamicFormHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_adddynimc)
        TextView tvAddDynimc;
        @BindViews({R.id.recycler_form_b1, R.id.recycler_form_b2, R.id.recycler_form_b3, R.id.recycler_form_b4
                , R.id.recycler_form_b5, R.id.recycler_form_b6, R.id.recycler_form_b7, R.id.recycler_form_b8})
        List<RecyclerView> recylerFormBottom;
        @BindViews({R.id.tv_form_t1, R.id.tv_form_t2, R.id.tv_form_t3, R.id.tv_form_t4
                , R.id.tv_form_t5, R.id.tv_form_t6, R.id.tv_form_t7, R.id.tv_form_t8})
        List<TextView> tvFormTops;
        @BindView(R.id.recycler_form_delete)
        RecyclerView recyclerDelete;

        public DynamicFormHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the single views and both eight-view lists; index i of tvFormTops and
            // recylerFormBottom are the header and values of the same column slot.
            ButterKnife.bind(this, itemView);
            // Every column list and the delete list get their layout manager and divider once,
            // here, so rebinds after a deletion do not add more dividers.
            for (RecyclerView rv : recylerFormBottom) {
                rv.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
                rv.addItemDecoration(new RecycleViewDivider(itemView.getContext(), LinearLayoutManager.VERTICAL
                        , 1, itemView.getContext().getResources().getColor(R.color.ee), Color.TRANSPARENT));

            }
            recyclerDelete.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            recyclerDelete.addItemDecoration(new RecycleViewDivider(itemView.getContext(), LinearLayoutManager.VERTICAL
                    , 1, itemView.getContext().getResources().getColor(R.color.ee), Color.TRANSPARENT));

        }


        void bindData(DiyFormSubBean bean) {
            tvTitle.setText(bean.getFormItemTitle());
            // Columns are parsed only on first bind; later binds, including the one after a
            // deletion, reuse the lists kept in the bean.
            if (bean.selNoColumnBeans == null) {
                bean.contentfromJson(state);
            }
            // Starts the add screen with the title, item id and the current columns as Gson JSON.
            // The context is cast to Activity, so this adapter must be shown inside an Activity.
            tvAddDynimc.setOnClickListener(v -> AddDynimcFormActivity.start((Activity) itemView.getContext()
                    , bean.getFormItemTitle(), bean.getFormItemId(), new Gson().toJson(bean.selNoColumnBeans)));

            if (bean.selNoColumnBeans != null) {
                // Slot i shows column i and slots past the column count are hidden with GONE;
                // three columns show slots 0 to 2 and hide 3 to 7. Columns past the eighth have no
                // slot and are not shown.
                for (int i = 0; i < 8; i++) {
                    if (bean.selNoColumnBeans.size() > i) {
                        tvFormTops.get(i).setVisibility(View.VISIBLE);
                        recylerFormBottom.get(i).setVisibility(View.VISIBLE);
                        // A column's values are parsed from its subform JSON only the first time
                        // that column is shown.
                        if(bean.selNoColumnBeans.get(i).formColums==null){
                            bean.selNoColumnBeans.get(i).fromSubFormJson();
                        }
                        // Each column list gets a fresh adapter with that column's values,
                        // required flag, category and title.
                        recylerFormBottom.get(i).setAdapter(new DynimcSubFormAdapter(bean.selNoColumnBeans.get(i).formColums
                                ,bean.selNoColumnBeans.get(i).getIsRequired(),bean.selNoColumnBeans.get(i).getFormItemCategory()
                                ,bean.selNoColumnBeans.get(i).getFormItemTitle()));
                        // A column with an empty category gets a blank header with no icon.
                        if (TextUtils.isEmpty(bean.selNoColumnBeans.get(i).getFormItemCategory())) {
                            tvFormTops.get(i).setText("");
                            Lazy.setStartDrawable(tvFormTops.get(i), 0);
                        } else {
                            // Required columns get the bzxh start icon with padding 5, and other
                            // columns have the icon cleared, because a recycled slot may still
                            // hold it.
                            if ("Y".equals(bean.selNoColumnBeans.get(i).getIsRequired())) {
                                Lazy.setStartDrawable(tvFormTops.get(i), R.mipmap.bzxh);
                                tvFormTops.get(i).setCompoundDrawablePadding(5);
                            } else {
                                Lazy.setStartDrawable(tvFormTops.get(i), 0);
                            }
                            tvFormTops.get(i).setText(bean.selNoColumnBeans.get(i).getFormItemTitle());
                            if(bean.selNoColumnBeans.get(i).getFormItemCategory().equals("1")){//单行输入

                            }else if(bean.selNoColumnBeans.get(i).getFormItemCategory().equals("3")){//数字

                            }
                        }
                    } else {
                        // Unused slots are hidden with GONE, which also clears slots left visible
                        // by a recycled row with more columns.
                        tvFormTops.get(i).setVisibility(View.GONE);
                        recylerFormBottom.get(i).setVisibility(View.GONE);
                    }
                }
                // The delete list is given the column beans and a callback that receives the row
                // position to remove once the user confirms.
                ItemDeleteAdapter adapter = new ItemDeleteAdapter(bean.selNoColumnBeans, position -> {
                    new MyAlertDialog.Builder(itemView.getContext()).setTitle("是否删除该条").setSureClick(view -> {
                        // The same row index is removed from every column so all columns stay the
                        // same length. Columns past the eighth were not parsed above, so they are
                        // parsed here; every column must hold more than position entries.
                        for (int i = 0; i < bean.selNoColumnBeans.size(); i++) {
                            if (bean.selNoColumnBeans.get(i).formColums == null) {
                                bean.selNoColumnBeans.get(i).fromSubFormJson();
                            }
                            bean.selNoColumnBeans.get(i).formColums.remove(position);
                        }
                        // Rebinding redraws every column slot and the delete list from the
                        // shortened lists.
                        bindData(bean);
                        }).create().show();

                });
                // A new delete adapter is set on every bind, so it always works on the bean's
                // current columns.
                recyclerDelete.setAdapter(adapter);
            }
        }
    }
}
