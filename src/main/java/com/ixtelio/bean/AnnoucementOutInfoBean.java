package com.ixtelio.bean;

/**
 * Reply of WorkSubscribe.announceOutDetail, which nothing calls yet, so it has no fields.
 */
public class AnnoucementOutInfoBean extends NewResponse {
}
