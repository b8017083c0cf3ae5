package com.ixtelio.bean;

/**
 * Reply of WorkSubscribe.attendanceDayPersonDetail, which nothing calls yet, so it has no fields.
 */
public class AttendDayPersonBean extends BaseResponse {
}
