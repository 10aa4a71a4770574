/*
 * Builds AppConnectivity objects for Dagger from a ConnectivityManagerWrapper, a
 * ConnectivityStatus and a kotlinx CoroutineScope. The providers are stored at construction and
 * resolved in that order on each get(). Their values are then handed to newInstance, which calls
 * the AppConnectivity constructor.
 */
package at.cyvovio.application.connectivity;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AppConnectivity_Factory implements Factory<AppConnectivity> {
  private final Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;

  private final Provider<ConnectivityStatus> connectivityStatusProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public AppConnectivity_Factory(
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider,
      Provider<ConnectivityStatus> connectivityStatusProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.connectivityManagerWrapperProvider = connectivityManagerWrapperProvider;
    this.connectivityStatusProvider = connectivityStatusProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  /**
   * Nothing is cached here. Every call asks all three providers again and constructs a fresh
   * AppConnectivity, so any sharing of the scope or status comes from how those providers are
   * bound.
   */
  @Override
  public AppConnectivity get() {
    return newInstance(connectivityManagerWrapperProvider.get(), connectivityStatusProvider.get(), coroutineScopeProvider.get());
  }

  public static AppConnectivity_Factory create(
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider,
      Provider<ConnectivityStatus> connectivityStatusProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new AppConnectivity_Factory(connectivityManagerWrapperProvider, connectivityStatusProvider, coroutineScopeProvider);
  }

  /**
   * The argument order matches the AppConnectivity constructor: wrapper, status, then scope.
   */
  public static AppConnectivity newInstance(ConnectivityManagerWrapper connectivityManagerWrapper,
      ConnectivityStatus connectivityStatus, CoroutineScope coroutineScope) {
    return new AppConnectivity(connectivityManagerWrapper, connectivityStatus, coroutineScope);
  }
}
