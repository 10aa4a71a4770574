/*
 * Supplies TagsRepositoryImpl instances to a Dagger graph from a TagsApi provider and an
 * AppConnectivity provider. create() stores them, get() resolves both on each call, and
 * newInstance passes them to the constructor.
 */
package at.cyvovio.application.repositories;

import at.cyvovio.application.connectivity.AppConnectivity;
import at.cyvovio.business.rest.TagsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TagsRepositoryImpl_Factory implements Factory<TagsRepositoryImpl> {
  private final Provider<TagsApi> tagsApiProvider;

  private final Provider<AppConnectivity> appConnectivityProvider;

  public TagsRepositoryImpl_Factory(Provider<TagsApi> tagsApiProvider,
      Provider<AppConnectivity> appConnectivityProvider) {
    this.tagsApiProvider = tagsApiProvider;
    this.appConnectivityProvider = appConnectivityProvider;
  }

  @Override
  public TagsRepositoryImpl get() {
    // No repository is cached here, so every call yields a new TagsRepositoryImpl built from the
    // current provider values.
    return newInstance(tagsApiProvider.get(), appConnectivityProvider.get());
  }

  public static TagsRepositoryImpl_Factory create(Provider<TagsApi> tagsApiProvider,
      Provider<AppConnectivity> appConnectivityProvider) {
    return new TagsRepositoryImpl_Factory(tagsApiProvider, appConnectivityProvider);
  }

  public static TagsRepositoryImpl newInstance(TagsApi tagsApi, AppConnectivity appConnectivity) {
    return new TagsRepositoryImpl(tagsApi, appConnectivity);
  }
}
