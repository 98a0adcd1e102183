/*
 * Supplies List<SystemMessage.MessageItem> from ArticleModule.messageList(); each request creates
 * a new empty list, and create() hands back one lazily built, stateless factory instance.
 */
package com.pribenex.di.module;

import com.pribenex.mvp.model.entity.SystemMessage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

/**
 * A {@link Factory} for {@code messageList} and a static {@code create()} method that
 * returns an instance of this {@code Factory}.
 *
 */
public final class ArticleModule_MessageListFactory implements Factory<List<SystemMessage.MessageItem>> {
  @Override
  public List<SystemMessage.MessageItem> get() {
    return provideInstance();
  }

  public static List<SystemMessage.MessageItem> provideInstance() {
    // Takes no inputs because the module method has no parameters, so nothing is stored per
    // factory.
    return proxyMessageList();
  }

  public static ArticleModule_MessageListFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static List<SystemMessage.MessageItem> proxyMessageList() {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        ArticleModule.messageList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ArticleModule_MessageListFactory INSTANCE =
        new ArticleModule_MessageListFactory();
  }
}
