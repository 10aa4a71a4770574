/*
 * Creates ProfileFavoritesViewModel objects for Dagger from four Providers held in fields: the
 * user, favorites and home repositories and the popup manager. Each get() call pulls one value
 * from every Provider, left to right in constructor order, and hands them to newInstance, which
 * calls the view model constructor. The static create wraps a set of Providers in a new factory,
 * and newInstance can be called directly when the dependencies are already at hand.
 */
package at.cyvovio.features.profile.favorites;

import at.cyvovio.application.repositories.FavoritesRepository;
import at.cyvovio.application.repositories.HomeRepository;
import at.cyvovio.application.repositories.UserRepository;
import at.cyvovio.ui.manager.popup.core.PopupManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileFavoritesViewModel_Factory implements Factory<ProfileFavoritesViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<PopupManager> popupManagerProvider;

  private final Provider<HomeRepository> homeRepositoryProvider;

  /**
   * Only stores the Providers; no dependency is resolved until get() runs.
   */
  public ProfileFavoritesViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<PopupManager> popupManagerProvider, Provider<HomeRepository> homeRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.popupManagerProvider = popupManagerProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  /**
   * The Providers are asked again on every call, so whether two view models share a repository
   * depends on how the Providers are scoped, not on this factory.
   */
  @Override
  public ProfileFavoritesViewModel get() {
    return newInstance(userRepositoryProvider.get(), favoritesRepositoryProvider.get(), popupManagerProvider.get(), homeRepositoryProvider.get());
  }

  public static ProfileFavoritesViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<PopupManager> popupManagerProvider, Provider<HomeRepository> homeRepositoryProvider) {
    return new ProfileFavoritesViewModel_Factory(userRepositoryProvider, favoritesRepositoryProvider, popupManagerProvider, homeRepositoryProvider);
  }

  public static ProfileFavoritesViewModel newInstance(UserRepository userRepository,
      FavoritesRepository favoritesRepository, PopupManager popupManager,
      HomeRepository homeRepository) {
    return new ProfileFavoritesViewModel(userRepository, favoritesRepository, popupManager, homeRepository);
  }
}
