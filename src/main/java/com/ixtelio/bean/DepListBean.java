package com.ixtelio.bean;

/**
 * Reply of WorkSubscribe.depList. Placeholder: its caller, the punch area's SystemSettingFragment, is not compiled yet; it gives the fields it reads.
 */
public class DepListBean extends BaseResponse {
}
