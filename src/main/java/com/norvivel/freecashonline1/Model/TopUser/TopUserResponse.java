/*
 * Wraps a response listing recently paid users as TopUserDetail entries; getData and setData read
 * and replace the recent_paid_users field, on top of ResponseModel.
 */
package com.norvivel.freecashonline1.Model.TopUser;

import com.norvivel.freecashonline1.Model.ResponseModel;

import java.util.ArrayList;

public class TopUserResponse  extends ResponseModel {

    ArrayList<TopUserDetail> recent_paid_users ;

    public ArrayList<TopUserDetail> getData() {
        return recent_paid_users;
    }

    public void setData(ArrayList<TopUserDetail> data) {
        this.recent_paid_users = data;
    }
}
