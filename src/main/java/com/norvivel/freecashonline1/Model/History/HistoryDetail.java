package com.norvivel.freecashonline1.Model.History;

/**
 * One payout request: its date, payment type, amount and status ("1" sent, "0" pending).
 */
public class HistoryDetail {
    String date;
    String payment_type;
    String amount;
    String status;

    public String getDate() {
        return date;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }
}
