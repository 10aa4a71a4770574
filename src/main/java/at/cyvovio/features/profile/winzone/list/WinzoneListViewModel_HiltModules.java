/*
 * Registers WinzoneListViewModel in Hilt's view model multibindings under one class key.
 * BindsModule maps that key to the view model type. KeyModule stores true under the same key, so
 * the class is marked as registered without an instance being made.
 */
package at.cyvovio.features.profile.winzone.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WinzoneListViewModel_HiltModules {
  private WinzoneListViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WinzoneListViewModel.class)
    public abstract ViewModel binds(WinzoneListViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WinzoneListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
