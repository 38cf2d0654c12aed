/*
 * Wraps a response's offer list of AppDetailModel entries; getData and setData read and replace
 * the offer_list field, on top of ResponseModel.
 */
package com.norvivel.freecashonline1.Model.App;

import com.norvivel.freecashonline1.Model.ResponseModel;

import java.util.ArrayList;

public class AppModelResponse  extends ResponseModel {

    ArrayList<AppDetailModel> offer_list ;

    public ArrayList<AppDetailModel> getData() {
        return offer_list;
    }

    public void setData(ArrayList<AppDetailModel> data) {
        this.offer_list = data;
    }
}
