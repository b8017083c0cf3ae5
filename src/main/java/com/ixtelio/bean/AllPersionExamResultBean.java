package com.ixtelio.bean;

/**
 * Reply of WorkSubscribe.selAllPersonExamResult, which nothing calls yet, so it has no fields.
 */
public class AllPersionExamResultBean extends BaseResponse {
}
