/* Stand-in for MVPArms' IRepositoryManager (library not served): where models get their Retrofit services. */
package com.jess.arms.integration;

import androidx.annotation.NonNull;

public interface IRepositoryManager {
    /** Returns the Retrofit implementation of {@code service}, creating it on first use. */
    @NonNull
    <T> T obtainRetrofitService(@NonNull Class<T> service);
}
