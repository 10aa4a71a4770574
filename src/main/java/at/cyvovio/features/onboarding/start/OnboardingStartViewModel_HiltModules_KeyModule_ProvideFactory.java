/*
 * Turns the KeyModule flag into a factory that always returns true, backed by one lazily created
 * shared instance.
 */
package at.cyvovio.features.onboarding.start;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnboardingStartViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxing true always gives the same Boolean object.
    return provide();
  }

  public static OnboardingStartViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialised on the first create() call, so INSTANCE is built once and
    // thread-safely by class initialisation.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OnboardingStartViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final OnboardingStartViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnboardingStartViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
