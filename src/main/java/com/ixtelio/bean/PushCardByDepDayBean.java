package com.ixtelio.bean;

/**
 * Reply of WorkSubscribe.pushCardByDepDay, which nothing calls yet, so it has no fields.
 */
public class PushCardByDepDayBean extends BaseResponse {
}
