/*
 * Registers VideosTabViewModel under its class key in two maps. BindsModule binds its Factory into
 * a map of Object values, and KeyModule adds a constant true to a map of booleans. Both use the
 * same key, so the entries line up by class.
 */
package at.cyvovio.features.competitions.tabs.video;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VideosTabViewModel_HiltModules {
  private VideosTabViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(VideosTabViewModel.class)
    public abstract Object bind(VideosTabViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(VideosTabViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
