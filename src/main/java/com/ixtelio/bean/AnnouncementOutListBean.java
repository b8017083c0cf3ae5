package com.ixtelio.bean;

/**
 * Reply of WorkSubscribe.getAnnouncementOutList, which nothing calls yet, so it has no fields.
 */
public class AnnouncementOutListBean extends NewResponse {
}
