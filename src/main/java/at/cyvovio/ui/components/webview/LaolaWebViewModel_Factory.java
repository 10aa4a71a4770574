/*
 * Builds LaolaWebViewModel instances for Dagger by taking a WebViewBridge, StyleRepository and
 * PopupManager from their providers and passing them to the constructor. create wraps the three
 * providers in a factory. get resolves them in that order on every call and hands the results to
 * newInstance, which is the one constructor path both use.
 */
package at.cyvovio.ui.components.webview;

import at.cyvovio.application.repositories.StyleRepository;
import at.cyvovio.ui.manager.popup.core.PopupManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LaolaWebViewModel_Factory implements Factory<LaolaWebViewModel> {
  private final Provider<WebViewBridge> webViewBridgeProvider;

  private final Provider<StyleRepository> styleRepositoryProvider;

  private final Provider<PopupManager> popupManagerProvider;

  public LaolaWebViewModel_Factory(Provider<WebViewBridge> webViewBridgeProvider,
      Provider<StyleRepository> styleRepositoryProvider,
      Provider<PopupManager> popupManagerProvider) {
    this.webViewBridgeProvider = webViewBridgeProvider;
    this.styleRepositoryProvider = styleRepositoryProvider;
    this.popupManagerProvider = popupManagerProvider;
  }

  @Override
  public LaolaWebViewModel get() {
    // Each call asks all three providers again, so whether the model shares its dependencies with
    // other objects depends on how those providers are scoped, not on this factory.
    return newInstance(webViewBridgeProvider.get(), styleRepositoryProvider.get(), popupManagerProvider.get());
  }

  public static LaolaWebViewModel_Factory create(Provider<WebViewBridge> webViewBridgeProvider,
      Provider<StyleRepository> styleRepositoryProvider,
      Provider<PopupManager> popupManagerProvider) {
    return new LaolaWebViewModel_Factory(webViewBridgeProvider, styleRepositoryProvider, popupManagerProvider);
  }

  /**
   * Static so that callers already holding the dependencies can build a model without creating a
   * factory.
   */
  public static LaolaWebViewModel newInstance(WebViewBridge webViewBridge,
      StyleRepository styleRepository, PopupManager popupManager) {
    return new LaolaWebViewModel(webViewBridge, styleRepository, popupManager);
  }
}
