/*
 * Carries app-wide settings returned by the server: version and update status, a maintenance flag,
 * point rates for videos, invites, reviews and daily rewards, the user's balance, a share value,
 * and two lists of PaymentDetail options. Each field is a plain String or list with a matching
 * getter and setter and no checks, so a value the response leaves out stays null. Numeric and flag
 * values arrive as text, and callers must parse or compare them themselves.
 */
package com.norvivel.freecashonline1.Model.Settings;

import com.norvivel.freecashonline1.Model.ResponseModel;

import java.util.ArrayList;

public class SettingsResponse extends ResponseModel {

    /**
     * Kept as text, so comparing it with an installed version code needs an integer parse first,
     * since in string order "9" sorts after "12".
     */
    String current_app_version_code;
    String app_update_status;
    /**
     * The four rate and point fields repeat those in UserRegristrationLoginResponse, so both
     * responses report them as unparsed text.
     */
    String video_point_rate;
    String invite_point_rate;
    String review_point;
    String daily_point;
    String user_point_balance;
    String share_app;
    String under_maintenance ;

    public String getUnder_maintenance() {
        return under_maintenance;
    }

    public void setUnder_maintenance(String under_maintenance) {
        this.under_maintenance = under_maintenance;
    }

    public String getCurrent_app_version_code() {
        return current_app_version_code;
    }

    public void setCurrent_app_version_code(String current_app_version_code) {
        this.current_app_version_code = current_app_version_code;
    }

    public String getApp_update_status() {
        return app_update_status;
    }

    public void setApp_update_status(String app_update_status) {
        this.app_update_status = app_update_status;
    }

    public String getVideo_point_rate() {
        return video_point_rate;
    }

    public void setVideo_point_rate(String video_point_rate) {
        this.video_point_rate = video_point_rate;
    }

    public String getInvite_point_rate() {
        return invite_point_rate;
    }

    public void setInvite_point_rate(String invite_point_rate) {
        this.invite_point_rate = invite_point_rate;
    }

    public String getReview_point() {
        return review_point;
    }

    public void setReview_point(String review_point) {
        this.review_point = review_point;
    }

    public String getDaily_point() {
        return daily_point;
    }

    public void setDaily_point(String daily_point) {
        this.daily_point = daily_point;
    }

    public String getUser_point_balance() {
        return user_point_balance;
    }

    public void setUser_point_balance(String user_point_balance) {
        this.user_point_balance = user_point_balance;
    }

    /**
     * Payment options are listed separately per method, and either list is null when nothing sets
     * it.
     */
    ArrayList<PaymentDetail> paytm;
    ArrayList<PaymentDetail> paypal;

    public ArrayList<PaymentDetail> getPaytm() {
        return paytm;
    }

    public void setPaytm(ArrayList<PaymentDetail> paytm) {
        this.paytm = paytm;
    }

    public ArrayList<PaymentDetail> getPaypal() {
        return paypal;
    }

    public void setPaypal(ArrayList<PaymentDetail> paypal) {
        this.paypal = paypal;
    }

    public String getShare_app() {
        return share_app;
    }

    public void setShare_app(String share_app) {
        this.share_app = share_app;
    }
}
