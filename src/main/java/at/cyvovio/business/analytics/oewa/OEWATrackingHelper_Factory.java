/*
 * Builds OEWATrackingHelper objects from a Measurement and a TrackingHandler supplied by
 * providers. get() reads both providers on each call and forwards the values to newInstance, which
 * calls the constructor with the measurement first. create() wraps the two providers in a new
 * factory without reading them.
 */
package at.cyvovio.business.analytics.oewa;

import at.cyvovio.business.util.TrackingHandler;

import dagger.internal.Factory;

import de.daltalix.lib.iomb.measurements.Measurement;

import javax.inject.Provider;

public final class OEWATrackingHelper_Factory implements Factory<OEWATrackingHelper> {
  /**
   * Supplies the Measurement that becomes the helper's first constructor argument.
   */
  private final Provider<Measurement> iombSessionProvider;

  private final Provider<TrackingHandler> trackingHandlerProvider;

  public OEWATrackingHelper_Factory(Provider<Measurement> iombSessionProvider,
      Provider<TrackingHandler> trackingHandlerProvider) {
    this.iombSessionProvider = iombSessionProvider;
    this.trackingHandlerProvider = trackingHandlerProvider;
  }

  @Override
  public OEWATrackingHelper get() {
    return newInstance(iombSessionProvider.get(), trackingHandlerProvider.get());
  }

  public static OEWATrackingHelper_Factory create(Provider<Measurement> iombSessionProvider,
      Provider<TrackingHandler> trackingHandlerProvider) {
    return new OEWATrackingHelper_Factory(iombSessionProvider, trackingHandlerProvider);
  }

  public static OEWATrackingHelper newInstance(Measurement iombSession,
      TrackingHandler trackingHandler) {
    return new OEWATrackingHelper(iombSession, trackingHandler);
  }
}
