/*
 * Dagger factory for AppReloadImpl, which takes no dependencies. One shared factory lives in a
 * lazily loaded holder, while get builds a new AppReloadImpl on each call.
 */
package at.cyvovio.ui.reload;

import dagger.internal.Factory;

public final class AppReloadImpl_Factory implements Factory<AppReloadImpl> {
  @Override
  public AppReloadImpl get() {
    return newInstance();
  }

  public static AppReloadImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppReloadImpl newInstance() {
    return new AppReloadImpl();
  }

  private static final class InstanceHolder {
    private static final AppReloadImpl_Factory INSTANCE = new AppReloadImpl_Factory();
  }
}
