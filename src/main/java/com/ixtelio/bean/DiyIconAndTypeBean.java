package com.ixtelio.bean;

import com.ixtelio.view.TypeSelect2Dialog;

import java.util.List;

/**
 * What a new DIY template can choose from: the icons and the form item types.
 */
public class DiyIconAndTypeBean extends BaseResponse {
    private List<IconListBean> iconList;
    private List<TypeSelect2Dialog.SelTypeBean> formDataTypeList;

    public List<IconListBean> getIconList() {
        return iconList;
    }

    public List<TypeSelect2Dialog.SelTypeBean> getFormDataTypeList() {
        return formDataTypeList;
    }

    public static class IconListBean {
        private String iconId;
        private String iconUrl;

        public String getIconId() {
            return iconId;
        }

        public String getIconUrl() {
            return iconUrl;
        }
    }
}
