/*
 * Supplies the Boolean value of the KeyModule map entry for NewsViewViewModel as a Dagger Factory
 * by delegating to KeyModule.provide(), which returns true. create() returns one shared instance
 * from a lazily initialized nested holder.
 */
package at.cyvovio.ui.components.news;

import dagger.internal.Factory;

public final class NewsViewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NewsViewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NewsViewViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final NewsViewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewsViewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
