/*
 * Exposes KeyModule's constant true flag as a Factory<Boolean>: get() boxes the static provide(),
 * which just calls ProfileFavoritesViewModel_HiltModules.KeyModule.provide().
 */
package at.cyvovio.features.profile.favorites;

import dagger.internal.Factory;

public final class ProfileFavoritesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProfileFavoritesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProfileFavoritesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built once, when this holder class is first initialized on the first create()
   * call, so create() always returns the same object.
   */
  private static final class InstanceHolder {
    private static final ProfileFavoritesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileFavoritesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
