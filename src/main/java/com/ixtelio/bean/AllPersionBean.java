package com.ixtelio.bean;

/**
 * All staff by post (selectAllPostPerson).
 */
public class AllPersionBean extends BaseResponse {
}
