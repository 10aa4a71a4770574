/*
 * Builds TruendoViewModel instances for Dagger from four providers: app preferences, the Truendo
 * manager, the tracking handler and the ad manager. create stores the providers in a factory. Each
 * get call draws one value from every provider and hands them to newInstance, which runs the view
 * model constructor.
 */
package at.cyvovio.ui.manager.popup.view.truendo;

import at.cyvovio.business.util.AdManager;
import at.cyvovio.business.util.TrackingHandler;
import at.cyvovio.business.util.TruendoManager;
import at.cyvovio.storage.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TruendoViewModel_Factory implements Factory<TruendoViewModel> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<TruendoManager> truendoManagerProvider;

  private final Provider<TrackingHandler> trackingHandlerProvider;

  private final Provider<AdManager> adManagerProvider;

  public TruendoViewModel_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<TruendoManager> truendoManagerProvider,
      Provider<TrackingHandler> trackingHandlerProvider, Provider<AdManager> adManagerProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.truendoManagerProvider = truendoManagerProvider;
    this.trackingHandlerProvider = trackingHandlerProvider;
    this.adManagerProvider = adManagerProvider;
  }

  @Override
  public TruendoViewModel get() {
    // Providers are asked in constructor order, so a provider that throws stops construction
    // before later providers are asked. Each call yields a fresh view model.
    return newInstance(appPreferencesProvider.get(), truendoManagerProvider.get(), trackingHandlerProvider.get(), adManagerProvider.get());
  }

  public static TruendoViewModel_Factory create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<TruendoManager> truendoManagerProvider,
      Provider<TrackingHandler> trackingHandlerProvider, Provider<AdManager> adManagerProvider) {
    return new TruendoViewModel_Factory(appPreferencesProvider, truendoManagerProvider, trackingHandlerProvider, adManagerProvider);
  }

  /**
   * Lets callers that already hold all four dependencies build the view model without going
   * through providers.
   */
  public static TruendoViewModel newInstance(AppPreferences appPreferences,
      TruendoManager truendoManager, TrackingHandler trackingHandler, AdManager adManager) {
    return new TruendoViewModel(appPreferences, truendoManager, trackingHandler, adManager);
  }
}
