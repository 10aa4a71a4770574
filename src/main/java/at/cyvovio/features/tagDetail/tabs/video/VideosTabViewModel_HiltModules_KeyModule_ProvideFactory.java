/*
 * Exposes the true flag from VideosTabViewModel_HiltModules.KeyModule as a Dagger Factory.
 * create() returns the one instance held by the nested holder class, which is built on first
 * access, and get() boxes provide().
 */
package at.cyvovio.features.tagDetail.tabs.video;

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
