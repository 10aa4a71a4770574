/*
 * Wraps a ConnectivityManager in a ConnectivityManagerWrapper through
 * AppModule.provideConnectivityManagerWrapper(). get() pulls the manager from its provider on
 * every call and passes it with the module to the static helper; no wrapper is kept between calls.
 */
package at.cyvovio.application.injection;

import android.net.ConnectivityManager;

import at.cyvovio.application.connectivity.ConnectivityManagerWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideConnectivityManagerWrapperFactory implements Factory<ConnectivityManagerWrapper> {
  private final AppModule module;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public AppModule_ProvideConnectivityManagerWrapperFactory(AppModule module,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    this.module = module;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public ConnectivityManagerWrapper get() {
    // The manager is fetched at call time, so its provider is not touched until a wrapper is
    // actually requested.
    return provideConnectivityManagerWrapper(module, connectivityManagerProvider.get());
  }

  public static AppModule_ProvideConnectivityManagerWrapperFactory create(AppModule module,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new AppModule_ProvideConnectivityManagerWrapperFactory(module, connectivityManagerProvider);
  }

  public static ConnectivityManagerWrapper provideConnectivityManagerWrapper(AppModule instance,
      ConnectivityManager connectivityManager) {
    // A null wrapper from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectivityManagerWrapper(connectivityManager));
  }
}
