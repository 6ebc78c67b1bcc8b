/*
 * Declares two Retrofit calls for the face host: getFaceToken fetches an access token using
 * client-credential query parameters, and getFaceFeature posts an image under that token. Each
 * returns a cold RxJava Observable, so no request is sent until something subscribes.
 */
package com.priredor.meidianapp.mvp.model;

import com.priredor.meidianapp.mvp.bean.FaceToken;
import com.priredor.meidianapp.mvp.bean.MFaceFeature;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FaceApiService {

    @GET("oauth/2.0/token")
    Observable<FaceToken> getFaceToken(@Query("grant_type") String grant_type,
                                       @Query("client_id") String client_id,
                                       @Query("client_secret") String client_secret);

    /**
     * FormUrlEncoded is required for the Field parameters, which go in the body, while the token
     * stays in the query string.
     */
    @FormUrlEncoded
    @POST("rest/2.0/face/v1/feature")
    Observable<MFaceFeature> getFaceFeature(@Query("access_token") String access_token,
                                            @Field("image") String image,
                                            @Field("image_type") String image_type,
                                            @Field("version") int version);
}
