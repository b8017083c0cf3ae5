/*
 * Reads the merchant account reply: business name, expiry date, the balance as text, and the
 * current and maximum user counts, beside BaseResponse's code and msg.
 */
package com.ixtelio.bean;

/**
 * The merchant's account.
 */
public class AccountBean extends BaseResponse {
    private String business_name;
    private String expire_date;
    private int user_count;
    private int user_max_number;
    private String balance;

    public String getBusiness_name() {
        return business_name;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public int getUser_count() {
        return user_count;
    }

    public int getUser_max_number() {
        return user_max_number;
    }

    public String getBalance() {
        return balance;
    }
}
