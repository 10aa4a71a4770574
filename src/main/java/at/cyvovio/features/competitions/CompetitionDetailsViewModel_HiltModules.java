/*
 * Registers CompetitionDetailsViewModel with Hilt through two Dagger modules that share one
 * LazyClassKey. BindsModule maps the ViewModel into a ViewModel map, and KeyModule maps a true
 * flag into a boolean map.
 */
package at.cyvovio.features.competitions;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CompetitionDetailsViewModel_HiltModules {
  private CompetitionDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CompetitionDetailsViewModel.class)
    public abstract ViewModel binds(CompetitionDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CompetitionDetailsViewModel.class)
    public static boolean provide() {
      // The value is constant, so the entry carries information only through its key.
      return true;
    }
  }
}
