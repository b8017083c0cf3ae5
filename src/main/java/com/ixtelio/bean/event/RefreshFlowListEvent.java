/*
 * Carries one private workflowsId string through a getter and setter; it stays null until set.
 */
package com.ixtelio.bean.event;

public class RefreshFlowListEvent {
    private String workflowsId;

    public String getWorkflowsId() {
        return workflowsId;
    }

    public void setWorkflowsId(String workflowsId) {
        this.workflowsId = workflowsId;
    }
}
