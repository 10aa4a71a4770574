/*
 * Provides KeyModule's constant true flag as a Factory<Boolean>; get() boxes the static provide(),
 * which calls TagPushSettingsViewModel_HiltModules.KeyModule.provide().
 */
package at.cyvovio.features.profile.push.tag;

import dagger.internal.Factory;

public final class TagPushSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Always returns the same stateless instance held by InstanceHolder, created on first use.
   */
  public static TagPushSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TagPushSettingsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final TagPushSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TagPushSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
