package com.ixtelio.bean;

import java.util.List;

/**
 * One page of built-in flows, with the number of flows waiting to be read (阅知).
 */
public class WorkFlowListBean extends BaseResponse {
    private List<FlowListBean> list;
    private String yuezhiCount;

    public List<FlowListBean> getList() {
        return list;
    }

    public String getYuezhiCount() {
        return yuezhiCount;
    }
}
