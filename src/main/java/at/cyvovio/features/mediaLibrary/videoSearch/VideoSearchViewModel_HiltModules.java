/*
 * Registers VideoSearchViewModel in Hilt's view model maps through two nested modules that use the
 * same class key. One module binds the instance as a ViewModel, and the other marks the key with
 * true.
 */
package at.cyvovio.features.mediaLibrary.videoSearch;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VideoSearchViewModel_HiltModules {
  /**
   * Private, so the holder class is never instantiated.
   */
  private VideoSearchViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(VideoSearchViewModel.class)
    public abstract ViewModel binds(VideoSearchViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(VideoSearchViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
