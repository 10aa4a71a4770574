/*
 * Registers VideoPlayerWebViewModel for Hilt's view-model lookup. Here the map value is the view
 * model itself, typed as ViewModel, rather than an assisted factory typed as Object. Both modules
 * must name the same class key.
 */
package at.cyvovio.ui.components.video;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VideoPlayerWebViewModel_HiltModules {
  private VideoPlayerWebViewModel_HiltModules() {
  }

  /**
   * Puts VideoPlayerWebViewModel into the ViewModel map, keyed lazily by its class.
   */
  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(VideoPlayerWebViewModel.class)
    public abstract ViewModel binds(VideoPlayerWebViewModel vm);
  }

  /**
   * Adds the paired key map entry, whose value is always true.
   */
  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(VideoPlayerWebViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
