/*
 * Supplies the true marker that KeyModule binds for WinzoneDetailViewModel. get() boxes the value
 * of provide(), which only forwards to KeyModule.provide(). create() hands back one shared
 * instance kept in InstanceHolder.
 */
package at.cyvovio.features.profile.winzone.detail;

import dagger.internal.Factory;

public final class WinzoneDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WinzoneDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WinzoneDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder on its first use, which only happens through create(), so the
   * shared instance is built lazily, exactly once, and without explicit locking.
   */
  private static final class InstanceHolder {
    private static final WinzoneDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WinzoneDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
