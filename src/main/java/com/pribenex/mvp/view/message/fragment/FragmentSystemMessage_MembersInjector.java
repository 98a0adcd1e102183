/*
 * Fills a FragmentSystemMessage's injected fields from two providers. injectMembers first sets
 * mPresenter through the base fragment's injector, then sets messageList. Each call asks the
 * providers for values, so whether instances are shared depends on the providers' scope.
 */
package com.pribenex.mvp.view.message.fragment;

import com.pribenex.mvp.model.entity.SystemMessage;
import com.pribenex.mvp.presenter.ArticlePresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentSystemMessage_MembersInjector implements MembersInjector<FragmentSystemMessage> {
  private final Provider<ArticlePresenter> mPresenterProvider;

  private final Provider<SystemMessage> messageListProvider;

  public FragmentSystemMessage_MembersInjector(Provider<ArticlePresenter> mPresenterProvider,
      Provider<SystemMessage> messageListProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.messageListProvider = messageListProvider;
  }

  public static MembersInjector<FragmentSystemMessage> create(
      Provider<ArticlePresenter> mPresenterProvider, Provider<SystemMessage> messageListProvider) {
    return new FragmentSystemMessage_MembersInjector(mPresenterProvider, messageListProvider);
  }

  @Override
  public void injectMembers(FragmentSystemMessage instance) {
    // The presenter field is set through BaseFragment_MembersInjector, which handles the base
    // fragment's injection.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMessageList(instance, messageListProvider.get());
  }

  public static void injectMessageList(FragmentSystemMessage instance, SystemMessage messageList) {
    instance.messageList = messageList;
  }
}
