/*
 * Adds no fields to BaseResponse, so it reads only those.
 */
package com.ixtelio.bean;

public class UnallocatedDaysBean extends BaseResponse {
}
