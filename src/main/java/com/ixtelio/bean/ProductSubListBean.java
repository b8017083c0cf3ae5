package com.ixtelio.bean;

/**
 * Products matched for a flow: by condition, the user's unreturned borrows, or a customer's changes.
 */
public class ProductSubListBean extends BaseResponse {
}
