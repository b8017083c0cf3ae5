package com.ixtelio.bean;

/**
 * Answer of a CustomerSubscribe request that no screen makes yet; only code and msg are read.
 */
public class CustomerFromBean extends BaseResponse {
}
