package com.ixtelio.bean;

/**
 * Reply of WorkSubscribe.persionPunchSignList and punchSignList, which nothing calls yet, so it has no fields.
 */
public class CheckWorkBean extends BaseResponse {
}
