package com.ixtelio.bean;

/**
 * Reply of WorkSubscribe.selSearchList, which nothing calls yet, so it has no fields.
 */
public class ShareInfoSearchBean extends BaseResponse {
}
