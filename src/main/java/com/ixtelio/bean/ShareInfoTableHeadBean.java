package com.ixtelio.bean;

/**
 * Reply of WorkSubscribe.selTableHead, which nothing calls yet, so it has no fields.
 */
public class ShareInfoTableHeadBean extends BaseResponse {
}
