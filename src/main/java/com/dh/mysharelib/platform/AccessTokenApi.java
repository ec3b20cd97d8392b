/*
 * Retrofit interface for the GET oauth2/access_token call, returning the raw ResponseBody as an Rx
 * Observable.
 */
package com.dh.mysharelib.platform;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface AccessTokenApi {
    @GET("oauth2/access_token")
    Observable<ResponseBody> requestAccessToken(@Query("appid") String appid, @Query("secret") String secret,
                                  @Query("code") String code, @Query("grant_type") String grantType);
}
