package com.ixtelio.bean;

/**
 * Reply of WorkSubscribe.selExtractPaymentList, which nothing calls yet, so it has no fields.
 */
public class ExtractPaymentListBean extends BaseResponse {
}
