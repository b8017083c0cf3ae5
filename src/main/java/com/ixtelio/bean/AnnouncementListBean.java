package com.ixtelio.bean;

/**
 * Reply of WorkSubscribe.getAnnouncementList, which nothing calls yet, so it has no fields.
 */
public class AnnouncementListBean extends BaseResponse {
}
