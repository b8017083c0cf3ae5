package com.ixtelio.bean;

/**
 * A month's attendance counts of the user: punches, days punched, working days lacking a punch.
 */
public class StatisticsBean extends BaseResponse {
    private String signNum;
    private String dayNum;
    private String lackNum;

    public String getSignNum() {
        return signNum;
    }

    public String getDayNum() {
        return dayNum;
    }

    public String getLackNum() {
        return lackNum;
    }
}
