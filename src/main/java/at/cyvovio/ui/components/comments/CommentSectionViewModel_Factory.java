/*
 * Builds CommentSectionViewModel objects that need a comment id given at call time alongside seven
 * injected services. The factory holds one provider per service. get(commentId) asks each provider
 * for a value and passes the results with the id to newInstance, which calls the constructor in
 * the same argument order. It has no no-argument get, so it does not implement Dagger's Factory,
 * and CommentSectionViewModel_Factory_Impl wraps it instead.
 */
package at.cyvovio.ui.components.comments;

import at.cyvovio.application.auth.AuthManager;
import at.cyvovio.application.repositories.AuthRepository;
import at.cyvovio.application.repositories.CommentRepository;
import at.cyvovio.application.repositories.LikeRepository;
import at.cyvovio.application.repositories.UserRepository;
import at.cyvovio.business.usecases.LoginUseCase;
import at.cyvovio.ui.manager.popup.core.PopupManager;

import javax.inject.Provider;

public final class CommentSectionViewModel_Factory {
  /**
   * The factory keeps providers rather than resolved values so that each get call receives
   * whatever instance each provider decides to hand out, fresh or scoped.
   */
  private final Provider<CommentRepository> commentRepositoryProvider;

  private final Provider<LikeRepository> likeRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<PopupManager> popupManagerProvider;

  public CommentSectionViewModel_Factory(Provider<CommentRepository> commentRepositoryProvider,
      Provider<LikeRepository> likeRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AuthManager> authManagerProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider, Provider<PopupManager> popupManagerProvider) {
    this.commentRepositoryProvider = commentRepositoryProvider;
    this.likeRepositoryProvider = likeRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.popupManagerProvider = popupManagerProvider;
  }

  /**
   * The comment id passes straight through without any check, so a null or empty id reaches the
   * constructor unchanged. Providers are queried in parameter order, from the comment repository
   * first to the popup manager last.
   */
  public CommentSectionViewModel get(String commentId) {
    return newInstance(commentId, commentRepositoryProvider.get(), likeRepositoryProvider.get(), authRepositoryProvider.get(), authManagerProvider.get(), userRepositoryProvider.get(), loginUseCaseProvider.get(), popupManagerProvider.get());
  }

  public static CommentSectionViewModel_Factory create(
      Provider<CommentRepository> commentRepositoryProvider,
      Provider<LikeRepository> likeRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AuthManager> authManagerProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider, Provider<PopupManager> popupManagerProvider) {
    return new CommentSectionViewModel_Factory(commentRepositoryProvider, likeRepositoryProvider, authRepositoryProvider, authManagerProvider, userRepositoryProvider, loginUseCaseProvider, popupManagerProvider);
  }

  /**
   * Argument order must match the CommentSectionViewModel constructor exactly. Adding a dependency
   * means changing this signature, the constructor, the fields, get and create together.
   */
  public static CommentSectionViewModel newInstance(String commentId,
      CommentRepository commentRepository, LikeRepository likeRepository,
      AuthRepository authRepository, AuthManager authManager, UserRepository userRepository,
      LoginUseCase loginUseCase, PopupManager popupManager) {
    return new CommentSectionViewModel(commentId, commentRepository, likeRepository, authRepository, authManager, userRepository, loginUseCase, popupManager);
  }
}
