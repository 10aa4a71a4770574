/*
 * Exposes KeyModule.provide() as a Factory<Boolean>; every get() returns the boxed result of that
 * constant-true method.
 */
package at.cyvovio.features.competitions;

import dagger.internal.Factory;

public final class CompetitionDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CompetitionDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CompetitionDetailsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized on the first create() call, and class initialization runs
   * once, so every create() returns this same stateless instance.
   */
  private static final class InstanceHolder {
    private static final CompetitionDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CompetitionDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
