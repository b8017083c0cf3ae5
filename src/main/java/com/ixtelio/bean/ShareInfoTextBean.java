package com.ixtelio.bean;

/**
 * Reply of WorkSubscribe.selectSharedinfoTextList, which nothing calls yet, so it has no fields.
 */
public class ShareInfoTextBean extends BaseResponse {
}
