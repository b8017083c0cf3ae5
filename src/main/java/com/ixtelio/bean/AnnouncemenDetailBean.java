package com.ixtelio.bean;

/**
 * One internal announcement with its content.
 */
public class AnnouncemenDetailBean extends BaseResponse {
    private AnnouncementListBean.Notice data;

    public AnnouncementListBean.Notice getData() {
        return data;
    }
}
