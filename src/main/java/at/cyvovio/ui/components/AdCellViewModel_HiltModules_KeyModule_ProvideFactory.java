/*
 * Supplies the Boolean value of the KeyModule map entry as a Dagger Factory by delegating to
 * KeyModule.provide(), which returns true. create() returns one shared instance kept in a nested
 * holder class that the JVM initializes on first access.
 */
package at.cyvovio.ui.components;

import dagger.internal.Factory;

public final class AdCellViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AdCellViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AdCellViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AdCellViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdCellViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
