/*
 * Adds AllCommentsViewModel to Hilt's ViewModel maps. BindsModule binds the instance as a
 * ViewModel under its class key, and KeyModule puts true under that same LazyClassKey in a boolean
 * map.
 */
package at.cyvovio.features.home.newsDetail.comments;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AllCommentsViewModel_HiltModules {
  /**
   * Private constructors stop instantiation; the modules exist only for their annotated methods.
   */
  private AllCommentsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AllCommentsViewModel.class)
    public abstract ViewModel binds(AllCommentsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AllCommentsViewModel.class)
    public static boolean provide() {
      return Boolean.valueOf(true);
    }
  }
}
