/*
 * Carries the result of a registration or login call: the user's id and invite code, the point
 * rates for videos, invites, reviews and daily rewards, whether the user is new, their country and
 * their current point balance. Every value is a String with a plain getter and setter and no
 * validation, so a missing value stays null.
 */
package com.norvivel.freecashonline1.Model.User;

import com.norvivel.freecashonline1.Model.ResponseModel;

public class UserRegristrationLoginResponse extends ResponseModel {

    String user_id ;
    String invite_code ;
    /**
     * These are the same four rate fields as in SettingsResponse, all text that must be parsed
     * before use in point arithmetic.
     */
    String video_point_rate;
    String invite_point_rate;
    String review_point;
    String daily_point;
    /**
     * The is-new flag is kept as text rather than a boolean, so callers compare the string, and
     * null means it was never set.
     */
    String is_user_new;
    String country;
    /**
     * The balance is also reported by SettingsResponse.user_point_balance, so both responses carry
     * it.
     */
    String user_point_balance;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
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

    public String getIs_user_new() {
        return is_user_new;
    }

    public void setIs_user_new(String is_user_new) {
        this.is_user_new = is_user_new;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getUser_point_balance() {
        return user_point_balance;
    }

    public void setUser_point_balance(String user_point_balance) {
        this.user_point_balance = user_point_balance;
    }

}
