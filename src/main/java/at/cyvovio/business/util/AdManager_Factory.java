/*
 * Builds AdManager objects for the dependency graph: get() pulls one value from each of the two
 * stored providers and hands them to newInstance, which calls the constructor directly.
 */
package at.cyvovio.business.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdManager_Factory implements Factory<AdManager> {
  private final Provider<TruendoManager> truendoManagerProvider;

  private final Provider<Context> contextProvider;

  public AdManager_Factory(Provider<TruendoManager> truendoManagerProvider,
      Provider<Context> contextProvider) {
    this.truendoManagerProvider = truendoManagerProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call asks both providers again and builds a new AdManager; whether the arguments are
   * shared between calls depends on how those providers are scoped.
   */
  @Override
  public AdManager get() {
    return newInstance(truendoManagerProvider.get(), contextProvider.get());
  }

  public static AdManager_Factory create(Provider<TruendoManager> truendoManagerProvider,
      Provider<Context> contextProvider) {
    return new AdManager_Factory(truendoManagerProvider, contextProvider);
  }

  public static AdManager newInstance(TruendoManager truendoManager, Context context) {
    return new AdManager(truendoManager, context);
  }
}
