package com.ixtelio.bean;

/**
 * Reply of WorkSubscribe.knowledgeTestRstList, which nothing calls yet, so it has no fields.
 */
public class HaveTestResultBean extends BaseResponse {
}
