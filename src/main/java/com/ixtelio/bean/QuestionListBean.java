package com.ixtelio.bean;

/**
 * Reply of WorkSubscribe.getTests, which nothing calls yet, so it has no fields.
 */
public class QuestionListBean extends BaseResponse {
}
