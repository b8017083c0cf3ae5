package com.ixtelio.bean;

/**
 * Reply of WorkSubscribe.knowledgeTestList, which nothing calls yet, so it has no fields.
 */
public class HaveTestBean extends BaseResponse {
}
