package at.cyvovio.features.mediaLibrary.videoDetail;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds the modules that register VideoDetailViewModel and its assisted factory for class-keyed
 * lookup.
 */
public final class VideoDetailViewModel_HiltModules {
  private VideoDetailViewModel_HiltModules() {
  }

  /**
   * Binds the assisted {@link VideoDetailViewModel.Factory} under the view model's class key.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the factory, not the view model, under the class key, because the view model cannot be
     * built without a Video; the map value is typed Object for that reason.
     */
    @Binds
    @IntoMap
    @LazyClassKey(VideoDetailViewModel.class)
    public abstract Object bind(VideoDetailViewModel.Factory factory);
  }

  /**
   * Registers {@link VideoDetailViewModel} in the view model key map.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(VideoDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
