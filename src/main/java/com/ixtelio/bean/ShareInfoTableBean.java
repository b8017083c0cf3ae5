package com.ixtelio.bean;

/**
 * Reply of WorkSubscribe.tableList, which nothing calls yet, so it has no fields.
 */
public class ShareInfoTableBean extends BaseResponse {
}
