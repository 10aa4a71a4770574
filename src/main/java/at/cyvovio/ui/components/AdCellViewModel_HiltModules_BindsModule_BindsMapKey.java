/*
 * Returns AdCellViewModel.class as the key for the BindsModule map entry, and holds no state.
 */
package at.cyvovio.ui.components;

public final class AdCellViewModel_HiltModules_BindsModule_BindsMapKey {
  AdCellViewModel className;

  private AdCellViewModel_HiltModules_BindsModule_BindsMapKey() {
  }

  public static Class<?> create() {
    return AdCellViewModel.class;
  }
}
