/*
 * Supplies KeyModule's constant true as a Dagger Factory of Boolean. create always returns the one
 * instance kept in InstanceHolder. Both get and the static provide forward to KeyModule.provide,
 * so every call yields true.
 */
package at.cyvovio.features.mediaLibrary.showDetail;

import dagger.internal.Factory;

public final class ShowDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ShowDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ShowDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises this nested class only on first use, so INSTANCE is created lazily on the
   * first create call and is shared afterwards.
   */
  private static final class InstanceHolder {
    private static final ShowDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShowDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
