/*
 * Reads one row of the after-sale list: id, manufacturer, creator, creation time and status.
 */
package com.ixtelio.bean;

/**
 * An after-sale row of the list, handed to the detail screen as JSON.
 */
public class AfterSaleBean {
    private String id;
    private String manufacturerName;
    private String createTime;
    /**
     * The status arrives both as a number and as ready-made text in agentStatusStr, and nothing
     * here converts between them.
     */
    private int agentStatus;
    private String agentStatusStr;
    private String createUserName;

    public String getId() {
        return id;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getAgentStatus() {
        return agentStatus;
    }

    public String getAgentStatusStr() {
        return agentStatusStr;
    }

    public String getCreateUserName() {
        return createUserName;
    }
}
