package com.ixtelio.bean;

/**
 * Reply of WorkSubscribe.knowledgeDetail, which nothing calls yet, so it has no fields.
 */
public class CourseInfoBean extends BaseResponse {
}
