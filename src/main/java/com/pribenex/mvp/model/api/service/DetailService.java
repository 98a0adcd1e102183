/*
 * Fetches a three-level double array from a URL the caller gives, as an Observable.
 */
package com.pribenex.mvp.model.api.service;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface DetailService {

    @GET
    Observable<double[][][]> existExtent(@Url String url);
}
