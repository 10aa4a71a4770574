/*
 * Builds WebViewBridge instances for Dagger from providers of AppPreferences, AuthManager and
 * TruendoManager. create stores the three providers in a factory. get resolves them in constructor
 * order and calls newInstance, which is the single place where the bridge's constructor is
 * invoked.
 */
package at.cyvovio.ui.components.webview;

import at.cyvovio.application.auth.AuthManager;
import at.cyvovio.business.util.TruendoManager;
import at.cyvovio.storage.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebViewBridge_Factory implements Factory<WebViewBridge> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<TruendoManager> truendoManagerProvider;

  public WebViewBridge_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<TruendoManager> truendoManagerProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.authManagerProvider = authManagerProvider;
    this.truendoManagerProvider = truendoManagerProvider;
  }

  @Override
  public WebViewBridge get() {
    // A new bridge is built on every call. If one shared bridge is needed, the scoping must be
    // applied by whatever wraps this factory, because this class caches nothing.
    return newInstance(appPreferencesProvider.get(), authManagerProvider.get(), truendoManagerProvider.get());
  }

  public static WebViewBridge_Factory create(Provider<AppPreferences> appPreferencesProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<TruendoManager> truendoManagerProvider) {
    return new WebViewBridge_Factory(appPreferencesProvider, authManagerProvider, truendoManagerProvider);
  }

  /**
   * Argument order must match the WebViewBridge constructor. Reordering the parameters without
   * changing the constructor would pass the wrong objects.
   */
  public static WebViewBridge newInstance(AppPreferences appPreferences, AuthManager authManager,
      TruendoManager truendoManager) {
    return new WebViewBridge(appPreferences, authManager, truendoManager);
  }
}
