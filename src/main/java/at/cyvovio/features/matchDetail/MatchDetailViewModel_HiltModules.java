/*
 * Registers MatchDetailViewModel in Hilt's ViewModel maps. BindsModule maps its class key to the
 * view model as a ViewModel, and KeyModule maps the same LazyClassKey to true.
 */
package at.cyvovio.features.matchDetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MatchDetailViewModel_HiltModules {
  /**
   * Private constructors stop instantiation; Dagger only reads these classes' annotated methods.
   */
  private MatchDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MatchDetailViewModel.class)
    public abstract ViewModel binds(MatchDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MatchDetailViewModel.class)
    public static boolean provide() {
      return Boolean.valueOf(true);
    }
  }
}
