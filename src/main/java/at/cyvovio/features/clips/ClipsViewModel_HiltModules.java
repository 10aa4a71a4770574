/*
 * Registers ClipsViewModel with Hilt's view model maps: BindsModule adds the injected instance to
 * the ViewModel map, and KeyModule marks the same class key as present.
 */
package at.cyvovio.features.clips;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ClipsViewModel_HiltModules {
  private ClipsViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ClipsViewModel.class)
    public abstract ViewModel binds(ClipsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ClipsViewModel.class)
    public static boolean provide() {
      // The value means nothing beyond the key being present in the map.
      return true;
    }
  }
}
