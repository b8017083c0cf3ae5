package com.ixtelio.bean;

/**
 * Reply of WorkSubscribe.selPersonExamResult, which nothing calls yet, so it has no fields.
 */
public class PersionResultExamBean extends BaseResponse {
}
