/*
 * Supplies StyleRepositoryImpl instances to a Dagger graph from a StyleApi provider and an
 * AppConnectivity provider. create() keeps the providers, get() resolves both on demand, and
 * newInstance makes the constructor call.
 */
package at.cyvovio.application.repositories;

import at.cyvovio.application.connectivity.AppConnectivity;
import at.cyvovio.business.rest.StyleApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StyleRepositoryImpl_Factory implements Factory<StyleRepositoryImpl> {
  private final Provider<StyleApi> styleApiProvider;

  private final Provider<AppConnectivity> appConnectivityProvider;

  public StyleRepositoryImpl_Factory(Provider<StyleApi> styleApiProvider,
      Provider<AppConnectivity> appConnectivityProvider) {
    this.styleApiProvider = styleApiProvider;
    this.appConnectivityProvider = appConnectivityProvider;
  }

  @Override
  public StyleRepositoryImpl get() {
    // Each call resolves both providers again and builds a new StyleRepositoryImpl, since no
    // instance is stored in this class.
    return newInstance(styleApiProvider.get(), appConnectivityProvider.get());
  }

  public static StyleRepositoryImpl_Factory create(Provider<StyleApi> styleApiProvider,
      Provider<AppConnectivity> appConnectivityProvider) {
    return new StyleRepositoryImpl_Factory(styleApiProvider, appConnectivityProvider);
  }

  public static StyleRepositoryImpl newInstance(StyleApi styleApi,
      AppConnectivity appConnectivity) {
    return new StyleRepositoryImpl(styleApi, appConnectivity);
  }
}
