/*
 * Wraps KeyModule.provide() as a Factory<Boolean> whose get() and static provide() both return
 * that method's value. create() returns one shared instance because the factory holds no state.
 */
package at.cyvovio.features.favorites;

import dagger.internal.Factory;

public final class FavoritesSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FavoritesSelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FavoritesSelectionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialized on the first create() call.
   */
  private static final class InstanceHolder {
    private static final FavoritesSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FavoritesSelectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
