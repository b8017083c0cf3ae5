package com.ixtelio.bean;

/**
 * Reply of WorkSubscribe.selExamPersonExamList, which nothing calls yet, so it has no fields.
 */
public class ExamListBean extends BaseResponse {
}
