/*
 * Dagger factory for TabBarManager, which takes no dependencies. One shared factory lives in a
 * lazily loaded holder, while get builds a new TabBarManager on each call.
 */
package at.cyvovio.ui.manager.tabbar.core;

import dagger.internal.Factory;

public final class TabBarManager_Factory implements Factory<TabBarManager> {
  @Override
  public TabBarManager get() {
    return newInstance();
  }

  public static TabBarManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TabBarManager newInstance() {
    return new TabBarManager();
  }

  private static final class InstanceHolder {
    private static final TabBarManager_Factory INSTANCE = new TabBarManager_Factory();
  }
}
