/*
 * Adds PushSettingsViewModel to two Dagger map multibindings keyed lazily by its class:
 * BindsModule binds the view model as a ViewModel entry, and KeyModule adds a Boolean entry under
 * the same key.
 */
package at.cyvovio.features.profile.push;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PushSettingsViewModel_HiltModules {
  private PushSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PushSettingsViewModel.class)
    public abstract ViewModel binds(PushSettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns a constant true for the class-key entry.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PushSettingsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
