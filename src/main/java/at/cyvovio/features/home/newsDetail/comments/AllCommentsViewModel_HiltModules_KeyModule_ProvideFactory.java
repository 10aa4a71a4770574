/*
 * Exposes KeyModule.provide() of AllCommentsViewModel as a Dagger Factory of Boolean, with a
 * single factory instance shared through a lazily initialised holder class.
 */
package at.cyvovio.features.home.newsDetail.comments;

import dagger.internal.Factory;

public final class AllCommentsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Converts the primitive true from provide() into a boxed Boolean.
    return provide();
  }

  public static AllCommentsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AllCommentsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is loaded on the first create() call, and the JVM creates INSTANCE there at
   * most once.
   */
  private static final class InstanceHolder {
    private static final AllCommentsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AllCommentsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
