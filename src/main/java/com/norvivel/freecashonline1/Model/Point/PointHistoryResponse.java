/*
 * Wraps a response carrying the user's point history as PointHistoryDetail entries plus a balance;
 * the list sits in the offer_list field behind getData and setData.
 */
package com.norvivel.freecashonline1.Model.Point;

import com.norvivel.freecashonline1.Model.ResponseModel;

import java.util.ArrayList;

public class PointHistoryResponse  extends ResponseModel {

    ArrayList<PointHistoryDetail> offer_list ;
    /**
     * Balance is kept as text, so callers must parse it before any arithmetic.
     */
    String user_balance ;
    public ArrayList<PointHistoryDetail> getData() {
        return offer_list;
    }

    public void setData(ArrayList<PointHistoryDetail> pointHistoryDetailArrayList) {
        this.offer_list = pointHistoryDetailArrayList;
    }

    public String getUser_balance() {
        return user_balance;
    }

    public void setUser_balance(String user_balance) {
        this.user_balance = user_balance;
    }
}
