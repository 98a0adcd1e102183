/* Stand-in for MVPArms' RepositoryManager (library not served): creates the Retrofit services from the
 * Retrofit it is given and keeps one instance of each service interface. */
package com.jess.arms.integration;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Retrofit;

public class RepositoryManager implements IRepositoryManager {
    private final Retrofit mRetrofit;
    private final Map<Class<?>, Object> mRetrofitServiceCache = new ConcurrentHashMap<>();

    public RepositoryManager(@NonNull Retrofit retrofit) {
        if (retrofit == null) throw new NullPointerException("retrofit == null");
        mRetrofit = retrofit;
    }

    @NonNull
    @Override
    public <T> T obtainRetrofitService(@NonNull Class<T> service) {
        Object cached = mRetrofitServiceCache.get(service);
        if (cached == null) {
            // Retrofit.create checks that service is an interface and validates it lazily per method.
            cached = mRetrofitServiceCache.computeIfAbsent(service, mRetrofit::create);
        }
        return service.cast(cached);
    }
}
