/*
 * Builds HomeViewModel objects from eleven providers: the auth, user, home, news, favorites and
 * match-center repositories, a popup manager, two use cases, an auth manager and a tracking
 * helper. The constructor or create() stores the providers unresolved. get() resolves every one
 * and passes the results by position to newInstance, which calls the view model constructor. No
 * instance is cached, so each get() call yields a new view model.
 */
package at.cyvovio.features.home;

import at.cyvovio.application.auth.AuthManager;
import at.cyvovio.application.repositories.AuthRepository;
import at.cyvovio.application.repositories.FavoritesRepository;
import at.cyvovio.application.repositories.HomeRepository;
import at.cyvovio.application.repositories.MatchCenterRepository;
import at.cyvovio.application.repositories.NewsRepository;
import at.cyvovio.application.repositories.UserRepository;
import at.cyvovio.business.analytics.oewa.OEWATrackingHelper;
import at.cyvovio.business.usecases.GetRandomTagsUseCase;
import at.cyvovio.business.usecases.LoginUseCase;
import at.cyvovio.ui.manager.popup.core.PopupManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PopupManager> popupManagerProvider;

  private final Provider<HomeRepository> homeRepositoryProvider;

  private final Provider<NewsRepository> newsRepositoryProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<MatchCenterRepository> matchCenterRepositoryProvider;

  private final Provider<GetRandomTagsUseCase> randomTagsUseCaseProvider;

  /**
   * Both an AuthRepository and an AuthManager are injected; they are separate types with separate
   * providers.
   */
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  /**
   * Supplies the tracking helper, which is passed last to the view model.
   */
  private final Provider<OEWATrackingHelper> oewaTrackingHelperProvider;

  /**
   * Stores references only; no provider is asked for a value until get() runs, so building the
   * factory constructs no repository.
   */
  public HomeViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PopupManager> popupManagerProvider,
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<MatchCenterRepository> matchCenterRepositoryProvider,
      Provider<GetRandomTagsUseCase> randomTagsUseCaseProvider,
      Provider<AuthManager> authManagerProvider, Provider<LoginUseCase> loginUseCaseProvider,
      Provider<OEWATrackingHelper> oewaTrackingHelperProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.popupManagerProvider = popupManagerProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.matchCenterRepositoryProvider = matchCenterRepositoryProvider;
    this.randomTagsUseCaseProvider = randomTagsUseCaseProvider;
    this.authManagerProvider = authManagerProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.oewaTrackingHelperProvider = oewaTrackingHelperProvider;
  }

  /**
   * Arguments are evaluated left to right, so the auth repository is resolved first and the
   * tracking helper last. If any provider throws, later ones are never asked and no view model is
   * created.
   */
  @Override
  public HomeViewModel get() {
    return newInstance(authRepositoryProvider.get(), userRepositoryProvider.get(), popupManagerProvider.get(), homeRepositoryProvider.get(), newsRepositoryProvider.get(), favoritesRepositoryProvider.get(), matchCenterRepositoryProvider.get(), randomTagsUseCaseProvider.get(), authManagerProvider.get(), loginUseCaseProvider.get(), oewaTrackingHelperProvider.get());
  }

  /**
   * Gives the same factory as the constructor, with parameters in the same order as the
   * constructor and newInstance.
   */
  public static HomeViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PopupManager> popupManagerProvider,
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<MatchCenterRepository> matchCenterRepositoryProvider,
      Provider<GetRandomTagsUseCase> randomTagsUseCaseProvider,
      Provider<AuthManager> authManagerProvider, Provider<LoginUseCase> loginUseCaseProvider,
      Provider<OEWATrackingHelper> oewaTrackingHelperProvider) {
    return new HomeViewModel_Factory(authRepositoryProvider, userRepositoryProvider, popupManagerProvider, homeRepositoryProvider, newsRepositoryProvider, favoritesRepositoryProvider, matchCenterRepositoryProvider, randomTagsUseCaseProvider, authManagerProvider, loginUseCaseProvider, oewaTrackingHelperProvider);
  }

  /**
   * Constructs the view model directly and skips every provider, so the caller must supply all
   * eleven dependencies itself.
   */
  public static HomeViewModel newInstance(AuthRepository authRepository,
      UserRepository userRepository, PopupManager popupManager, HomeRepository homeRepository,
      NewsRepository newsRepository, FavoritesRepository favoritesRepository,
      MatchCenterRepository matchCenterRepository, GetRandomTagsUseCase randomTagsUseCase,
      AuthManager authManager, LoginUseCase loginUseCase, OEWATrackingHelper oewaTrackingHelper) {
    // Eleven positional arguments: any change to the HomeViewModel constructor signature must be
    // mirrored here, in get() and in create().
    return new HomeViewModel(authRepository, userRepository, popupManager, homeRepository, newsRepository, favoritesRepository, matchCenterRepository, randomTagsUseCase, authManager, loginUseCase, oewaTrackingHelper);
  }
}
