/*
 * Creates WinzoneDetailViewModel objects for Dagger from a single SavedStateHandle provider. get()
 * asks the provider for a handle on every call and passes it to newInstance, which calls the view
 * model constructor. create wraps a provider in a new factory, and newInstance builds a view model
 * from a handle the caller already has.
 */
package at.cyvovio.features.profile.winzone.detail;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WinzoneDetailViewModel_Factory implements Factory<WinzoneDetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public WinzoneDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public WinzoneDetailViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  public static WinzoneDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new WinzoneDetailViewModel_Factory(savedStateHandleProvider);
  }

  public static WinzoneDetailViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new WinzoneDetailViewModel(savedStateHandle);
  }
}
