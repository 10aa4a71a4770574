/*
 * Registers ScoreResultViewModel for Hilt's view-model lookup under its class key. BindsModule
 * maps the key to the assisted Factory, typed as Object, and KeyModule adds a true entry under the
 * same key, so both modules must name the same class.
 */
package at.cyvovio.ui.components.resultView.scoreResultView;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds the modules that register ScoreResultViewModel and its assisted factory for class-keyed lookup.
 */
public final class ScoreResultViewModel_HiltModules {
  private ScoreResultViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ScoreResultViewModel.class)
    public abstract Object bind(ScoreResultViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ScoreResultViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
