/*
 * Builds AnalyticsImpl objects for the Dagger graph from providers of a Tracker, AppPreferences
 * and a TrackingHandler. get() takes one value from each provider and passes them to newInstance,
 * which calls the constructor. create() is the static way to wire the factory. newInstance can
 * also be called directly when the dependencies are already at hand.
 */
package at.cyvovio.business.analytics;

import at.cyvovio.business.util.TrackingHandler;
import at.cyvovio.storage.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import pro.piwik.sdk.Tracker;

public final class AnalyticsImpl_Factory implements Factory<AnalyticsImpl> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<TrackingHandler> trackingHandlerProvider;

  public AnalyticsImpl_Factory(Provider<Tracker> trackerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<TrackingHandler> trackingHandlerProvider) {
    this.trackerProvider = trackerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.trackingHandlerProvider = trackingHandlerProvider;
  }

  @Override
  public AnalyticsImpl get() {
    // Each call reads every provider again and builds a new AnalyticsImpl. The factory keeps no
    // instance of its own, so any reuse of the tracker, preferences or handler depends on how
    // those are bound.
    return newInstance(trackerProvider.get(), appPreferencesProvider.get(), trackingHandlerProvider.get());
  }

  public static AnalyticsImpl_Factory create(Provider<Tracker> trackerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<TrackingHandler> trackingHandlerProvider) {
    return new AnalyticsImpl_Factory(trackerProvider, appPreferencesProvider, trackingHandlerProvider);
  }

  public static AnalyticsImpl newInstance(Tracker tracker, AppPreferences appPreferences,
      TrackingHandler trackingHandler) {
    return new AnalyticsImpl(tracker, appPreferences, trackingHandler);
  }
}
