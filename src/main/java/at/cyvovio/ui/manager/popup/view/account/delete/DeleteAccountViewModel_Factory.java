/*
 * Builds DeleteAccountViewModel instances for Dagger from a UserRepository provider and a
 * PopupManager provider. create stores both providers. get resolves them in constructor order on
 * every call and delegates to newInstance, which is the single constructor call site.
 */
package at.cyvovio.ui.manager.popup.view.account.delete;

import at.cyvovio.application.repositories.UserRepository;
import at.cyvovio.ui.manager.popup.core.PopupManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteAccountViewModel_Factory implements Factory<DeleteAccountViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PopupManager> popupManagerProvider;

  public DeleteAccountViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<PopupManager> popupManagerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.popupManagerProvider = popupManagerProvider;
  }

  @Override
  public DeleteAccountViewModel get() {
    // Each invocation yields a new view model. Sharing of the repository or popup manager depends
    // entirely on the providers' own scoping.
    return newInstance(userRepositoryProvider.get(), popupManagerProvider.get());
  }

  public static DeleteAccountViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<PopupManager> popupManagerProvider) {
    return new DeleteAccountViewModel_Factory(userRepositoryProvider, popupManagerProvider);
  }

  /**
   * Parameter order mirrors the DeleteAccountViewModel constructor and must stay aligned with it.
   */
  public static DeleteAccountViewModel newInstance(UserRepository userRepository,
      PopupManager popupManager) {
    return new DeleteAccountViewModel(userRepository, popupManager);
  }
}
