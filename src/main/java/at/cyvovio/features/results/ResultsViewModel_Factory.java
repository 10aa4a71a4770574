/*
 * Builds ResultsViewModel objects for Dagger from six stored providers: user, results and
 * favorites repositories, popup manager, tracking helper, and app reload. Each get() call draws
 * one value from every provider and passes them to newInstance, which invokes the view model
 * constructor. create offers a static way to build the factory from the same providers.
 * newInstance lets callers that already hold all six dependencies skip the providers.
 */
package at.cyvovio.features.results;

import at.cyvovio.application.repositories.FavoritesRepository;
import at.cyvovio.application.repositories.ResultsRepository;
import at.cyvovio.application.repositories.UserRepository;
import at.cyvovio.business.analytics.oewa.OEWATrackingHelper;
import at.cyvovio.ui.manager.popup.core.PopupManager;
import at.cyvovio.ui.reload.AppReload;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResultsViewModel_Factory implements Factory<ResultsViewModel> {
  /**
   * Holding providers instead of values defers lookup until get(). Each call therefore sees
   * whatever its binding yields at that moment, either a fresh object or a shared one.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ResultsRepository> resultsRepositoryProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<PopupManager> popupManagerProvider;

  private final Provider<OEWATrackingHelper> oewaTrackingHelperProvider;

  private final Provider<AppReload> appReloadProvider;

  public ResultsViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<ResultsRepository> resultsRepositoryProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<PopupManager> popupManagerProvider,
      Provider<OEWATrackingHelper> oewaTrackingHelperProvider,
      Provider<AppReload> appReloadProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.resultsRepositoryProvider = resultsRepositoryProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.popupManagerProvider = popupManagerProvider;
    this.oewaTrackingHelperProvider = oewaTrackingHelperProvider;
    this.appReloadProvider = appReloadProvider;
  }

  @Override
  public ResultsViewModel get() {
    // The six providers are queried in constructor-parameter order on every call. If any provider
    // throws, no view model is built and the exception reaches the caller of get().
    return newInstance(userRepositoryProvider.get(), resultsRepositoryProvider.get(), favoritesRepositoryProvider.get(), popupManagerProvider.get(), oewaTrackingHelperProvider.get(), appReloadProvider.get());
  }

  public static ResultsViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<ResultsRepository> resultsRepositoryProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<PopupManager> popupManagerProvider,
      Provider<OEWATrackingHelper> oewaTrackingHelperProvider,
      Provider<AppReload> appReloadProvider) {
    return new ResultsViewModel_Factory(userRepositoryProvider, resultsRepositoryProvider, favoritesRepositoryProvider, popupManagerProvider, oewaTrackingHelperProvider, appReloadProvider);
  }

  public static ResultsViewModel newInstance(UserRepository userRepository,
      ResultsRepository resultsRepository, FavoritesRepository favoritesRepository,
      PopupManager popupManager, OEWATrackingHelper oewaTrackingHelper, AppReload appReload) {
    // The argument order here must match the ResultsViewModel constructor exactly. Reordering its
    // parameters means updating this call, the factory constructor, create and get() together.
    return new ResultsViewModel(userRepository, resultsRepository, favoritesRepository, popupManager, oewaTrackingHelper, appReload);
  }
}
