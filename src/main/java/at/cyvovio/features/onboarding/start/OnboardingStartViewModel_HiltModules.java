/*
 * Registers OnboardingStartViewModel under its class key both as a ViewModel map entry and as a
 * boolean flag entry.
 */
package at.cyvovio.features.onboarding.start;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnboardingStartViewModel_HiltModules {
  private OnboardingStartViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body: the injected view model goes into the ViewModel map keyed by its class, and the
     * key class is loaded lazily.
     */
    @Binds
    @IntoMap
    @LazyClassKey(OnboardingStartViewModel.class)
    public abstract ViewModel binds(OnboardingStartViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds true under the same key to mark the class as bound.
     */
    @Provides
    @IntoMap
    @LazyClassKey(OnboardingStartViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
