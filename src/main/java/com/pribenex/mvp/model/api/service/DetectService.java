/*
 * Declares one Retrofit multipart POST to a fixed absolute endpoint, returning a Call instead of
 * an Observable.
 */
package com.pribenex.mvp.model.api.service;

import com.pribenex.mvp.model.entity.PictureResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * des:人像美颜
 */
public interface DetectService {
    /**
     * Each argument is sent as a form part under the name shown; callers must first wrap the key,
     * secret, filter type and base64 image as RequestBody objects.
     */
    @Multipart
    @POST("https://api-cn.faceplusplus.com/facepp/v2/beautify")
    Call<PictureResponse> detect(@Part("api_key") RequestBody api_key,
                                 @Part("api_secret") RequestBody api_secret,
                                 @Part("filter_type") RequestBody filter_type,
                                 @Part("image_base64") RequestBody image_base64);
}
