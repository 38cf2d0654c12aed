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

    public void setDate(String date) {
        this.date = date;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
