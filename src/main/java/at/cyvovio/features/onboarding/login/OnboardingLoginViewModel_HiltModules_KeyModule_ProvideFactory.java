/*
 * Exposes the true flag from KeyModule.provide for OnboardingLoginViewModel through a stateless,
 * shared Boolean factory.
 */
package at.cyvovio.features.onboarding.login;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnboardingLoginViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  // Autoboxes the primitive result of provide, and the value is the same on every call.
  @Override
  public Boolean get() {
    return provide();
  }

  public static OnboardingLoginViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OnboardingLoginViewModel_HiltModules.KeyModule.provide();
  }

  // Created lazily on first use of create.
  private static final class InstanceHolder {
    private static final OnboardingLoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnboardingLoginViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
