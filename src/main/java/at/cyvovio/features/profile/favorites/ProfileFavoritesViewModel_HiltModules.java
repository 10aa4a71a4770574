/*
 * Registers ProfileFavoritesViewModel in two Dagger map multibindings keyed lazily by its class:
 * BindsModule adds the view model itself as a ViewModel, and KeyModule adds a Boolean under the
 * same key.
 */
package at.cyvovio.features.profile.favorites;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProfileFavoritesViewModel_HiltModules {
  private ProfileFavoritesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProfileFavoritesViewModel.class)
    public abstract ViewModel binds(ProfileFavoritesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProfileFavoritesViewModel.class)
    public static boolean provide() {
      // The value is always true, so the entry only records that the class key is present.
      return true;
    }
  }
}
