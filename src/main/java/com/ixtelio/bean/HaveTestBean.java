package com.ixtelio.bean;

/**
 * Reply of a server call no screen reads yet (placeholder: no fields until its screen comes in).
 */
public class HaveTestBean extends BaseResponse {
}
