/*
 * Builds NewsDetailViewModel objects for Dagger by keeping one Provider per constructor dependency
 * and resolving all nine of them each time get() is called. create() and the constructor only
 * store the providers. get() pulls a value from each provider and hands them to newInstance(),
 * which makes the actual constructor call. Between calls, the only state kept is the final
 * provider references. Whether a dependency is fresh or shared depends on how its Provider is
 * bound, not on this class.
 */
package at.cyvovio.features.home.newsDetail;

import androidx.lifecycle.SavedStateHandle;

import at.cyvovio.application.auth.AuthManager;
import at.cyvovio.application.repositories.AuthRepository;
import at.cyvovio.application.repositories.NewsRepository;
import at.cyvovio.application.repositories.UserRepository;
import at.cyvovio.business.analytics.oewa.OEWATrackingHelper;
import at.cyvovio.business.usecases.LoginUseCase;
import at.cyvovio.business.util.TruendoManager;
import at.cyvovio.ui.manager.popup.core.PopupManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsDetailViewModel_Factory implements Factory<NewsDetailViewModel> {
  /**
   * Providers are kept unresolved, so no dependency is fetched until get() runs.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PopupManager> popupManagerProvider;

  private final Provider<NewsRepository> newsRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<OEWATrackingHelper> oewaTrackingHelperProvider;

  private final Provider<TruendoManager> truendoManagerProvider;

  public NewsDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PopupManager> popupManagerProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AuthManager> authManagerProvider, Provider<LoginUseCase> loginUseCaseProvider,
      Provider<OEWATrackingHelper> oewaTrackingHelperProvider,
      Provider<TruendoManager> truendoManagerProvider) {
    // Plain assignments with no null checks; a null provider only fails later, when get()
    // dereferences it.
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.popupManagerProvider = popupManagerProvider;
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.oewaTrackingHelperProvider = oewaTrackingHelperProvider;
    this.truendoManagerProvider = truendoManagerProvider;
  }

  @Override
  public NewsDetailViewModel get() {
    // Providers are queried left to right in the constructor's parameter order, and every call
    // yields a new view model. If any provider throws, construction stops before
    // NewsDetailViewModel's constructor runs.
    return newInstance(savedStateHandleProvider.get(), userRepositoryProvider.get(), popupManagerProvider.get(), newsRepositoryProvider.get(), authRepositoryProvider.get(), authManagerProvider.get(), loginUseCaseProvider.get(), oewaTrackingHelperProvider.get(), truendoManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor that only forwards the nine providers, so it shares the
   * constructor's lack of validation.
   */
  public static NewsDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PopupManager> popupManagerProvider,
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AuthManager> authManagerProvider, Provider<LoginUseCase> loginUseCaseProvider,
      Provider<OEWATrackingHelper> oewaTrackingHelperProvider,
      Provider<TruendoManager> truendoManagerProvider) {
    return new NewsDetailViewModel_Factory(savedStateHandleProvider, userRepositoryProvider, popupManagerProvider, newsRepositoryProvider, authRepositoryProvider, authManagerProvider, loginUseCaseProvider, oewaTrackingHelperProvider, truendoManagerProvider);
  }

  /**
   * Takes already resolved dependencies. Its parameter order must match NewsDetailViewModel's
   * constructor, and this method, get(), create() and the fields change together when a dependency
   * is added or removed.
   */
  public static NewsDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      UserRepository userRepository, PopupManager popupManager, NewsRepository newsRepository,
      AuthRepository authRepository, AuthManager authManager, LoginUseCase loginUseCase,
      OEWATrackingHelper oewaTrackingHelper, TruendoManager truendoManager) {
    return new NewsDetailViewModel(savedStateHandle, userRepository, popupManager, newsRepository, authRepository, authManager, loginUseCase, oewaTrackingHelper, truendoManager);
  }
}
