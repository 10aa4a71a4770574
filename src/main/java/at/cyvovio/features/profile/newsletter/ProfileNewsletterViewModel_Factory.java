/*
 * Creates ProfileNewsletterViewModel objects for Dagger from a PopupManager Provider and a Context
 * Provider. get() resolves both, popup manager first, and passes them to newInstance, which calls
 * the constructor. create wraps a pair of Providers in a new factory.
 */
package at.cyvovio.features.profile.newsletter;

import android.content.Context;

import at.cyvovio.ui.manager.popup.core.PopupManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileNewsletterViewModel_Factory implements Factory<ProfileNewsletterViewModel> {
  private final Provider<PopupManager> popupManagerProvider;

  private final Provider<Context> contextProvider;

  public ProfileNewsletterViewModel_Factory(Provider<PopupManager> popupManagerProvider,
      Provider<Context> contextProvider) {
    this.popupManagerProvider = popupManagerProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Both Providers are asked on every call, so each view model gets whatever Context and
   * PopupManager they return at that moment.
   */
  @Override
  public ProfileNewsletterViewModel get() {
    return newInstance(popupManagerProvider.get(), contextProvider.get());
  }

  public static ProfileNewsletterViewModel_Factory create(
      Provider<PopupManager> popupManagerProvider, Provider<Context> contextProvider) {
    return new ProfileNewsletterViewModel_Factory(popupManagerProvider, contextProvider);
  }

  public static ProfileNewsletterViewModel newInstance(PopupManager popupManager, Context context) {
    return new ProfileNewsletterViewModel(popupManager, context);
  }
}
