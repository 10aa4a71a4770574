/*
 * Exposes NewsViewViewModel_Factory as the NewsViewViewModel.Factory interface, where
 * create(topic, sport) forwards both values unchanged to the delegate's get. The static create and
 * createFactoryProvider each build a new adapter and wrap it in an InstanceFactory that returns
 * that one adapter on every get, typed as a javax or a Dagger provider.
 */
package at.cyvovio.ui.components.news;

import at.cyvovio.business.model.data.results.Sport;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class NewsViewViewModel_Factory_Impl implements NewsViewViewModel.Factory {
  private final NewsViewViewModel_Factory delegateFactory;

  NewsViewViewModel_Factory_Impl(NewsViewViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NewsViewViewModel create(String topic, Sport sport) {
    return delegateFactory.get(topic, sport);
  }

  public static Provider<NewsViewViewModel.Factory> create(
      NewsViewViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new NewsViewViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<NewsViewViewModel.Factory> createFactoryProvider(
      NewsViewViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new NewsViewViewModel_Factory_Impl(delegateFactory));
  }
}
