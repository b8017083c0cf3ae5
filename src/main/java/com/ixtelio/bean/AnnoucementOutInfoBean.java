package com.ixtelio.bean;

/**
 * One outward announcement with its content.
 */
public class AnnoucementOutInfoBean extends NewResponse {
    private AnnouncementListBean.Notice data;

    public AnnouncementListBean.Notice getData() {
        return data;
    }
}
