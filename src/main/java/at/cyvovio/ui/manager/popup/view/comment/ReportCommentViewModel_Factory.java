/*
 * Builds ReportCommentViewModel instances for Dagger from a PopupManager provider and a
 * CommentRepository provider. create wraps the two providers in a factory. Each get call asks both
 * providers for a value and passes them to newInstance, which runs the view model constructor.
 */
package at.cyvovio.ui.manager.popup.view.comment;

import at.cyvovio.application.repositories.CommentRepository;
import at.cyvovio.ui.manager.popup.core.PopupManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportCommentViewModel_Factory implements Factory<ReportCommentViewModel> {
  private final Provider<PopupManager> popupManagerProvider;

  private final Provider<CommentRepository> commentRepositoryProvider;

  public ReportCommentViewModel_Factory(Provider<PopupManager> popupManagerProvider,
      Provider<CommentRepository> commentRepositoryProvider) {
    this.popupManagerProvider = popupManagerProvider;
    this.commentRepositoryProvider = commentRepositoryProvider;
  }

  @Override
  public ReportCommentViewModel get() {
    // Every call builds a new view model. Whether the two dependencies are shared between calls
    // depends only on the providers passed in.
    return newInstance(popupManagerProvider.get(), commentRepositoryProvider.get());
  }

  public static ReportCommentViewModel_Factory create(
      Provider<PopupManager> popupManagerProvider,
      Provider<CommentRepository> commentRepositoryProvider) {
    return new ReportCommentViewModel_Factory(popupManagerProvider, commentRepositoryProvider);
  }

  public static ReportCommentViewModel newInstance(PopupManager popupManager,
      CommentRepository commentRepository) {
    return new ReportCommentViewModel(popupManager, commentRepository);
  }
}
