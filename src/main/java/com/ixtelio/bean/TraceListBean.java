package com.ixtelio.bean;

/**
 * Reply of WorkSubscribe.getWorkTraceDetailList, which nothing calls yet, so it has no fields.
 */
public class TraceListBean extends BaseResponse {
}
