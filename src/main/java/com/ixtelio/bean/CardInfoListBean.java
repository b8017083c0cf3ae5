package com.ixtelio.bean;

/**
 * Reply of WorkSubscribe.carInfoList, which nothing calls yet, so it has no fields.
 */
public class CardInfoListBean extends BaseResponse {
}
