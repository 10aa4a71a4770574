/*
 * Supplies KeyModule's constant true flag as a Factory<Boolean>, with get() boxing the static
 * provide() that delegates to PushSettingsViewModel_HiltModules.KeyModule.provide().
 */
package at.cyvovio.features.profile.push;

import dagger.internal.Factory;

public final class PushSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PushSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PushSettingsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The singleton is created when this holder class is first initialized, which happens on the
   * first create() call.
   */
  private static final class InstanceHolder {
    private static final PushSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PushSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
