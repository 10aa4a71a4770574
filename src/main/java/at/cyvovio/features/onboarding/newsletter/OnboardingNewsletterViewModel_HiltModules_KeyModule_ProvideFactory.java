/*
 * Wraps the KeyModule flag as a factory that always yields true, sharing one lazily created
 * instance.
 */
package at.cyvovio.features.onboarding.newsletter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnboardingNewsletterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxing the primitive true always yields the same Boolean object.
    return provide();
  }

  public static OnboardingNewsletterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialised on the first create() call, and class initialisation makes
    // INSTANCE a single thread-safe object without locking.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OnboardingNewsletterViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final OnboardingNewsletterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnboardingNewsletterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
