/*
 * Adds no fields or methods to BaseResponse; it only gives the response a separate type name.
 */
package com.ixtelio.bean;

public class SelProgrammeBean extends BaseResponse {
}
