package com.ixtelio.bean;

/**
 * Reply of OrderSubscribe.orderDeliverInfo; no screen reads it.
 */
public class DeliverListBean extends NewResponse {
}
