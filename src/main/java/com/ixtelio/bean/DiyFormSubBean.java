/*
 * Models one item of a configurable form, whose kind is a string code in formItemCategory (1 to
 * 10, plus the special code title). The value that survives serialization is the string content,
 * with templateContent holding the template's option text; the transient lists are working copies
 * built from it. contentfromJson, initChoices and fromSubFormJson decode content into those lists,
 * and judgeAndToJson and toSubFormJson validate the lists and write them back into content. Edits
 * therefore need a following encode call or they never reach content. addAllColumItem and
 * addColumItem run the whole decode, change and encode cycle themselves.
 */
package com.ixtelio.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtelio.interfaces.OnnShowListener;
import com.ixtelio.utils.ILog;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DiyFormSubBean implements OnnShowListener, Serializable {
    private String formItemId;
    private String templateId;
    private String thisTimeId;
    private String formItemCategory;
    private String formItemTitle;
    private String content;
    private String templateContent;
    private String setUpTemplateContent;
    private Integer rowNum;
    private Integer columnNum;
    private Integer sort;
    private String isRequired;
    private String usingFlag;

    /**
     * Parallel to choiceStrs as filled by initChoices: entry i holds the choice text when that
     * choice appears in content, and stays null otherwise.
     */
    private String[] selsContent;

    /**
     * Transient, so neither Java serialization nor Gson writes these lists; they reach storage
     * only by being encoded into content. This one holds the rows of a category 7 table, each a
     * nested item.
     */
    public transient List<DiyFormSubBean> selNoColumnBeans;
    public transient List<RowFormBean> selColumnBeans;//6

    /**
     * Built with Arrays.asList, so it is fixed size: set works, but add or remove throws
     * UnsupportedOperationException.
     */
    public transient List<String> choiceStrs;

    /**
     * Column values of an item that sits inside a table; toSubFormJson encodes them into content
     * as a JSON array.
     */
    public transient List<ColumItem> formColums;

    /**
     * Appends one column value to every row item of a table, matching newTimes by index: row i
     * receives the content of newTimes item i. Rows are decoded from content first when not
     * loaded, and an empty list is used if decoding yields none. A null or differently sized
     * newTimes logs an error and changes nothing. Example: two rows with newTimes contents a and b
     * give row 0 a new column a and row 1 a new column b.
     */
    public void addAllColumItem(List<DiyFormSubBean> newTimes) {
        if (selNoColumnBeans == null) {
            contentfromJson(0);  //数据要完整
            if (selNoColumnBeans == null) {
                selNoColumnBeans = new ArrayList<>();
            }
        }
        if (newTimes == null || newTimes.size() != selNoColumnBeans.size()) {
            ILog.e("问题出在了这里");
            return;
        }
        for (int i = 0; i < selNoColumnBeans.size(); i++) {
            selNoColumnBeans.get(i).addColumItem(newTimes.get(i).getContent());
        }
        // The boolean result is ignored here; when validation fails, content keeps its old text
        // while the in-memory rows already hold the new columns.
        judgeAndToJson();
    }


    /**
     * Loads formColums from content if needed, appends the value, then rewrites content. When the
     * item is required and any value is empty, toSubFormJson declines to write, so the new entry
     * exists only in memory.
     */
    public void addColumItem(String s) {
        if (formColums == null) {
            fromSubFormJson();//要把数据搞完整
            if (formColums == null) {
                formColums = new ArrayList<>();
            }
        }
        formColums.add(new ColumItem(s));
        toSubFormJson();
    }


    public DiyFormSubBean(String formItemCategory) {
        this.formItemCategory = formItemCategory;
    }

    /**
     * Sets only the position; the category stays null, so judgeAndToJson returns false for such an
     * item until a category is set.
     */
    public DiyFormSubBean(Integer rowNum, Integer columnNum) {
        this.rowNum = rowNum;
        this.columnNum = columnNum;
    }

    /**
     * Lets Gson create instances when contentfromJson decodes category 7 rows.
     */
    public DiyFormSubBean() {
    }

    /**
     * Validates the working lists and, on success, writes them into content; on any false return
     * content is left untouched. An empty category always fails, and every category except title
     * also needs a title. Categories other than 4, 5, 6 and 7 pass without content being
     * rewritten.
     */
    public boolean judgeAndToJson() {
        if (TextUtils.isEmpty(formItemCategory)) {
            return false;
        }
        if (!"title".equals(formItemCategory) && TextUtils.isEmpty(formItemTitle)) {
            return false;
        }
        // Choice items join choiceStrs with commas, so A, B and C become A,B,C; a null or empty
        // list fails.
        if (formItemCategory.equals("4") || formItemCategory.equals("5")) {
            if (choiceStrs == null || choiceStrs.size() == 0) {
                return false;
            }
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < choiceStrs.size(); i++) {
                if (i != 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(choiceStrs.get(i));
            }
            content = stringBuilder.toString();
        }

        // Fixed table: each cell in each row must have both a category and a title, or neither. A
        // half-filled cell fails, while null rows and null cells are skipped.
        if (formItemCategory.equals("6")) {
            if (selColumnBeans != null) {
                for (int i = 0; i < selColumnBeans.size(); i++) {
                    if (selColumnBeans.get(i) == null) {
                        continue;
                    }
                    for (int j = 0; j < selColumnBeans.get(i).getColumns().size(); j++) {
                        if (selColumnBeans.get(i).getColumns().get(j) == null) {
                            continue;
                        }
                        if (!TextUtils.isEmpty(selColumnBeans.get(i).getColumns().get(j).getFormItemCategory()) && TextUtils.isEmpty(selColumnBeans.get(i).getColumns().get(j).getFormItemTitle())) {
                            return false;
                        }
                        if (TextUtils.isEmpty(selColumnBeans.get(i).getColumns().get(j).getFormItemCategory()) && !TextUtils.isEmpty(selColumnBeans.get(i).getColumns().get(j).getFormItemTitle())) {
                            return false;
                        }
                    }
                }
            }
            // Written even when selColumnBeans is null, in which case Gson produces the text null.
            content = new Gson().toJson(selColumnBeans);
        }
        // Dynamic table: the same both-or-neither rule, applied to each row item directly.
        if (formItemCategory.equals("7")) {
            if (selNoColumnBeans != null) {
                for (int i = 0; i < selNoColumnBeans.size(); i++) {
                    if (selNoColumnBeans.get(i) == null) {
                        continue;
                    }
                    if (TextUtils.isEmpty(selNoColumnBeans.get(i).getFormItemCategory()) && !TextUtils.isEmpty(selNoColumnBeans.get(i).getFormItemTitle())) {
                        return false;
                    }
                    if (!TextUtils.isEmpty(selNoColumnBeans.get(i).getFormItemCategory()) && TextUtils.isEmpty(selNoColumnBeans.get(i).getFormItemTitle())) {
                        return false;
                    }
                }
            }
            content = new Gson().toJson(selNoColumnBeans);
        }
        return true;
    }


    public String[] getSelsContent() {
        return selsContent;
    }

    public void setSelsContent(String[] selsContent) {
        this.selsContent = selsContent;
    }

    /**
     * Decodes content into the working list for categories 6, 7 and 4; any other category leaves
     * every list as it was. type matters only for category 4: 0 reads the saved content, and any
     * other value reads templateContent.
     */
    public void contentfromJson(int type) {
        if (formItemCategory.equals("6")) {
            ILog.d(formItemCategory + "\n" + templateContent + "\n" + content);
            Type listType = new TypeToken<List<RowFormBean>>() {
            }.getType();
            // Gson returns null for null content, so the list can be null afterwards.
            selColumnBeans = new Gson().fromJson(content, listType);
        }
        if (formItemCategory.equals("7")) {
            ILog.d(formItemCategory + "\n" + templateContent + "\n" + content);
            Type listType = new TypeToken<List<DiyFormSubBean>>() {
            }.getType();
            selNoColumnBeans = new Gson().fromJson(content, listType);
        }
        if (formItemCategory.equals("4")) {
            ILog.d(type + "---" + formItemCategory + "---" + templateContent);
            // String.split drops trailing empty pieces, so A,B, gives two choices, while an empty
            // string gives one empty choice.
            choiceStrs = Arrays.asList((type == 0 ? content : templateContent).split(","));
        }
    }


    /**
     * With type 0 the choices come from content and nothing is marked. Otherwise the choices come
     * from templateContent and selsContent marks those found in content. Example: templateContent
     * Red,Green,Blue with content Blue,Red gives choices Red, Green and Blue, marked Red, null and
     * Blue.
     */
    public void initChoices(int type) {
        if (type == 0) {
            choiceStrs = Arrays.asList(content.split(","));
        } else {
            choiceStrs = Arrays.asList(templateContent.split(","));
        }
        // A fresh array on every call, so earlier marks are dropped; unmarked slots stay null.
        selsContent = new String[choiceStrs.size()];
        if (type != 0 && !TextUtils.isEmpty(content)) {
            // mark the choices that appear in the saved content
            String[] selStings = content.split(",");
            for (int i = 0; i < selsContent.length; i++) {
                for (int j = 0; j < selStings.length; j++) {
                    // Empty pieces, as from a doubled comma, are skipped so they never mark an
                    // empty choice.
                    if (TextUtils.isEmpty(selStings[j])) {
                        continue;
                    }
                    if (selStings[j].equals(choiceStrs.get(i))) {
                        selsContent[i] = selStings[j];
                    }
                }
            }
        }
    }

    /**
     * Writes formColums into content as a JSON array, so values a and b become
     * [{"value":"a"},{"value":"b"}]. Returns false without writing when nothing is loaded, or when
     * the item is required (isRequired Y) and any value is empty.
     */
    public boolean toSubFormJson() {
        if (formColums == null) {
            return false;
        }
        if ("Y".equals(isRequired)) {
            for (ColumItem columItem : formColums) {
                if (TextUtils.isEmpty(columItem.getValue())) {
                    return false;
                }
            }
        }
        content = new Gson().toJson(formColums);
        ILog.d(formItemTitle + "---" + content);

        return true;
    }

    /**
     * Replaces formColums from content unconditionally, discarding unsaved edits; null content
     * leaves it null.
     */
    public void fromSubFormJson() {
        Type listType = new TypeToken<List<ColumItem>>() {
        }.getType();
        formColums = new Gson().fromJson(content, listType);
    }

    /**
     * Maps codes 1 to 10 to fixed display labels. Appending an empty string turns a null category
     * into the text null, so the switch cannot throw; that value and any unknown code fall to the
     * empty label.
     */
    public String getFormItemCategoryStr() {
        switch (formItemCategory + "") {
            case "1":
                return "单行文本输入框";
            case "2":
                return "多行文本输入框";
            case "3":
                return "数字输入框";
            case "4":
                return "单选项";
            case "5":
                return "多选项";
            case "6":
                return "固定表格";
            case "7":
                return "动态表格";
            case "8":
                return "日期选择器";
            case "9":
                return "时间选择器";
            case "10":
                return "日期时间选择器";
            default:
                return "";
        }
    }

    /**
     * Gives an empty label when unset, the required label for Y and the optional label for any
     * other value.
     */
    public String getRequiredStr() {
        if (TextUtils.isEmpty(isRequired)) {
            return "";
        }
        return (isRequired.equals("Y")) ? "必填" : "非必填";
    }

    public String getSetUpTemplateContent() {
        return setUpTemplateContent;
    }

    public void setSetUpTemplateContent(String setUpTemplateContent) {
        this.setUpTemplateContent = setUpTemplateContent;
    }

    public String getFormItemId() {
        return formItemId;
    }

    public void setFormItemId(String formItemId) {
        this.formItemId = formItemId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getThisTimeId() {
        return thisTimeId;
    }

    public void setThisTimeId(String thisTimeId) {
        this.thisTimeId = thisTimeId;
    }

    public String getFormItemCategory() {
        return formItemCategory;
    }

    public void setFormItemCategory(String formItemCategory) {
        this.formItemCategory = formItemCategory;
    }

    public String getFormItemTitle() {
        return formItemTitle;
    }

    public void setFormItemTitle(String formItemTitle) {
        this.formItemTitle = formItemTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTemplateContent() {
        return templateContent;
    }

    public void setTemplateContent(String templateContent) {
        this.templateContent = templateContent;
    }

    public Integer getRowNum() {
        return rowNum;
    }

    public void setRowNum(Integer rowNum) {
        this.rowNum = rowNum;
    }

    public Integer getColumnNum() {
        return columnNum;
    }

    public void setColumnNum(Integer columnNum) {
        this.columnNum = columnNum;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public String getIsRequired() {
        return isRequired;
    }

    public void setIsRequired(String isRequired) {
        this.isRequired = isRequired;
    }

    public String getUsingFlag() {
        return usingFlag;
    }

    public void setUsingFlag(String usingFlag) {
        this.usingFlag = usingFlag;
    }

    /**
     * The display text for OnnShowListener is the column number; a null columnNum shows as null.
     */
    @Override
    public String show() {
        return columnNum + "";
    }

    /**
     * Single-value wrapper whose field name becomes the JSON key value; Gson omits that key when
     * value is null.
     */
    public static class ColumItem {
        private String value;

        public ColumItem(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
