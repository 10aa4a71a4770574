/*
 * Registers SetResultViewModel for Hilt's view-model lookup. BindsModule maps its class key to its
 * assisted Factory as an Object, and KeyModule adds a true entry under the same key; both
 * annotations must name the same class.
 */
package at.cyvovio.ui.components.resultView.setResultView;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds the modules that register SetResultViewModel and its assisted factory for class-keyed lookup.
 */
public final class SetResultViewModel_HiltModules {
  private SetResultViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SetResultViewModel.class)
    public abstract Object bind(SetResultViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SetResultViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
