/*
 * Declares two Dagger modules for MediaLibraryViewModel. BindsModule adds the view model to a
 * ViewModel map under its class key, and KeyModule adds true to a map under the same key.
 */
package at.cyvovio.features.mediaLibrary.tab;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MediaLibraryViewModel_HiltModules {
  private MediaLibraryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MediaLibraryViewModel.class)
    public abstract ViewModel binds(MediaLibraryViewModel viewModel);
  }

  /**
   * Registers {@link MediaLibraryViewModel} in the view model key map.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Its only result is the constant true, stored under the MediaLibraryViewModel class key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MediaLibraryViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
