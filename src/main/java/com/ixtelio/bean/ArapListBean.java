/*
 * A reply read only for BaseResponse's code and msg.
 */
package com.ixtelio.bean;

public class ArapListBean extends BaseResponse {
}
