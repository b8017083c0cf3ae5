/*
 * Adds nothing to BaseResponse, so only its inherited fields can be read.
 */
package com.ixtelio.bean;

public class InvoiceDetailBean extends BaseResponse {
}
