/*
 * Creates ClipsViewModel instances from a UserRepository provider: get() resolves the repository
 * each time, and newInstance passes it to the constructor, with no instance kept between calls.
 */
package at.cyvovio.features.clips;

import at.cyvovio.application.repositories.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClipsViewModel_Factory implements Factory<ClipsViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public ClipsViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ClipsViewModel get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static ClipsViewModel_Factory create(Provider<UserRepository> userRepositoryProvider) {
    return new ClipsViewModel_Factory(userRepositoryProvider);
  }

  /**
   * Takes a repository that is already resolved, so it works where no provider exists.
   */
  public static ClipsViewModel newInstance(UserRepository userRepository) {
    return new ClipsViewModel(userRepository);
  }
}
