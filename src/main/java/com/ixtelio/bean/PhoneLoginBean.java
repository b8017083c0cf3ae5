/*
 * Adds ids, a sign token key, an expire number and a pay permission flag to BaseResponse. Each is
 * read through a getter and never set here.
 */
package com.ixtelio.bean;

public class PhoneLoginBean extends BaseResponse {
    private String uid;
    private String pid;
    private String bid;
    private String signTokenKey;
    private String distribution_person_id;
    private String ly_id;
    private String customer_type_id;
    private String isneed;
    /**
     * An int, so it is 0 when absent, and its unit is not given here.
     */
    private int expire;
    /**
     * False unless the reply sets it, and its getter is isHasAuthToPay.
     */
    private boolean hasAuthToPay;

    public String getUid() {
        return uid;
    }

    public String getPid() {
        return pid;
    }

    public String getBid() {
        return bid;
    }

    public String getSignTokenKey() {
        return signTokenKey;
    }

    public String getDistribution_person_id() {
        return distribution_person_id;
    }

    public String getLy_id() {
        return ly_id;
    }

    public String getCustomer_type_id() {
        return customer_type_id;
    }

    public String getIsneed() {
        return isneed;
    }

    public int getExpire() {
        return expire;
    }

    public boolean isHasAuthToPay() {
        return hasAuthToPay;
    }
}
