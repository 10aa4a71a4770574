/*
 * Builds PopupManagerImpl instances for Dagger from a CoroutineScope provider and a provider of
 * the map from AppEvent to PopupEventHandler. get resolves the scope at once but hands the manager
 * only a Lazy view of the handler map. That Lazy wrapper defers building the handlers until the
 * manager first reads them.
 */
package at.cyvovio.ui.manager.popup.core;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class PopupManagerImpl_Factory implements Factory<PopupManagerImpl> {
  private final Provider<CoroutineScope> coroutineScopeProvider;

  /**
   * Yields the whole handler map keyed by AppEvent rather than individual handlers.
   */
  private final Provider<Map<AppEvent, PopupEventHandler>> eventHandlersProvider;

  public PopupManagerImpl_Factory(Provider<CoroutineScope> coroutineScopeProvider,
      Provider<Map<AppEvent, PopupEventHandler>> eventHandlersProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.eventHandlersProvider = eventHandlersProvider;
  }

  @Override
  public PopupManagerImpl get() {
    // DoubleCheck.lazy builds the map on the first Lazy.get and returns that cached map
    // afterwards. Each call here makes a fresh Lazy, so separate managers do not share one cached
    // map.
    return newInstance(coroutineScopeProvider.get(), DoubleCheck.lazy(eventHandlersProvider));
  }

  public static PopupManagerImpl_Factory create(Provider<CoroutineScope> coroutineScopeProvider,
      Provider<Map<AppEvent, PopupEventHandler>> eventHandlersProvider) {
    return new PopupManagerImpl_Factory(coroutineScopeProvider, eventHandlersProvider);
  }

  /**
   * Takes a Lazy rather than the map itself, so callers using this path directly must also supply
   * a deferred map.
   */
  public static PopupManagerImpl newInstance(CoroutineScope coroutineScope,
      Lazy<Map<AppEvent, PopupEventHandler>> eventHandlers) {
    return new PopupManagerImpl(coroutineScope, eventHandlers);
  }
}
