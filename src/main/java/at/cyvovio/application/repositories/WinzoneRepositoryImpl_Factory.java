/*
 * Supplies WinzoneRepositoryImpl instances to a Dagger graph from a WinzoneApi provider and an
 * AppConnectivity provider. create() stores both, and get() resolves them each time it is called.
 * newInstance then runs the constructor with the two values.
 */
package at.cyvovio.application.repositories;

import at.cyvovio.application.connectivity.AppConnectivity;
import at.cyvovio.business.rest.WinzoneApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WinzoneRepositoryImpl_Factory implements Factory<WinzoneRepositoryImpl> {
  private final Provider<WinzoneApi> winzoneApiProvider;

  private final Provider<AppConnectivity> appConnectivityProvider;

  public WinzoneRepositoryImpl_Factory(Provider<WinzoneApi> winzoneApiProvider,
      Provider<AppConnectivity> appConnectivityProvider) {
    this.winzoneApiProvider = winzoneApiProvider;
    this.appConnectivityProvider = appConnectivityProvider;
  }

  @Override
  public WinzoneRepositoryImpl get() {
    // WinzoneApi is fetched before AppConnectivity, and a new repository is built on every call
    // because this factory keeps no instance.
    return newInstance(winzoneApiProvider.get(), appConnectivityProvider.get());
  }

  public static WinzoneRepositoryImpl_Factory create(Provider<WinzoneApi> winzoneApiProvider,
      Provider<AppConnectivity> appConnectivityProvider) {
    return new WinzoneRepositoryImpl_Factory(winzoneApiProvider, appConnectivityProvider);
  }

  public static WinzoneRepositoryImpl newInstance(WinzoneApi winzoneApi,
      AppConnectivity appConnectivity) {
    return new WinzoneRepositoryImpl(winzoneApi, appConnectivity);
  }
}
