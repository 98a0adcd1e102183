package com.pribenex.di.module;

import com.pribenex.mvp.model.entity.HostList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

/**
 * A {@link Factory} for {@code hostList} and a static {@code create()} method that
 * returns an instance of this {@code Factory}.
 *
 */
public final class ArticleModule_HostListFactory implements Factory<List<HostList>> {
  /**
   * This factory has no fields, so a single instance serves every caller.
   */
  @Override
  public List<HostList> get() {
    return provideInstance();
  }

  public static List<HostList> provideInstance() {
    return proxyHostList();
  }

  public static ArticleModule_HostListFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * A null result from hostList() becomes a NullPointerException here rather than at the injection
   * site.
   */
  public static List<HostList> proxyHostList() {
    return Preconditions.checkNotNull(
        ArticleModule.hostList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ArticleModule_HostListFactory INSTANCE = new ArticleModule_HostListFactory();
  }
}
