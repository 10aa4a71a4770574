/*
 * Supplies the true marker that KeyModule binds for WinzoneListViewModel. get() boxes the result
 * of provide(), which forwards to KeyModule.provide(). create() returns the single instance in
 * InstanceHolder, which the JVM builds lazily and exactly once.
 */
package at.cyvovio.features.profile.winzone.list;

import dagger.internal.Factory;

public final class WinzoneListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WinzoneListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WinzoneListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final WinzoneListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WinzoneListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
