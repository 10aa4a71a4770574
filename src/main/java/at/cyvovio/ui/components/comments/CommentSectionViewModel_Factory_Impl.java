/*
 * Adapts CommentSectionViewModel_Factory to the CommentSectionViewModel.Factory interface, so
 * callers build a view model for an id through create(commentId), which forwards to the delegate's
 * get. Both static methods wrap one new adapter in an InstanceFactory that returns that same
 * object on every get, typed as a javax or a Dagger provider.
 */
package at.cyvovio.ui.components.comments;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CommentSectionViewModel_Factory_Impl implements CommentSectionViewModel.Factory {
  private final CommentSectionViewModel_Factory delegateFactory;

  CommentSectionViewModel_Factory_Impl(CommentSectionViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CommentSectionViewModel create(String commentId) {
    return delegateFactory.get(commentId);
  }

  public static Provider<CommentSectionViewModel.Factory> create(
      CommentSectionViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CommentSectionViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<CommentSectionViewModel.Factory> createFactoryProvider(
      CommentSectionViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CommentSectionViewModel_Factory_Impl(delegateFactory));
  }
}
