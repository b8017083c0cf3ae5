package com.ixtelio.bean;

import java.util.List;

/**
 * The flow menu with the number of flows of each type waiting for the user's approval.
 */
public class FlowWorkBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String onlyone;
        private String flowName;
        private int approveNum;

        public String getOnlyone() {
            return onlyone;
        }

        public String getFlowName() {
            return flowName;
        }

        public int getApproveNum() {
            return approveNum;
        }
    }
}
