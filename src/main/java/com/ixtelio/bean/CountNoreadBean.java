package com.ixtelio.bean;

/**
 * The number of flows waiting for the user's approval.
 */
public class CountNoreadBean extends BaseResponse {
}
