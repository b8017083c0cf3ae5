/*
 * Adds nothing to BaseResponse, so only its inherited fields are read.
 */
package com.ixtelio.bean;

public class QianyueFlowBean extends BaseResponse {
}
