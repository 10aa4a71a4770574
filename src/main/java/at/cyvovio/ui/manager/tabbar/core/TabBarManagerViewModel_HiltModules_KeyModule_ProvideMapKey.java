/*
 * Exposes the TabBarManagerViewModel Class object through create as a map key, and cannot be
 * instantiated.
 */
package at.cyvovio.ui.manager.tabbar.core;

public final class TabBarManagerViewModel_HiltModules_KeyModule_ProvideMapKey {
  private TabBarManagerViewModel_HiltModules_KeyModule_ProvideMapKey() {
  }

  TabBarManagerViewModel className;

  public static Class<?> create() {
    return TabBarManagerViewModel.class;
  }
}
