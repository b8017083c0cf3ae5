package com.ixtelio.bean;

/**
 * Reply of WorkSubscribe.getRules. Placeholder: its caller, the punch area's PunchClorkFragment, is not compiled yet; it gives the fields it reads.
 */
public class PunchRulesBean extends BaseResponse {
}
