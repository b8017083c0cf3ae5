package com.ixtelio.bean;

/**
 * Reply of OrderSubscribe.orderPayInfo; no screen reads it.
 */
public class PayInfoBean extends NewResponse {
}
