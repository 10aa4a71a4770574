/*
 * Registers WinzoneDetailViewModel in Hilt's view model multibindings under one class key.
 * BindsModule maps that key to the view model type. KeyModule stores true under the same key,
 * marking the class as registered without building an instance.
 */
package at.cyvovio.features.profile.winzone.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WinzoneDetailViewModel_HiltModules {
  private WinzoneDetailViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WinzoneDetailViewModel.class)
    public abstract ViewModel binds(WinzoneDetailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WinzoneDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
