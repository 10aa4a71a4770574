/*
 * Registers ResultsViewModel in Hilt's view model multibindings under one class key. BindsModule
 * maps that key to the view model type. KeyModule stores true under the same key, marking the
 * class as registered without constructing it.
 */
package at.cyvovio.features.results;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ResultsViewModel_HiltModules {
  private ResultsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ResultsViewModel.class)
    public abstract ViewModel binds(ResultsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ResultsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
