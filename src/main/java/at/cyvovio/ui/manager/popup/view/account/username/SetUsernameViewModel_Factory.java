/*
 * Builds SetUsernameViewModel instances for Dagger from providers of UserRepository and
 * PopupManager. create captures both providers. get resolves them in constructor order and
 * forwards them to newInstance, which is the only place the constructor is called.
 */
package at.cyvovio.ui.manager.popup.view.account.username;

import at.cyvovio.application.repositories.UserRepository;
import at.cyvovio.ui.manager.popup.core.PopupManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetUsernameViewModel_Factory implements Factory<SetUsernameViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PopupManager> popupManagerProvider;

  public SetUsernameViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<PopupManager> popupManagerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.popupManagerProvider = popupManagerProvider;
  }

  @Override
  public SetUsernameViewModel get() {
    // A fresh view model is produced per call. This factory caches neither the model nor its
    // dependencies.
    return newInstance(userRepositoryProvider.get(), popupManagerProvider.get());
  }

  public static SetUsernameViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<PopupManager> popupManagerProvider) {
    return new SetUsernameViewModel_Factory(userRepositoryProvider, popupManagerProvider);
  }

  /**
   * Argument order follows the SetUsernameViewModel constructor and must change together with it.
   */
  public static SetUsernameViewModel newInstance(UserRepository userRepository,
      PopupManager popupManager) {
    return new SetUsernameViewModel(userRepository, popupManager);
  }
}
