/*
 * Declares the account HTTP calls as a Retrofit service. Each method becomes a form-encoded POST
 * to a path resolved against the base URL of the Retrofit instance that builds the proxy, and each
 * parameter is sent as the form field named in its @Field. Login is parsed into UserInfoBase and
 * every other call into ResponseBase. Login, register and resetpassword send no customer_id or
 * session_id; the update, check and binding calls send both.
 */
package com.elbevik.webapi;

import com.elbevik.webapi.model.base.ResponseBase;
import com.elbevik.webapi.model.base.UserInfoBase;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IAccount {

    /**
     * Sends the mobile/password fields and every social id field in one request. Retrofit leaves a
     * form field out of the body when its argument is null, so passing null for an unused id drops
     * that field instead of sending an empty one.
     */
    @FormUrlEncoded
    @POST("account/login")
    Observable<UserInfoBase> login(@Field("mobile_no") String mobileNo,
                                   @Field("password") String password,
                                   @Field("qq_open_id") String qqOpenId,
                                   @Field("wechat_open_id") String wechatOpenId,
                                   @Field("wechat_union_id") String wechatUnionId,
                                   @Field("weibo_open_id") String weiboOpenId,
                                   @Field("nick_name") String nickName,
                                   @Field("image_url") String imageUrl);

    /**
     * Posts to the same account/updateuserinfo path as updateUserSignature and
     * ICustomer.updateUserInfo, with a different third field in each. Renaming the path or the
     * session fields here means keeping those two in step.
     */
    @FormUrlEncoded
    @POST("account/updateuserinfo")
    Observable<ResponseBase> updateUserInfo(@Field("customer_id") String customerId,
                                             @Field("session_id") String sessionId,
                                             @Field("nick_name") String nickName);

    @FormUrlEncoded
    @POST("account/updateuserinfo")
    Observable<ResponseBase> updateUserSignature(@Field("customer_id") String customerId,
                                            @Field("session_id") String sessionId,
                                            @Field("signature_info") String signinfo);

    /**
     * Register and resetpassword take the same three Strings in the same order, so swapping two
     * arguments still compiles.
     */
    @FormUrlEncoded
    @POST("account/register")
    Observable<ResponseBase> register(@Field("mobile_no") String mobileNo,
                                      @Field("password") String password,
                                      @Field("checkcode") String checkcode);

    /**
     * Unlike login, this sends no wechat_union_id field.
     */
    @FormUrlEncoded
    @POST("account/checkuserbinding")
    Observable<ResponseBase> checkuserbinding(@Field("customer_id") String customerId,
                                              @Field("session_id") String sessionId,
                                              @Field("mobile_no") String mobileNo,
                                              @Field("qq_open_id") String qqOpenId,
                                              @Field("wechat_open_id") String wechatOpenId,
                                              @Field("weibo_open_id") String weiboOpenId);

    /**
     * Combines register's password and checkcode with the session pair and the social id fields of
     * checkuserbinding.
     */
    @FormUrlEncoded
    @POST("account/userbinding")
    Observable<ResponseBase> userbinding(@Field("customer_id") String customerId,
                                         @Field("session_id") String sessionId,
                                         @Field("mobile_no") String mobileNo,
                                         @Field("password") String password,
                                         @Field("checkcode") String checkcode,
                                         @Field("qq_open_id") String qqOpenId,
                                         @Field("wechat_open_id") String wechatOpenId,
                                         @Field("weibo_open_id") String weiboOpenId);

    @FormUrlEncoded
    @POST("account/resetpassword")
    Observable<ResponseBase> resetpassword(@Field("mobile_no") String mobileNo,
                                      @Field("password") String password,
                                      @Field("checkcode") String checkcode);

}
