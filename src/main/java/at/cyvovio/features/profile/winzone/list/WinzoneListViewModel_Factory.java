/*
 * Creates WinzoneListViewModel objects for Dagger from a single WinzoneRepository provider. get()
 * asks the provider for a repository on every call and passes it to newInstance, which calls the
 * view model constructor. create wraps a provider in a new factory, and newInstance works with a
 * repository the caller already holds.
 */
package at.cyvovio.features.profile.winzone.list;

import at.cyvovio.application.repositories.WinzoneRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WinzoneListViewModel_Factory implements Factory<WinzoneListViewModel> {
  private final Provider<WinzoneRepository> winzoneRepositoryProvider;

  public WinzoneListViewModel_Factory(Provider<WinzoneRepository> winzoneRepositoryProvider) {
    this.winzoneRepositoryProvider = winzoneRepositoryProvider;
  }

  @Override
  public WinzoneListViewModel get() {
    return newInstance(winzoneRepositoryProvider.get());
  }

  public static WinzoneListViewModel_Factory create(
      Provider<WinzoneRepository> winzoneRepositoryProvider) {
    return new WinzoneListViewModel_Factory(winzoneRepositoryProvider);
  }

  public static WinzoneListViewModel newInstance(WinzoneRepository winzoneRepository) {
    return new WinzoneListViewModel(winzoneRepository);
  }
}
