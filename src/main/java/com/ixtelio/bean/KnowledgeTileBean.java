package com.ixtelio.bean;

/**
 * Reply of WorkSubscribe.getTypeList, which nothing calls yet, so it has no fields.
 */
public class KnowledgeTileBean extends BaseResponse {
}
