/*
 * Injects a FragmentHostListEntrance from three providers. Each injectMembers call asks every
 * provider once for a value. The presenter is set through the base fragment's injector, and the
 * message object and item list are assigned directly to the fragment's package-visible fields. The
 * static helpers let one field be set without any provider.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.model.entity.SystemMessage;
import com.pribenex.mvp.presenter.ArticlePresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class FragmentHostListEntrance_MembersInjector implements MembersInjector<FragmentHostListEntrance> {
  private final Provider<ArticlePresenter> mPresenterProvider;

  private final Provider<SystemMessage> messageListProvider;

  private final Provider<List<SystemMessage.MessageItem>> messageItemProvider;

  public FragmentHostListEntrance_MembersInjector(Provider<ArticlePresenter> mPresenterProvider, Provider<SystemMessage> messageListProvider, Provider<List<SystemMessage.MessageItem>> messageItemProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.messageListProvider = messageListProvider;
    this.messageItemProvider = messageItemProvider;
  }

  /**
   * Only wraps the constructor; the providers are kept and queried at injection time, not here.
   */
  public static MembersInjector<FragmentHostListEntrance> create(Provider<ArticlePresenter> mPresenterProvider, Provider<SystemMessage> messageListProvider, Provider<List<SystemMessage.MessageItem>> messageItemProvider) {
    return new FragmentHostListEntrance_MembersInjector(mPresenterProvider, messageListProvider, messageItemProvider);
  }

  @Override
  public void injectMembers(FragmentHostListEntrance instance) {
    // Sets the presenter first, then messageList, then messageItem; each get may supply a fresh or
    // a shared object, as the provider decides.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMessageList(instance, messageListProvider.get());
    injectMessageItem(instance, messageItemProvider.get());
  }

  /**
   * Writes the field directly, which works only because the fragment's field is not private.
   */
  public static void injectMessageList(FragmentHostListEntrance instance,
      SystemMessage messageList) {
    instance.messageList = messageList;
  }

  public static void injectMessageItem(FragmentHostListEntrance instance,
      List<SystemMessage.MessageItem> messageItem) {
    instance.messageItem = messageItem;
  }
}
