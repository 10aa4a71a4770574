/*
 * Builds BottomSheetManagerImpl instances for Dagger. It holds one CoroutineScope provider, and
 * get passes the scope it resolves to newInstance, which calls the constructor.
 */
package at.cyvovio.ui.manager.bottomsheet.core;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class BottomSheetManagerImpl_Factory implements Factory<BottomSheetManagerImpl> {
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public BottomSheetManagerImpl_Factory(Provider<CoroutineScope> coroutineScopeProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public BottomSheetManagerImpl get() {
    // The scope is fetched per call, so every manager gets whatever instance the provider returns
    // at that moment.
    return newInstance(coroutineScopeProvider.get());
  }

  public static BottomSheetManagerImpl_Factory create(
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new BottomSheetManagerImpl_Factory(coroutineScopeProvider);
  }

  public static BottomSheetManagerImpl newInstance(CoroutineScope coroutineScope) {
    return new BottomSheetManagerImpl(coroutineScope);
  }
}
