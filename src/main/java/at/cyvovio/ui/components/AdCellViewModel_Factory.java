/*
 * Supplies AdCellViewModel instances by taking an AdManager from its provider on each get() and
 * handing it to the constructor through newInstance.
 */
package at.cyvovio.ui.components;

import at.cyvovio.business.util.AdManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdCellViewModel_Factory implements Factory<AdCellViewModel> {
  private final Provider<AdManager> adManagerProvider;

  public AdCellViewModel_Factory(Provider<AdManager> adManagerProvider) {
    this.adManagerProvider = adManagerProvider;
  }

  @Override
  public AdCellViewModel get() {
    // A new view model is built per call, and whether the AdManager is shared depends on how its
    // provider is scoped.
    return newInstance(adManagerProvider.get());
  }

  public static AdCellViewModel_Factory create(Provider<AdManager> adManagerProvider) {
    return new AdCellViewModel_Factory(adManagerProvider);
  }

  public static AdCellViewModel newInstance(AdManager adManager) {
    return new AdCellViewModel(adManager);
  }
}
