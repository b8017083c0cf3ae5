package com.ixtelio.bean;

/**
 * Reply of WorkSubscribe.getSharedInfoFileList, which nothing calls yet, so it has no fields.
 */
public class ShareInfoFileBean extends BaseResponse {
}
