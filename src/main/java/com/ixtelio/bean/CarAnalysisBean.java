package com.ixtelio.bean;

/**
 * Reply of WorkSubscribe.carAnalysisList, which nothing calls yet, so it has no fields.
 */
public class CarAnalysisBean extends BaseResponse {
}
