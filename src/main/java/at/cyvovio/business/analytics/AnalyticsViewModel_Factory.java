/*
 * Supplies AnalyticsViewModel instances by reading an Analytics from its provider on every get()
 * and passing it to the constructor through newInstance.
 */
package at.cyvovio.business.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsViewModel_Factory implements Factory<AnalyticsViewModel> {
  private final Provider<Analytics> analyticsProvider;

  public AnalyticsViewModel_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AnalyticsViewModel get() {
    // Nothing is cached here, so a new view model is built on every call.
    return newInstance(analyticsProvider.get());
  }

  public static AnalyticsViewModel_Factory create(Provider<Analytics> analyticsProvider) {
    return new AnalyticsViewModel_Factory(analyticsProvider);
  }

  public static AnalyticsViewModel newInstance(Analytics analytics) {
    return new AnalyticsViewModel(analytics);
  }
}
