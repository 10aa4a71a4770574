/*
 * Supplies HomeRepositoryImpl instances to a Dagger graph from four providers: an authenticated
 * HomeApi, an UnauthenticatedHomeApi, the connectivity helper and a coroutine scope. create()
 * stores them, and get() resolves all four on each call. newInstance then forwards them to the
 * constructor in the same order. The factory holds no repository of its own.
 */
package at.cyvovio.application.repositories;

import at.cyvovio.application.connectivity.AppConnectivity;
import at.cyvovio.business.rest.HomeApi;
import at.cyvovio.business.rest.UnauthenticatedHomeApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class HomeRepositoryImpl_Factory implements Factory<HomeRepositoryImpl> {
  private final Provider<HomeApi> homeApiProvider;

  private final Provider<UnauthenticatedHomeApi> unauthenticatedHomeApiProvider;

  private final Provider<AppConnectivity> appConnectivityProvider;

  /**
   * The coroutine scope is taken from the graph rather than created here, so the repository
   * receives whatever scope object this provider returns.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public HomeRepositoryImpl_Factory(Provider<HomeApi> homeApiProvider,
      Provider<UnauthenticatedHomeApi> unauthenticatedHomeApiProvider,
      Provider<AppConnectivity> appConnectivityProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.homeApiProvider = homeApiProvider;
    this.unauthenticatedHomeApiProvider = unauthenticatedHomeApiProvider;
    this.appConnectivityProvider = appConnectivityProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public HomeRepositoryImpl get() {
    // Providers are resolved left to right, matching the constructor's parameter order. Each value
    // is passed on unchanged, since nothing here checks or caches what the providers return.
    return newInstance(homeApiProvider.get(), unauthenticatedHomeApiProvider.get(), appConnectivityProvider.get(), coroutineScopeProvider.get());
  }

  public static HomeRepositoryImpl_Factory create(Provider<HomeApi> homeApiProvider,
      Provider<UnauthenticatedHomeApi> unauthenticatedHomeApiProvider,
      Provider<AppConnectivity> appConnectivityProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new HomeRepositoryImpl_Factory(homeApiProvider, unauthenticatedHomeApiProvider, appConnectivityProvider, coroutineScopeProvider);
  }

  public static HomeRepositoryImpl newInstance(HomeApi homeApi,
      UnauthenticatedHomeApi unauthenticatedHomeApi, AppConnectivity appConnectivity,
      CoroutineScope coroutineScope) {
    return new HomeRepositoryImpl(homeApi, unauthenticatedHomeApi, appConnectivity, coroutineScope);
  }
}
