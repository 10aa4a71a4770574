/*
 * Builds a Tracker by passing a Context, AppPreferences and TrackingHandler, each taken from its
 * provider, to AnalyticsModule.provideTracker(). get() resolves the three providers on every call
 * and delegates to the static provideTracker(), which can also be called by code that already
 * holds resolved values. Nothing is cached in this class, so repeated get() calls invoke the
 * module method again.
 */
package at.cyvovio.application.injection;

import android.content.Context;

import at.cyvovio.business.util.TrackingHandler;
import at.cyvovio.storage.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pro.piwik.sdk.Tracker;

public final class AnalyticsModule_ProvideTrackerFactory implements Factory<Tracker> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<TrackingHandler> trackingHandlerProvider;

  public AnalyticsModule_ProvideTrackerFactory(AnalyticsModule module,
      Provider<Context> contextProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<TrackingHandler> trackingHandlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.trackingHandlerProvider = trackingHandlerProvider;
  }

  @Override
  public Tracker get() {
    // Providers are queried left to right in the parameter order of provideTracker; the module
    // itself is held directly rather than through a provider.
    return provideTracker(module, contextProvider.get(), appPreferencesProvider.get(), trackingHandlerProvider.get());
  }

  public static AnalyticsModule_ProvideTrackerFactory create(AnalyticsModule module,
      Provider<Context> contextProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<TrackingHandler> trackingHandlerProvider) {
    return new AnalyticsModule_ProvideTrackerFactory(module, contextProvider, appPreferencesProvider, trackingHandlerProvider);
  }

  public static Tracker provideTracker(AnalyticsModule instance, Context context,
      AppPreferences appPreferences, TrackingHandler trackingHandler) {
    // A null Tracker from the module raises a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideTracker(context, appPreferences, trackingHandler));
  }
}
