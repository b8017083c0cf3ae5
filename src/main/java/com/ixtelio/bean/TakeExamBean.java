package com.ixtelio.bean;

/**
 * Reply of WorkSubscribe.startExam, which nothing calls yet, so it has no fields.
 */
public class TakeExamBean extends BaseResponse {
}
