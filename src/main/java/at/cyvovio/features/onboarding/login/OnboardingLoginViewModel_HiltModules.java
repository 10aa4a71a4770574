/*
 * Registers OnboardingLoginViewModel under one class key in two Hilt maps. BindsModule maps the
 * injected instance as a ViewModel, and KeyModule maps the key to true.
 */
package at.cyvovio.features.onboarding.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OnboardingLoginViewModel_HiltModules {
  private OnboardingLoginViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body; Dagger supplies the instance by upcasting the injected view model.
     */
    @Binds
    @IntoMap
    @LazyClassKey(OnboardingLoginViewModel.class)
    public abstract ViewModel binds(OnboardingLoginViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OnboardingLoginViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
