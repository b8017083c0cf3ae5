package com.ixtelio.bean;

/**
 * Reply of WorkSubscribe.knowledgeList, which nothing calls yet, so it has no fields.
 */
public class KnowledgeListBean extends BaseResponse {
}
