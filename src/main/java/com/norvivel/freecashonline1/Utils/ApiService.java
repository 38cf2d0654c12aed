/*
 * Declares the server's form-encoded POST endpoints as a Retrofit interface. Retrofit generates
 * the implementation, resolves each relative path against the base URL of the instance that
 * created it, and sends every parameter as a named form field. Each method only builds a Call, and
 * nothing goes over the network until the caller runs execute or enqueue, as
 * GlobalMethod.EarnPointServiceCall does with ApiAddUserPoint through ApiModule.apiService(). All
 * values travel as strings, including points and amounts, so callers format numbers themselves.
 */
package com.norvivel.freecashonline1.Utils;

import com.norvivel.freecashonline1.Model.AddUserPointResponse;
import com.norvivel.freecashonline1.Model.App.AppModelResponse;
import com.norvivel.freecashonline1.Model.ApplyInviteCodeResponse;
import com.norvivel.freecashonline1.Model.History.HistroyResponse;
import com.norvivel.freecashonline1.Model.PaymentRequestResponse;
import com.norvivel.freecashonline1.Model.Point.PointHistoryResponse;
import com.norvivel.freecashonline1.Model.Settings.SettingsResponse;
import com.norvivel.freecashonline1.Model.TopUser.TopUserResponse;
import com.norvivel.freecashonline1.Model.User.UserRegristrationLoginResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService  {
    @FormUrlEncoded
    @POST("apiser_reglogin.php")
    Call<UserRegristrationLoginResponse> ApiUserLoginSgnup(@Field("login_id") String login_id, @Field("name") String name, @Field("gender") String gender,
                                                           @Field("birth_date") String birth_date, @Field("device_token") String device_tokent,
                                                           @Field("app_version") String app_version,@Field("login_type") String login_type);


    @FormUrlEncoded
    @POST("apiser_setvalue.php")
    Call<SettingsResponse> ApiSettings(@Field("user_id") String user_id);
    @FormUrlEncoded

    @POST("apiser_recent_paidusers.php")
    Call<TopUserResponse> ApiTopUserList(@Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("apiser_addpoints.php")
    Call<AddUserPointResponse> ApiAddUserPoint(@Field("user_id") String user_id, @Field("offer_id") String offer_id,
                                               @Field("offer_name") String offer_name, @Field("offer_type") String offer_type,
                                               @Field("points") String points);

    @FormUrlEncoded
    @POST("apiser_userpoint_history.php")
    Call<PointHistoryResponse> ApiPointHistory(@Field("user_id") String user_id);

    /**
     * Points, amount and payment target are passed through unchanged, and no check of their values
     * happens on this side of the call.
     */
    @FormUrlEncoded
    @POST("apiser_user_payment_req.php")
    Call<PaymentRequestResponse> ApiPaymentRequet(@Field("user_id") String user_id, @Field("points") String points,
                                                  @Field("payment_type") String payment_type,@Field("amount") String amount,
                                                  @Field("payment_id") String payment_id);

    @FormUrlEncoded
    @POST("apiser_apply_icode.php")
    Call<ApplyInviteCodeResponse> ApiApplyInviteCode(@Field("user_id") String user_id, @Field("invite_code") String invite_code);

    @FormUrlEncoded
    @POST("apiser_use_phistory.php")
    Call<HistroyResponse> ApiHistory(@Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("apiser_appslist.php")
    Call<AppModelResponse> ApiAppList(@Field("user_id") String user_id);
}
