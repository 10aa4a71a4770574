/*
 * Registers NewsDetailViewModel with Hilt's ViewModel maps under a LazyClassKey of its class.
 * BindsModule maps the key to the view model as a ViewModel, and KeyModule maps the same key to
 * true.
 */
package at.cyvovio.features.home.newsDetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NewsDetailViewModel_HiltModules {
  /**
   * Private constructors keep the holder class and both modules from being instantiated; Dagger
   * only reads their annotated methods.
   */
  private NewsDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NewsDetailViewModel.class)
    public abstract ViewModel binds(NewsDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NewsDetailViewModel.class)
    public static boolean provide() {
      return Boolean.valueOf(true);
    }
  }
}
