package com.ixtelio.bean;

import java.util.List;

/**
 * The flows under review (workflowExamineList).
 */
public class FlowShBean extends BaseResponse {
    private List<FlowListBean> list;

    public List<FlowListBean> getList() {
        return list;
    }
}
