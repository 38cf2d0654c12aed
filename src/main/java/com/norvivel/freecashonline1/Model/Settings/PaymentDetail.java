package com.norvivel.freecashonline1.Model.Settings;

/**
 * One payout option: its id ("paytm" or "paypal"), the points it costs and the money it pays.
 */
public class PaymentDetail {
    String id;
    String point;
    String money;

    public String getId() {
        return id;
    }

    public String getPoint() {
        return point;
    }

    public String getMoney() {
        return money;
    }
}
