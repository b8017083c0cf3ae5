package com.ixtelio.bean.event;

/**
 * The result of a payment: success, and the order number to confirm with the server.
 */
public class PayStatsEvent {
    private final boolean success;
    private final String payId;

    public PayStatsEvent(boolean success, String payId) {
        this.success = success;
        this.payId = payId;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getPayId() {
        return payId;
    }
}
