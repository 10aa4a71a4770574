/*
 * Creates InboxViewModel objects through the Factory<InboxViewModel> interface from a single popup
 * manager dependency. The provider given to the constructor or to create is stored and queried on
 * every get, while newInstance builds the view model directly for callers already holding a
 * PopupManager.
 */
package at.cyvovio.features.inbox;

import at.cyvovio.ui.manager.popup.core.PopupManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InboxViewModel_Factory implements Factory<InboxViewModel> {
  private final Provider<PopupManager> popupManagerProvider;

  public InboxViewModel_Factory(Provider<PopupManager> popupManagerProvider) {
    this.popupManagerProvider = popupManagerProvider;
  }

  @Override
  public InboxViewModel get() {
    return newInstance(popupManagerProvider.get());
  }

  public static InboxViewModel_Factory create(Provider<PopupManager> popupManagerProvider) {
    return new InboxViewModel_Factory(popupManagerProvider);
  }

  public static InboxViewModel newInstance(PopupManager popupManager) {
    return new InboxViewModel(popupManager);
  }
}
