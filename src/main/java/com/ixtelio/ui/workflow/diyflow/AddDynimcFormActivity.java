/*
 * Shows an entry form for one new record, built from a JSON list of DiyFormSubBean items passed in
 * the launching Intent, and returns the filled list as JSON. onCreate parses the list into
 * selNoColumnBeans, clears each item's content and gives the list to AddFormAdapter. The row
 * holders write user input straight into those same bean objects, so the list is the only form
 * state. submit reads that shared list, checks required items and only then serializes it into the
 * result. Launch through start so that the "title", "id" and "json" extras exist.
 */
package com.ixtelio.ui.workflow.diyflow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.bean.DiyFormSubBean;
import com.ixtelio.utils.IToast;
import com.ixtelio.utils.TimeFormat;
import com.ixtelio.view.CalendarAndTimeDialog;
import com.ixtelio.view.CalendarNoRangeDialog;
import com.ixtelio.view.TimeSelectDialog;

import java.util.List;

public class AddDynimcFormActivity extends BaseActivity {
    RecyclerView recyclerView;
    public List<DiyFormSubBean> selNoColumnBeans;

    /**
     * Puts the three extras that onCreate and submit read into the Intent and starts for a result
     * with request code 2012, so the caller receives the filled list in onActivityResult.
     */
    public static void start(Activity activity, String name, String itemId, String json) {
        Intent intent = new Intent(activity, AddDynimcFormActivity.class);
        intent.putExtra("title", name);
        intent.putExtra("id", itemId);
        intent.putExtra("json", json);
        activity.startActivityForResult(intent, 2012);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is the passed name with a fixed prefix, and the layout must contain
        // R.id.recycler for the lookup below.
        setContentWithTitle("新建" + getIntent().getStringExtra("title"), R.layout.a_common_recycler);
        // Gson returns null for a null json extra, so selNoColumnBeans can stay null; the adapter
        // then shows zero rows and submit reports an error instead of returning.
        selNoColumnBeans = new Gson().fromJson(getIntent().getStringExtra("json"), new TypeToken<List<DiyFormSubBean>>() {
        }.getType());
        // The items come with the rows added so far in their content; the new record starts blank.
        if (selNoColumnBeans != null) {
            for (DiyFormSubBean bean : selNoColumnBeans) {
                bean.setContent(null);
            }
        }
        recyclerView=findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new AddFormAdapter());
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("提交");
        setTextColor(tvTitleRight, R.color.theme_color);
        // The submit button lives in the title bar, which onCreate makes visible and relabels.
        tvTitleRight.setOnClickListener(v -> submit());
    }

    /**
     * Validation is one pass in list order that stops at the first required item ("Y") whose
     * content is null or empty, so the user gets one message and stays on the screen. On success
     * the whole list, including optional items left null, goes back as JSON.
     */
    private void submit() {
        if (selNoColumnBeans == null) {
            IToast.show("未知错误");
            return;
        }
        for (int i = 0; i < selNoColumnBeans.size(); i++) {
            if ("Y".equals(selNoColumnBeans.get(i).getIsRequired())) {//判断必填项是否填完
                if (TextUtils.isEmpty(selNoColumnBeans.get(i).getContent())) {
                    IToast.show("请完整必填项");
                    return;
                }
            }
        }
        IToast.show("ok");
        String json = new Gson().toJson(selNoColumnBeans);
        // Reuses the launching Intent as the result: "json" is overwritten with the filled list
        // and "id" is put back unchanged, so the caller can tell which item the result belongs to.
        Intent intent = getIntent();
        intent.putExtra("json", json);
        intent.putExtra("id", getIntent().getStringExtra("id"));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Renders one row per bean in selNoColumnBeans, picking the holder through getItemViewType.
     * Each bound row keeps a reference to its bean and writes edits into it.
     */
    class AddFormAdapter extends RecyclerView.Adapter {
        /**
         * INPUT and INPUT_NUM share the same layout and InputHolder and differ only in the
         * keyboard type; SELECT uses SelectHolder.
         */
        private int INPUT = 0;
        private int SELECT = 1;
        private int INPUT_NUM = 2;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == SELECT) {
                return new SelectHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_addform_select, parent, false));
            }
            if (viewType == INPUT) {
                return new InputHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_addform_input, parent, false), INPUT);
            }
            if (viewType == INPUT_NUM) {
                return new InputHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_addform_input, parent, false), INPUT_NUM);
            } else {
                // getItemViewType only returns the three known types, so this branch is not
                // reached.
                return null;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof SelectHolder) {
                ((SelectHolder) holder).bindData(selNoColumnBeans.get(position));
            } else if (holder instanceof InputHolder) {
                ((InputHolder) holder).bindData(selNoColumnBeans.get(position));
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Example: category "1" gives INPUT, "3" gives INPUT_NUM, and anything else, including
            // null, "8", "9" or "10", gives SELECT.
            if ("1".equals(selNoColumnBeans.get(position).getFormItemCategory())) {
                return INPUT;
            } else if ("3".equals(selNoColumnBeans.get(position).getFormItemCategory())) {
                return INPUT_NUM;
            } else {
                return SELECT;
            }
        }

        @Override
        public int getItemCount() {
            return selNoColumnBeans == null ? 0 : selNoColumnBeans.size();
        }

        /**
         * 文字/数字输入
         */
        class InputHolder extends RecyclerView.ViewHolder {
            /**
             * type is fixed when the holder is created, so a recycled holder always keeps the same
             * keyboard kind.
             */
            TextView tvTitle;
            EditText etContent;
            int type;
            ImageView iv;
            /**
             * Holds the listener currently attached to etContent, so the next bind can detach it
             * before attaching one for the new bean.
             */
            TextWatcher watcher;

            public InputHolder(@NonNull View itemView, int type) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.title);
                etContent = itemView.findViewById(R.id.et_content);
                this.type = type;
                iv=itemView.findViewById(R.id.iv_must);
            }

            void bindData(DiyFormSubBean bean) {
                if ("Y".equals(bean.getIsRequired())){
                    iv.setVisibility(View.VISIBLE);
                }else {
                    iv.setVisibility(View.INVISIBLE);
                }
                tvTitle.setText(bean.getFormItemTitle());
                etContent.setHint("请输入" + bean.getFormItemTitle());
                if (type == INPUT_NUM) {
                    etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    etContent.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                // A reused row drops the watcher of the item it showed before, then shows this
                // item's text.
                etContent.removeTextChangedListener(watcher);
                // setText runs after the old watcher is removed and before the new one is added,
                // so filling the field writes into neither the previous bean nor the current one.
                etContent.setText(bean.getContent());
                etContent.addTextChangedListener(watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Stores the full text after every change; clearing the field stores "",
                        // which submit treats as missing.
                        bean.setContent(s.toString());
                    }
                });
            }
        }


        /**
         * 选择框（日期、时间、日期时间）
         */
        class SelectHolder extends RecyclerView.ViewHolder {
            TextView tvTitle, tvHint;
            /**
             * iv is the required-item marker; it is set to INVISIBLE rather than GONE, so titles
             * stay aligned.
             */
            ImageView iv;

            public SelectHolder(@NonNull View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.title);
                tvHint = itemView.findViewById(R.id.tv_hint);
                iv=itemView.findViewById(R.id.iv_must);
            }

            void bindData(DiyFormSubBean bean) {
                if ("Y".equals(bean.getIsRequired())){
                    iv.setVisibility(View.VISIBLE);
                }else {
                    iv.setVisibility(View.INVISIBLE);
                }
                tvTitle.setText(bean.getFormItemTitle());
                tvHint.setHint("请选择" + bean.getFormItemTitle());
                // A null content leaves the text empty, so the hint set above shows.
                tvHint.setText(bean.getContent());
                // The date picker always opens at the current date, not at a value chosen earlier.
                // Each picker writes to both the bean and tvHint, so the row matches without
                // rebinding.
                tvHint.setOnClickListener(v -> {
                    // Appending "" turns a null category into "null", which matches no case.
                    switch (bean.getFormItemCategory() + "") {
                        case "8":
                            new CalendarNoRangeDialog(itemView.getContext(), TimeFormat.getNowCalendar(), calendar -> {
                                bean.setContent(TimeFormat.getData(calendar));
                                tvHint.setText(TimeFormat.getData(calendar));
                            }).show();
                            break;
                        case "9":
                            new TimeSelectDialog(itemView.getContext(), (hour, min) -> {
                                bean.setContent(TimeFormat.getTimeStr(hour, min));
                                tvHint.setText(TimeFormat.getTimeStr(hour, min));
                            }).show();
                            break;
                        case "10":
                            new CalendarAndTimeDialog(itemView.getContext(), TimeFormat.getNowCalendar(), content -> {
                                bean.setContent(content);
                                tvHint.setText(content);
                            }).show();
                            break;
                    }
                });
            }
        }

    }
}
