/*
 * Builds AppStartPopupEventHandler instances for Dagger. It holds an AppPreferences provider, and
 * get passes the preferences it resolves to newInstance, which calls the constructor.
 */
package at.cyvovio.ui.manager.popup.handler;

import at.cyvovio.storage.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppStartPopupEventHandler_Factory implements Factory<AppStartPopupEventHandler> {
  private final Provider<AppPreferences> preferencesProvider;

  public AppStartPopupEventHandler_Factory(Provider<AppPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AppStartPopupEventHandler get() {
    // Resolves the preferences afresh each time, with no caching in this factory.
    return newInstance(preferencesProvider.get());
  }

  public static AppStartPopupEventHandler_Factory create(
      Provider<AppPreferences> preferencesProvider) {
    return new AppStartPopupEventHandler_Factory(preferencesProvider);
  }

  public static AppStartPopupEventHandler newInstance(AppPreferences preferences) {
    return new AppStartPopupEventHandler(preferences);
  }
}
