package com.norvivel.freecashonline1.Model.TopUser;

/**
 * One recently paid user: name, login type and id, and the payout's type and amount.
 */
public class TopUserDetail {
    String name;
    String login_type;
    String login_id;
    String payment_type;
    String amount;

    public String getName() {
        return name;
    }

    public String getLogin_type() {
        return login_type;
    }

    public String getLogin_id() {
        return login_id;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public String getAmount() {
        return amount;
    }
}
