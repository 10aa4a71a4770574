/*
 * Adds FavoritesSelectionViewModel to Hilt's view model multibindings: BindsModule maps its class
 * key to the injected instance as a ViewModel, and KeyModule maps the same key to true.
 */
package at.cyvovio.features.favorites;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FavoritesSelectionViewModel_HiltModules {
  /**
   * Private constructors keep the holder and its modules from being instantiated, leaving only
   * their static and abstract methods in use.
   */
  private FavoritesSelectionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FavoritesSelectionViewModel.class)
    public abstract ViewModel binds(FavoritesSelectionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FavoritesSelectionViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
