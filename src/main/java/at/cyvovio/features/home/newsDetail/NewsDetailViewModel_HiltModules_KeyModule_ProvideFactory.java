/*
 * Wraps KeyModule.provide() as a Dagger Factory of Boolean and hands out one shared factory
 * instance held in a lazily loaded nested class.
 */
package at.cyvovio.features.home.newsDetail;

import dagger.internal.Factory;

public final class NewsDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true returned by provide() into a Boolean for the Factory interface.
    return provide();
  }

  public static NewsDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NewsDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created only when create() first touches this holder, and JVM class initialisation
   * runs that creation at most once, even when first calls happen concurrently.
   */
  private static final class InstanceHolder {
    private static final NewsDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewsDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
