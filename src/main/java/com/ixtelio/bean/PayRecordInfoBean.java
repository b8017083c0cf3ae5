package com.ixtelio.bean;

/**
 * Reply of WorkSubscribe.selExtractPaymentDetail, which nothing calls yet, so it has no fields.
 */
public class PayRecordInfoBean extends BaseResponse {
}
