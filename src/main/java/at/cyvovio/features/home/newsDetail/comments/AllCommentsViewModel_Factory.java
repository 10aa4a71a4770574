/*
 * Builds AllCommentsViewModel objects for Dagger from eight dependency providers, resolving each
 * of them on every get() call. The constructor and create() only store the providers. get()
 * resolves them in the view model's constructor order and passes them to newInstance(), which
 * calls the constructor. The fields are final and written once, so one factory can serve repeated
 * get() calls without changing state.
 */
package at.cyvovio.features.home.newsDetail.comments;

import androidx.lifecycle.SavedStateHandle;

import at.cyvovio.application.auth.AuthManager;
import at.cyvovio.application.repositories.AuthRepository;
import at.cyvovio.application.repositories.CommentRepository;
import at.cyvovio.application.repositories.LikeRepository;
import at.cyvovio.application.repositories.UserRepository;
import at.cyvovio.business.usecases.LoginUseCase;
import at.cyvovio.ui.manager.popup.core.PopupManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllCommentsViewModel_Factory implements Factory<AllCommentsViewModel> {
  /**
   * Each field is resolved lazily inside get(), never at factory construction.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<PopupManager> popupManagerProvider;

  private final Provider<CommentRepository> commentRepositoryProvider;

  private final Provider<LikeRepository> likeRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  /**
   * Parameter order here differs from NewsDetailViewModel_Factory: popupManager comes second and
   * userRepository seventh, following AllCommentsViewModel's own constructor.
   */
  public AllCommentsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PopupManager> popupManagerProvider,
      Provider<CommentRepository> commentRepositoryProvider,
      Provider<LikeRepository> likeRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AuthManager> authManagerProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider) {
    // No validation; a null provider surfaces as an exception only when get() calls it.
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.popupManagerProvider = popupManagerProvider;
    this.commentRepositoryProvider = commentRepositoryProvider;
    this.likeRepositoryProvider = likeRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
  }

  @Override
  public AllCommentsViewModel get() {
    // Every call asks all eight providers again and returns a new AllCommentsViewModel. A failure
    // in any provider stops the call before the constructor runs.
    return newInstance(savedStateHandleProvider.get(), popupManagerProvider.get(), commentRepositoryProvider.get(), likeRepositoryProvider.get(), authRepositoryProvider.get(), authManagerProvider.get(), userRepositoryProvider.get(), loginUseCaseProvider.get());
  }

  /**
   * Static alternative to the constructor with identical arguments and behaviour.
   */
  public static AllCommentsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PopupManager> popupManagerProvider,
      Provider<CommentRepository> commentRepositoryProvider,
      Provider<LikeRepository> likeRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AuthManager> authManagerProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider) {
    return new AllCommentsViewModel_Factory(savedStateHandleProvider, popupManagerProvider, commentRepositoryProvider, likeRepositoryProvider, authRepositoryProvider, authManagerProvider, userRepositoryProvider, loginUseCaseProvider);
  }

  /**
   * Direct constructor call for callers that already hold resolved dependencies. It must stay in
   * step with AllCommentsViewModel's constructor signature.
   */
  public static AllCommentsViewModel newInstance(SavedStateHandle savedStateHandle,
      PopupManager popupManager, CommentRepository commentRepository,
      LikeRepository likeRepository, AuthRepository authRepository, AuthManager authManager,
      UserRepository userRepository, LoginUseCase loginUseCase) {
    return new AllCommentsViewModel(savedStateHandle, popupManager, commentRepository, likeRepository, authRepository, authManager, userRepository, loginUseCase);
  }
}
