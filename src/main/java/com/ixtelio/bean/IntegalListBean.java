/*
 * Adds no fields to BaseResponse, so only its inherited fields are read.
 */
package com.ixtelio.bean;

public class IntegalListBean extends BaseResponse {
}
