/*
 * Produces TrackingHandler objects from one provider: create() stores it, get() resolves it on
 * every call, and newInstance passes the result to the constructor.
 */
package at.cyvovio.business.util;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingHandler_Factory implements Factory<TrackingHandler> {
  private final Provider<TruendoManager> truendoManagerProvider;

  public TrackingHandler_Factory(Provider<TruendoManager> truendoManagerProvider) {
    this.truendoManagerProvider = truendoManagerProvider;
  }

  @Override
  public TrackingHandler get() {
    return newInstance(truendoManagerProvider.get());
  }

  public static TrackingHandler_Factory create(Provider<TruendoManager> truendoManagerProvider) {
    return new TrackingHandler_Factory(truendoManagerProvider);
  }

  /**
   * Static, so a caller that already holds the manager can build a handler without a factory.
   */
  public static TrackingHandler newInstance(TruendoManager truendoManager) {
    return new TrackingHandler(truendoManager);
  }
}
