package com.ixtelio.bean;

/**
 * The flows waiting for the user's review (workflowExamineList).
 */
public class FlowShBean extends BaseResponse {
}
