/*
 * Exposes the boolean entry from VideosTabViewModel_HiltModules.KeyModule as a Factory<Boolean>,
 * with get boxing the constant true. The factory has no state, so create always returns one shared
 * instance, which the nested InstanceHolder builds on first use.
 */
package at.cyvovio.features.competitions.tabs.video;

import dagger.internal.Factory;

public final class VideosTabViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VideosTabViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VideosTabViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final VideosTabViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VideosTabViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
