/*
 * Declares two Retrofit endpoints that return RxJava Observables. The ad fetch sends client as a
 * URL query parameter; the login sends phone and password as a form.
 */
package com.elbevik.webapi;

import com.elbevik.webapi.model.NestAdInfo;
import com.elbevik.webapi.model.base.NestUserInfoBase;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface INestApi {

    @GET("ad")
    Observable<NestAdInfo> fetchAD(
            @Query("client") String client
    );

    /**
     * Form encoding puts both fields in the request body rather than the URL.
     */
    @FormUrlEncoded
    @POST("auth/login")
    Observable<NestUserInfoBase> login(
            @Field("phone") String phone,
            @Field("password") String password
    );
}
