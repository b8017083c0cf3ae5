package com.ixtelio.bean;

/**
 * One row of the built-in flow list.
 */
public class FlowListBean {
}
