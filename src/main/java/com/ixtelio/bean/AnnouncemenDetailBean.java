package com.ixtelio.bean;

/**
 * Reply of WorkSubscribe.announceDetail, which nothing calls yet, so it has no fields.
 */
public class AnnouncemenDetailBean extends BaseResponse {
}
