/*
 * Builds TabBarManagerViewModel instances for Dagger from a single TabBarManager provider. create
 * wraps the provider, and get fetches a TabBarManager from it and passes it to newInstance.
 */
package at.cyvovio.ui.manager.tabbar.core;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TabBarManagerViewModel_Factory implements Factory<TabBarManagerViewModel> {
  private final Provider<TabBarManager> tabBarManagerProvider;

  public TabBarManagerViewModel_Factory(Provider<TabBarManager> tabBarManagerProvider) {
    this.tabBarManagerProvider = tabBarManagerProvider;
  }

  @Override
  public TabBarManagerViewModel get() {
    // Each call produces a new view model and asks the provider again for its manager.
    return newInstance(tabBarManagerProvider.get());
  }

  public static TabBarManagerViewModel_Factory create(
      Provider<TabBarManager> tabBarManagerProvider) {
    return new TabBarManagerViewModel_Factory(tabBarManagerProvider);
  }

  public static TabBarManagerViewModel newInstance(TabBarManager tabBarManager) {
    return new TabBarManagerViewModel(tabBarManager);
  }
}
