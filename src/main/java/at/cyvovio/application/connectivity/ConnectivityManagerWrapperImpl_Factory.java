/*
 * Wraps an Android ConnectivityManager in a ConnectivityManagerWrapperImpl for Dagger. get() takes
 * the manager from the stored provider and passes it to newInstance, which calls the constructor.
 */
package at.cyvovio.application.connectivity;

import android.net.ConnectivityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectivityManagerWrapperImpl_Factory implements Factory<ConnectivityManagerWrapperImpl> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public ConnectivityManagerWrapperImpl_Factory(
      Provider<ConnectivityManager> connectivityManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  /**
   * Asks the provider for the ConnectivityManager on every call, so each call returns a new
   * wrapper around whatever manager the provider gives.
   */
  @Override
  public ConnectivityManagerWrapperImpl get() {
    return newInstance(connectivityManagerProvider.get());
  }

  public static ConnectivityManagerWrapperImpl_Factory create(
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new ConnectivityManagerWrapperImpl_Factory(connectivityManagerProvider);
  }

  public static ConnectivityManagerWrapperImpl newInstance(
      ConnectivityManager connectivityManager) {
    return new ConnectivityManagerWrapperImpl(connectivityManager);
  }
}
