/*
 * Registers RankResultViewModel with Hilt's view-model lookup. BindsModule puts its assisted
 * Factory into a class-keyed map of Object values, and KeyModule adds a matching true entry under
 * the same key.
 */
package at.cyvovio.ui.components.resultView.rankResultView;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds the modules that register RankResultViewModel and its assisted factory for class-keyed lookup.
 */
public final class RankResultViewModel_HiltModules {
  private RankResultViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RankResultViewModel.class)
    public abstract Object bind(RankResultViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value carries no data; what counts is that an entry exists under this key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(RankResultViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
