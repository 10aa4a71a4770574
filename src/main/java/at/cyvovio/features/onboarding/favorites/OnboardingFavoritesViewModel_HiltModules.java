/*
 * Adds OnboardingFavoritesViewModel to Hilt's view model multibindings. BindsModule puts the
 * injected instance into the ViewModel map, and KeyModule puts true into the Boolean map, both
 * under the same class key.
 */
package at.cyvovio.features.onboarding.favorites;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OnboardingFavoritesViewModel_HiltModules {
  private OnboardingFavoritesViewModel_HiltModules() {
  }

  /**
   * Abstract with a private constructor, so Dagger only reads its binding method.
   */
  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OnboardingFavoritesViewModel.class)
    public abstract ViewModel binds(OnboardingFavoritesViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OnboardingFavoritesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
