/*
 * Returns the true flag that KeyModule contributes for OnboardingFavoritesViewModel, through a
 * single shared factory; get boxes it to Boolean.
 */
package at.cyvovio.features.onboarding.favorites;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnboardingFavoritesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  // Always returns the same instance. It holds no fields, so one instance serves every caller.
  public static OnboardingFavoritesViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OnboardingFavoritesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final OnboardingFavoritesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnboardingFavoritesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
