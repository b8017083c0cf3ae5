package com.ixtelio.bean;

/**
 * Reply of WorkSubscribe.attendanceMonthPerson, which nothing calls yet, so it has no fields.
 */
public class AttendanceMonthBean extends BaseResponse {
}
