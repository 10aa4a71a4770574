/*
 * Returns AdCellViewModel.class as the key for the KeyModule map entry, and holds no state.
 */
package at.cyvovio.ui.components;

public final class AdCellViewModel_HiltModules_KeyModule_ProvideMapKey {
  AdCellViewModel className;

  private AdCellViewModel_HiltModules_KeyModule_ProvideMapKey() {
  }

  public static Class<?> create() {
    return AdCellViewModel.class;
  }
}
