/*
 * Fills the injected fields of a MainActivity that already exists. injectMembers asks each
 * Provider for a value and assigns it straight to the matching field, in a fixed order:
 * repository, link factory, bottom-sheet manager, popup manager. The static inject methods set one
 * field each; injectMembers uses them, and a generated component can also call them directly. Each
 * get() returns whatever its binding's scope yields, so a second injection may or may not reuse
 * the same objects.
 */
package at.cyvovio;

import at.cyvovio.application.deeplink.LinkTypeFactory;
import at.cyvovio.application.repositories.AuthRepository;
import at.cyvovio.ui.manager.bottomsheet.core.BottomSheetManager;
import at.cyvovio.ui.manager.popup.core.PopupManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the four injectable fields of an already created MainActivity.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<LinkTypeFactory> linkTypeFactoryProvider;

  private final Provider<BottomSheetManager> bottomSheetManagerProvider;

  private final Provider<PopupManager> popupManagerProvider;

  /**
   * Providers are only stored here; nothing is fetched until injectMembers runs.
   */
  public MainActivity_MembersInjector(Provider<AuthRepository> authRepositoryProvider,
      Provider<LinkTypeFactory> linkTypeFactoryProvider,
      Provider<BottomSheetManager> bottomSheetManagerProvider,
      Provider<PopupManager> popupManagerProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.linkTypeFactoryProvider = linkTypeFactoryProvider;
    this.bottomSheetManagerProvider = bottomSheetManagerProvider;
    this.popupManagerProvider = popupManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<LinkTypeFactory> linkTypeFactoryProvider,
      Provider<BottomSheetManager> bottomSheetManagerProvider,
      Provider<PopupManager> popupManagerProvider) {
    return new MainActivity_MembersInjector(authRepositoryProvider, linkTypeFactoryProvider, bottomSheetManagerProvider, popupManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectAuthRepository(instance, authRepositoryProvider.get());
    injectLinkTypeFactory(instance, linkTypeFactoryProvider.get());
    injectBottomSheetManager(instance, bottomSheetManagerProvider.get());
    injectPopupManager(instance, popupManagerProvider.get());
  }

  public static void injectAuthRepository(MainActivity instance, AuthRepository authRepository) {
    // Direct field assignment requires these MainActivity fields to be visible from this package,
    // not private.
    instance.authRepository = authRepository;
  }

  public static void injectLinkTypeFactory(MainActivity instance,
      LinkTypeFactory linkTypeFactory) {
    instance.linkTypeFactory = linkTypeFactory;
  }

  public static void injectBottomSheetManager(MainActivity instance,
      BottomSheetManager bottomSheetManager) {
    instance.bottomSheetManager = bottomSheetManager;
  }

  public static void injectPopupManager(MainActivity instance, PopupManager popupManager) {
    instance.popupManager = popupManager;
  }
}
