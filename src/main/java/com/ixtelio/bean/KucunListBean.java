package com.ixtelio.bean;

/**
 * The product stock list (库存).
 */
public class KucunListBean extends BaseResponse {
}
