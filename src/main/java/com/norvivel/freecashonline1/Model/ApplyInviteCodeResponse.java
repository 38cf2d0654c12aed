/*
 * Response model adding a user_balance string, with accessors, to the fields inherited from
 * ResponseModel.
 */
package com.norvivel.freecashonline1.Model;

public class ApplyInviteCodeResponse extends ResponseModel {

    String user_balance;

    public String getUser_balance() {
        return user_balance;
    }

    public void setUser_balance(String user_balance) {
        this.user_balance = user_balance;
    }
}
