/*
 * Supplies GoogleConnectivityStatus objects, which need no dependencies, so the factory holds no
 * providers and a single shared factory serves all callers.
 */
package at.cyvovio.application.connectivity;

import dagger.internal.Factory;

public final class GoogleConnectivityStatus_Factory implements Factory<GoogleConnectivityStatus> {
  @Override
  public GoogleConnectivityStatus get() {
    return newInstance();
  }

  /**
   * The holder class is initialized on first use, so INSTANCE is created once, lazily. get() still
   * builds a new GoogleConnectivityStatus on each call.
   */
  public static GoogleConnectivityStatus_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GoogleConnectivityStatus newInstance() {
    return new GoogleConnectivityStatus();
  }

  private static final class InstanceHolder {
    private static final GoogleConnectivityStatus_Factory INSTANCE = new GoogleConnectivityStatus_Factory();
  }
}
