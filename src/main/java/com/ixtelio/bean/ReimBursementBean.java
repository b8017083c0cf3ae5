package com.ixtelio.bean;

/**
 * Reply of WorkSubscribe.selReimbursementItemsList, which nothing calls yet, so it has no fields.
 */
public class ReimBursementBean extends BaseResponse {
}
