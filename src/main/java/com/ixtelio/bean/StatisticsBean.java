package com.ixtelio.bean;

/**
 * Reply of WorkSubscribe.attendanceMonth, which nothing calls yet, so it has no fields.
 */
public class StatisticsBean extends BaseResponse {
}
