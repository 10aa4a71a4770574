/*
 * Registers VideosTabViewModel in two Dagger map multibindings under a lazy class key. BindsModule
 * maps the key to the injected VideosTabViewModel.Factory, typed as Object rather than ViewModel,
 * and KeyModule maps the same key to true.
 */
package at.cyvovio.features.tagDetail.tabs.video;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VideosTabViewModel_HiltModules {
  private VideosTabViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(VideosTabViewModel.class)
    public abstract Object bind(VideosTabViewModel.Factory f);
  }

  @Module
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
