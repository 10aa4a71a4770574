/*
 * Creates TeamCompetitionListViewModel instances from three Providers stored at construction.
 * get() resolves the saved state handle, the popup manager and the tags repository in that order
 * and hands them to newInstance, which calls the constructor. create only stores the providers, so
 * nothing is resolved before get() runs.
 */
package at.cyvovio.features.search.teamCompetitionList;

import androidx.lifecycle.SavedStateHandle;

import at.cyvovio.application.repositories.TagsRepository;
import at.cyvovio.ui.manager.popup.core.PopupManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeamCompetitionListViewModel_Factory implements Factory<TeamCompetitionListViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<PopupManager> popupManagerProvider;

  private final Provider<TagsRepository> tagsRepositoryProvider;

  public TeamCompetitionListViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PopupManager> popupManagerProvider,
      Provider<TagsRepository> tagsRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.popupManagerProvider = popupManagerProvider;
    this.tagsRepositoryProvider = tagsRepositoryProvider;
  }

  @Override
  public TeamCompetitionListViewModel get() {
    // Each call builds a new view model. Provider order must match the constructor's parameter
    // order, with the saved state handle first.
    return newInstance(savedStateHandleProvider.get(), popupManagerProvider.get(), tagsRepositoryProvider.get());
  }

  public static TeamCompetitionListViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PopupManager> popupManagerProvider,
      Provider<TagsRepository> tagsRepositoryProvider) {
    return new TeamCompetitionListViewModel_Factory(savedStateHandleProvider, popupManagerProvider, tagsRepositoryProvider);
  }

  /**
   * Skips the providers for callers that already hold the three dependencies.
   */
  public static TeamCompetitionListViewModel newInstance(SavedStateHandle savedStateHandle,
      PopupManager popupManager, TagsRepository tagsRepository) {
    return new TeamCompetitionListViewModel(savedStateHandle, popupManager, tagsRepository);
  }
}
