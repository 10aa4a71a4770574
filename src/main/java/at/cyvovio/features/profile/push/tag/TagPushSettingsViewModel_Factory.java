/*
 * Creates TagPushSettingsViewModel objects for Dagger from five Providers: popup manager,
 * favorites repository, Context, Analytics and SavedStateHandle. get() resolves all five left to
 * right in that order and passes them to newInstance, which calls the view model constructor with
 * the same argument order. create wraps a set of Providers in a new factory, and newInstance
 * serves callers that already hold the dependencies.
 */
package at.cyvovio.features.profile.push.tag;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import at.cyvovio.application.repositories.FavoritesRepository;
import at.cyvovio.business.analytics.Analytics;
import at.cyvovio.ui.manager.popup.core.PopupManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TagPushSettingsViewModel_Factory implements Factory<TagPushSettingsViewModel> {
  private final Provider<PopupManager> popupManagerProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * The SavedStateHandle comes through a Provider like the others, so each view model receives
   * whatever handle the Provider yields when get() is called.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public TagPushSettingsViewModel_Factory(Provider<PopupManager> popupManagerProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider, Provider<Context> contextProvider,
      Provider<Analytics> analyticsProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    this.popupManagerProvider = popupManagerProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Every call builds a new view model and asks each Provider again, so whether the repository,
   * Context or Analytics are shared across instances depends on their Providers.
   */
  @Override
  public TagPushSettingsViewModel get() {
    return newInstance(popupManagerProvider.get(), favoritesRepositoryProvider.get(), contextProvider.get(), analyticsProvider.get(), savedStateHandleProvider.get());
  }

  public static TagPushSettingsViewModel_Factory create(
      Provider<PopupManager> popupManagerProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider, Provider<Context> contextProvider,
      Provider<Analytics> analyticsProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    return new TagPushSettingsViewModel_Factory(popupManagerProvider, favoritesRepositoryProvider, contextProvider, analyticsProvider, savedStateHandleProvider);
  }

  public static TagPushSettingsViewModel newInstance(PopupManager popupManager,
      FavoritesRepository favoritesRepository, Context context, Analytics analytics,
      SavedStateHandle savedStateHandle) {
    return new TagPushSettingsViewModel(popupManager, favoritesRepository, context, analytics, savedStateHandle);
  }
}
