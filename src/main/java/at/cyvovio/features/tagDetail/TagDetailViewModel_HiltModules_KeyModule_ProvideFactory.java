/*
 * Exposes the true flag from TagDetailViewModel_HiltModules.KeyModule as a Dagger Factory.
 * create() always returns the single instance from the lazily initialised holder class, and get()
 * boxes the static provide() result.
 */
package at.cyvovio.features.tagDetail;

import dagger.internal.Factory;

public final class TagDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TagDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TagDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final TagDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TagDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
