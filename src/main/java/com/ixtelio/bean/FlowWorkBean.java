package com.ixtelio.bean;

/**
 * The flow menu with the pending approval count of each type.
 */
public class FlowWorkBean extends BaseResponse {
}
