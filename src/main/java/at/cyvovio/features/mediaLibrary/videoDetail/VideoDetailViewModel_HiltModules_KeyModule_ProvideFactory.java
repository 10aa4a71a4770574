/*
 * Supplies VideoDetailViewModel's KeyModule constant as a Dagger Factory of Boolean. create always
 * returns the single instance in InstanceHolder, and both get and the static provide forward to
 * KeyModule.provide, so every call yields true.
 */
package at.cyvovio.features.mediaLibrary.videoDetail;

import dagger.internal.Factory;

public final class VideoDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VideoDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VideoDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialised on first access, so the shared instance is created only when
   * create is first called.
   */
  private static final class InstanceHolder {
    private static final VideoDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VideoDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
