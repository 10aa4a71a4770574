/*
 * Exposes KeyModule.provide() as a Factory<Boolean>. get() and provide() both return its value,
 * and create() hands out one shared instance.
 */
package at.cyvovio.features.clips;

import dagger.internal.Factory;

public final class ClipsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ClipsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ClipsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This holder class loads only when create() first reads INSTANCE, so the single instance is
   * built lazily.
   */
  private static final class InstanceHolder {
    private static final ClipsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ClipsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
