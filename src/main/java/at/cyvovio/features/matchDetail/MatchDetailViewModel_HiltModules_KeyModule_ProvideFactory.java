/*
 * Presents KeyModule.provide() of MatchDetailViewModel as a Dagger Factory of Boolean, returning
 * one shared factory kept in a lazily loaded holder class.
 */
package at.cyvovio.features.matchDetail;

import dagger.internal.Factory;

public final class MatchDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true from provide() into a Boolean.
    return provide();
  }

  public static MatchDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MatchDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built when the holder class first loads, on the first create() call, and the JVM
   * does this at most once.
   */
  private static final class InstanceHolder {
    private static final MatchDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MatchDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
