/*
 * Wraps a response's payment history as HistoryDetail entries; getData and setData read and
 * replace the payment_history field, on top of ResponseModel.
 */
package com.norvivel.freecashonline1.Model.History;

import com.norvivel.freecashonline1.Model.ResponseModel;

import java.util.ArrayList;

public class HistroyResponse extends ResponseModel {

    ArrayList<HistoryDetail> payment_history;

    public ArrayList<HistoryDetail> getData() {
        return payment_history;
    }

    public void setData(ArrayList<HistoryDetail> data) {
        this.payment_history = data;
    }
}
