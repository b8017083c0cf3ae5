/*
 * Describes a form as a list of columns, each with a category code, a title, content and a
 * required flag. Two lookups turn the category code and the required flag into display labels in
 * Chinese.
 */
package com.ixtelio.bean;

import android.text.TextUtils;

import java.util.List;

public class RowFormBean {

    private List<Column> columns;

    public List<Column> getColumns() {
        return columns;
    }

    public void setColumns(List<Column> columns) {
        this.columns = columns;
    }

    public static class Column {

        private String isRequired;
        private String formItemCategory;
        private String formItemTitle;
        private String content;
        /**
         * Public field with no getter or setter. No method here reads or writes it, so it stays
         * false unless set directly.
         */
        public boolean canSubmit;

        public String getIsRequired() {
            return isRequired;
        }

        public void setIsRequired(String isRequired) {
            this.isRequired = isRequired;
        }

        public String getFormItemCategory() {
            return formItemCategory;
        }

        public String getFormItemCategoryStr() {
            // Appending an empty string turns a null code into the text "null", which falls to the
            // default branch, so the switch never throws on null. For example, "3" yields the
            // number-input label, while "11" or null yields an empty string.
            String category = this.formItemCategory + "";
            switch (category) {
                case "1":
                    category = "单行文本输入框";
                    break;
                case "2":
                    category = "多行文本输入框";
                    break;
                case "3":
                    category = "数字输入框";
                    break;
                case "4":
                    category = "单选项";
                    break;
                case "5":
                    category = "多选项";
                    break;
                case "6":
                    category = "固定表格";
                    break;
                case "7":
                    category = "动态表格";
                    break;
                case "8":
                    category = "日期选择器";
                    break;
                case "9":
                    category = "时间选择器";
                    break;
                case "10":
                    category = "日期时间选择器";
                    break;
                default:
                    category = "";
                    break;
            }
            return category;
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

        public String getRequiredStr() {
            // Null and empty both give an empty string. Only the exact, case-sensitive value Y
            // gives the required label; any other text, such as N or y, gives the not-required
            // label.
            if (TextUtils.isEmpty(isRequired)) {
                return "";
            } else if (isRequired.equals("Y")) {
                return "必填";
            }
            return "非必填";
        }
    }
}
