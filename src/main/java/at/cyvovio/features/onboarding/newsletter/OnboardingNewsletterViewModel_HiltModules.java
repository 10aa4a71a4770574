/*
 * Registers OnboardingNewsletterViewModel in two maps keyed by its class: one entry is the view
 * model itself and the other is a boolean flag.
 */
package at.cyvovio.features.onboarding.newsletter;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnboardingNewsletterViewModel_HiltModules {
  private OnboardingNewsletterViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The binding has no body: an injected view model is put into the ViewModel map under its
     * class key, and LazyClassKey defers loading that key class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(OnboardingNewsletterViewModel.class)
    public abstract ViewModel binds(OnboardingNewsletterViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Puts true under the same class key, marking that the class has a binding.
     */
    @Provides
    @IntoMap
    @LazyClassKey(OnboardingNewsletterViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
